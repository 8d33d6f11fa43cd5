/*
 * Shows each category of the home all-category panel as one row holding only its name;
 * BaseQuickAdapter supplies the holder and calls convert for each item.
 */
package com.android.jhl.adapter;

import com.android.jhl.R;
import com.android.jhl.bean.ShopTabsChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页全部分类面板
 */
public class IndexCatAdapter extends BaseQuickAdapter<ShopTabsChildBean, BaseViewHolder> {

    public IndexCatAdapter(int layoutResId, List<ShopTabsChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTabsChildBean item) {
        helper.setText(R.id.txt_name, item.getName());
    }
}
