/*
 * Fills one grid cell per image URL, loading each into the cell's image view through Glide with
 * the no_banner placeholder and no fade.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.jhl.R;
import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 素材图片格子：每格显示一张图片地址
 */
public class GridVIewAdapter extends CommonAdapter<String> {

    /** numColumns：格子的列数（调用方同时设给 GridView） */
    public GridVIewAdapter(Context context, int layoutId, List<String> urls, int numColumns) {
        super(context, layoutId, urls);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        ImageView image = holder.getView(R.id.image);
        // trim() drops spaces around the URL before loading; the list must hold no null entries,
        // or this call throws.
        Glide.with(mContext).load(url.trim()).placeholder(R.drawable.no_banner).dontAnimate().into(image);
    }
}
