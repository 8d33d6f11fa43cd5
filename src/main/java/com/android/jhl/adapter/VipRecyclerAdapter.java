/*
 * Binds one member sale result per row from a VIPBean, writing its picture, name, store, both
 * prices, discount, commission and sales into fixed views.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.VIPBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 会员特卖搜索结果的商品行
 */
public class VipRecyclerAdapter extends CommonAdapter<VIPBean> {

    public VipRecyclerAdapter(Context context, int layoutId, List<VIPBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VIPBean bean, int position) {
        ImageView image = holder.getView(R.id.image);
        Glide.with(mContext).load(bean.goods_img).dontAnimate().into(image);
        holder.setText(R.id.title_child, bean.goods_name);
        holder.setText(R.id.store_name_tv, bean.store_name);
        holder.setText(R.id.tx2, "￥" + bean.vip_price);
        TextView price2 = holder.getView(R.id.tx2_2);
        // The strike-through marks market_price, shown beside vip_price.
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price2.setText("￥" + bean.market_price);
        // Plain labels: discount 5.9, commission 3 and sales 120 show as "5.9折", "赚3元" and
        // "销量:120".
        holder.setText(R.id.tx3, bean.discount + "折");
        holder.setText(R.id.tx4, "赚" + bean.commission + "元");
        holder.setText(R.id.tx5, "销量:" + bean.sales);
    }
}
