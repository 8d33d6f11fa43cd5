/*
 * Binds each gift row of the selection list by loading the gift picture into iv_img and choosing
 * the ll_bg background from the item's check flag. Selection state lives on the data items, so
 * callers change isCheck and then refresh the adapter to redraw the highlights.
 */
package com.android.jhl.liwushuo.dialog;

import android.widget.ImageView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.model.LiwushuoViewHolder;
import com.android.jhl.liwushuo.model.TaskListModel;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

class TaskAdapter extends BaseQuickAdapter<TaskListModel.DataBean, LiwushuoViewHolder> {

    public TaskAdapter(List<TaskListModel.DataBean> data) {
        super(R.layout.adapter_task_item, data);
    }

    @Override
    protected void convert(LiwushuoViewHolder holder, TaskListModel.DataBean item) {
        GlideUtils.loadImg(mContext, item.getGiftPic(), (ImageView) holder.getView(R.id.iv_img));
        // Both branches set a background, so a recycled row never keeps the highlight of the item
        // it showed before.
        if (item.isCheck()) {
            holder.itemView.findViewById(R.id.ll_bg).setBackground(mContext.getResources().getDrawable(R.drawable.bg_check_shape));
        } else {
            holder.itemView.findViewById(R.id.ll_bg).setBackground(mContext.getResources().getDrawable(R.drawable.bg_check_no_shape));
        }
    }

}
