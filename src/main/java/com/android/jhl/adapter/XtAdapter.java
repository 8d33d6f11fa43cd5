/*
 * Binds one article row per MessageCenterChildBean: the image through Glide without animation,
 * then the title, description and creation time from the bean's getters as given.
 * SysMessageActivity uses it for official announcements.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.jhl.R;
import com.android.jhl.bean.MessageCenterBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 学院文章行：图片、标题、摘要、时间
 */
public class XtAdapter extends CommonAdapter<MessageCenterBean.MessageCenterChildBean> {

    public XtAdapter(Context context, int layoutId, List<MessageCenterBean.MessageCenterChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MessageCenterBean.MessageCenterChildBean bean, int position) {
        ImageView img = holder.getView(R.id.img);
        // No placeholder is set, so the image view stays blank until getImg() loads.
        Glide.with(mContext).load(bean.getImg()).dontAnimate().into(img);
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.txt_desc, bean.getDescription());
        holder.setText(R.id.txt_time, bean.getCreatetime());
    }
}
