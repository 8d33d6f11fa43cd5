/*
 * Fills each grid cell with one goods item: picture through Glide with a placeholder, title,
 * itemendprice shown plainly and itemprice struck through.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.HaoDanBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 首页快抢、好物的商品格子
 */
public class TodayHighlightsChildAdapter extends CommonAdapter<HaoDanBean> {

    public TodayHighlightsChildAdapter(Context context, int layoutId, List<HaoDanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HaoDanBean item, int position) {
        ImageView image = holder.getView(R.id.image);
        Glide.with(mContext).load(item.itempic).placeholder(R.drawable.no_banner).dontAnimate().into(image);
        holder.setText(R.id.title_child, item.itemtitle);
        // Both prices get a ￥ prefix; itemendprice 19.9 and itemprice 29.9 show as "￥19.9" and a
        // crossed-out "￥29.9".
        holder.setText(R.id.tx2, "￥" + item.itemendprice);
        TextView price = holder.getView(R.id.tx2_2);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.setText("￥" + item.itemprice);
    }
}
