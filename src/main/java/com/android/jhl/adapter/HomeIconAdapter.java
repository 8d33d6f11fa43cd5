/*
 * Binds each home module item to a cell showing its icon and name. Icons load through Glide, with
 * the no_banner placeholder shown until item.icon arrives and no fade animation.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.jhl.R;
import com.android.jhl.bean.SetBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页功能模块图标
 */
public class HomeIconAdapter extends CommonAdapter<SetBean.Item> {

    public HomeIconAdapter(Context context, int layoutId, List<SetBean.Item> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SetBean.Item item, int position) {
        ImageView icon = holder.getView(R.id.service_icon);
        Glide.with(mContext).load(item.icon).placeholder(R.drawable.no_banner).dontAnimate().into(icon);
        holder.setText(R.id.service_name, item.name);
    }
}
