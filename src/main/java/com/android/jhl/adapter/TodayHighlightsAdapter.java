/*
 * Renders each home column as a title above a nested vertical list of that column's goods.
 */
package com.android.jhl.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.jhl.R;
import com.android.jhl.bean.TodayHighlightsBean2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页商品栏目：栏目标题与它的商品列表
 */
public class TodayHighlightsAdapter extends BaseQuickAdapter<TodayHighlightsBean2, BaseViewHolder> {

    public TodayHighlightsAdapter(int layoutResId, List<TodayHighlightsBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayHighlightsBean2 item) {
        helper.setText(R.id.title, item.getTitle());
        RecyclerView goods = helper.getView(R.id.recyclerView);
        // A fresh layout manager and ShopRecyclerAdapterHd are set on every bind, so a recycled
        // row drops the goods it showed before and shows item.getList().
        goods.setLayoutManager(new LinearLayoutManager(mContext));
        goods.setAdapter(new ShopRecyclerAdapterHd(mContext, R.layout.item_goods, item.getList()));
    }
}
