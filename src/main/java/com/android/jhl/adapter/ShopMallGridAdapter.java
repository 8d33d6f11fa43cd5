/*
 * Fills a category icon grid (GridView or ListView) from MallCatbean items through the zhy
 * abslistview CommonAdapter. Each cell shows the category image and name.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.MallCatbean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 分类icon （九宫格）
 */
public class ShopMallGridAdapter extends CommonAdapter<MallCatbean> {
    /**
     * A TextView the caller stores and reads back through the accessors. convert never touches it.
     */
    private TextView textView = null;

    public ShopMallGridAdapter(Context context, int layoutId, List<MallCatbean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * 获取textview
     */
    public TextView getTextView() {
        return textView;
    }

    /**
     * 设置textview
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void convert(ViewHolder holder, MallCatbean detailBean, int position) {
        final ImageView image = holder.getView(R.id.service_icon);
        // If the image fails to load, the launcher icon is shown instead.
        Glide.with(mContext).load(""+detailBean.img).error(R.mipmap.ic_launcher).dontAnimate().into(image);
        holder.setText(R.id.service_name,detailBean.cat_name);
    }
}
