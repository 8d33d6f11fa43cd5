/*
 * Binds share-material posts (SuCaiBean) into a RecyclerView through the zhy CommonAdapter. Each
 * post shows its text, the author's avatar, name and time, and a one-column GridView of its
 * images. Tapping an image opens TaskBigImgActivity with all of the post's image paths. Tapping
 * the share count posts a "share" MessageEvent with the row position on the default EventBus, for
 * a subscriber elsewhere to handle.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.activity.TaskBigImgActivity;
import com.android.jhl.bean.MessageEvent;
import com.android.jhl.bean.SuCaiBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each convert call builds a fresh image list, grid adapter and listeners for the row it binds.
 */
public class SuCaiAdapter extends CommonAdapter<SuCaiBean> {

    public SuCaiAdapter(Context context, int layoutId, List<SuCaiBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, SuCaiBean bean, int position) {
        TextView tv= holder.getView(R.id.txt_content);//口令
        tv.setText(bean.getMob_text());
        // Only an exact empty string hides the text, and visibility is reset in both branches for
        // recycled rows.
        if("".equals(bean.getMob_text())){
            tv.setVisibility(View.GONE);
        }else {
            tv.setVisibility(View.VISIBLE);
        }
        ImageView head = holder.getView(R.id.img_head);//头像
        Glide.with(mContext).load(bean.getAvatar()).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into(head);
        holder.setText(R.id.txt_nickname,bean.getNickname());//nickname
        holder.setText(R.id.txt_time,bean.getPubtime());//pubtime
        holder.setText(R.id.txt_share_num,bean.getShare_num());//分享次数
        // These three views in the shared item layout are always hidden for this list.
        holder.getView(R.id.txt_high_yj).setVisibility(View.GONE);
        holder.getView(R.id.ll_shequ).setVisibility(View.GONE);
        holder.getView(R.id.txt_coupon_amount).setVisibility(View.GONE);
        GridView grid= holder.getView(R.id.item_grid);
        //把图片地址字符串拆分后添加到list中
        String[] imgs =bean.getMob_img().replace("[","").replace("]","").split(",");
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            list.add(imgs[i]);
        }
        // A new grid adapter is made on every bind so the grid shows only this post's images.
        grid.setAdapter(new GridVIewAdapter(mContext, R.layout.shequ_item_grid,list,1));
        grid.setNumColumns(1);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The paths are copied into a new ArrayList, the type putStringArrayListExtra
                // needs.
                List<String> pictures = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    pictures.add(list.get(i));
                }
                //打开指定路径中的图片
                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", (ArrayList<String>) pictures);
                intent.putExtra("title", "图片");
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        // An empty image field would still yield one "" entry after the split, so the grid is
        // hidden instead.
        if("".equals(bean.getMob_img())){
            grid.setVisibility(View.GONE);
        }else {
            grid.setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.txt_share_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageEvent event = new MessageEvent("share");
                // Here position is convert's row position, captured by the listener. Subscribers
                // use it to find the post in their data.
                event.setPosition(position);
                EventBus.getDefault().post(event);
            }
        });

    }

}
