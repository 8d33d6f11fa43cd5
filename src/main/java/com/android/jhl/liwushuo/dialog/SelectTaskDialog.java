/*
 * Shows a bottom sheet that lets the user pick one gift from a horizontal list and reports the
 * choice through a callBack. GIFT_ID and setData must be set before the sheet binds its view.
 * setData checks the item whose id matches GIFT_ID and stores its index in position. bindView then
 * previews that item, builds a TaskAdapter over the same list and scrolls toward it. Tapping an
 * item moves the check mark and updates giftId. The share view passes giftId to the callback, and
 * the close icon passes an empty string.
 */
package com.android.jhl.liwushuo.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jhl.R;
import com.android.jhl.liwushuo.model.TaskListModel;
import com.android.jhl.liwushuo.model.callBack;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uuch.adlibrary.utils.DisplayUtil;

import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class SelectTaskDialog extends BaseBottomDialog {

    RecyclerView recyclerView;
    List<TaskListModel.DataBean> data;
    ImageView iv_img;
    TextView tv_title,iv_share;
    ImageView iv_close;
    private TaskAdapter taskAdapter;
    private Integer lastSeleIndex = -1;
    private Integer curSeleIndex = -1;
    /**
     * giftId is the current choice, while GIFT_ID is the preselected id that setData reads, so
     * GIFT_ID must be assigned before setData to have any effect.
     */
    public String giftId = "";//空级是退出
    public String GIFT_ID = "";
    public int position = 0;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_task;
    }

    @Override
    public void bindView(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        iv_img = (ImageView) v.findViewById(R.id.iv_img);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        iv_close = (ImageView) v.findViewById(R.id.iv_close);
        iv_share = (TextView) v.findViewById(R.id.iv_share);

        // The adapter wraps the same list object, so the setCheck changes made here and in setData
        // appear once the adapter refreshes.
        taskAdapter = new TaskAdapter(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(taskAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//禁止刷新动画

        // The preview is filled only when the list has items, showing the preselected gift or the
        // first one.
        if(data!=null?data.size()!=0:false){
            try {
                if (position >data.size() ){
                    position = 0;
                }
                GlideUtils.load(getActivity(),data.get(position).getGiftPic(),iv_img);
                tv_title.setText(data.get(position).getGiftName());

            } catch (Exception e) {
            }
        }
        //单击监听器
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The click parameter named position shadows the field, so taps never change the
            // field; only the check flags, giftId and the two indices move.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    GlideUtils.loadImg(getActivity(), data.get(position).getGiftPic(), iv_img);
                    tv_title.setText(data.get(position).getGiftName());
                    // Every flag is cleared before one is set, so exactly one row is highlighted
                    // after the refresh.
                    for (TaskListModel.DataBean e : data) {
                        e.setCheck(false);
                    }
                    data.get(position).setCheck(true);
                    giftId = data.get(position).getGiftId();
                    // The previous index is saved before the current one is overwritten; before
                    // any tap it holds -1.
                    lastSeleIndex = new Integer(curSeleIndex.intValue());
                    curSeleIndex = position;
                    // A full refresh rebinds every row so the old highlight disappears, and change
                    // animations were turned off above to avoid flicker.
                    taskAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "选中失败", Toast.LENGTH_LONG).show();
                }
            }
        });
        // With 5 items and position 4 this scrolls to the last item; with position 1 it scrolls to
        // index 2, so the chosen item comes into view with a neighbour after it.
        if ((position + 1) == data.size()) {
            Log.e(">>>>>", position + "正常");
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.smoothScrollToPosition(position + 1);
            Log.e(">>>>>", position + "+1  " + data.size());
        }

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection, a share tap only shows a toast and does not call the
                // callback.
                if (!TextUtils.isEmpty(giftId))
                    call.onClick(giftId);
                else
                    Toast.makeText(getActivity(), "请先选择礼物", Toast.LENGTH_LONG).show();


            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty giftId tells the callback that the sheet was closed rather than that a
                // gift was chosen.
                giftId = "";
                call.onClick(giftId);
            }
        });
    }

    callBack call;

    public void setCallBack(callBack c) {
        this.call = c;
    }

    @Override
    public int getHeight() {
        // Fixes the sheet height at 500 dp, converted to pixels for the screen density.
        return DisplayUtil.dip2px(getActivity(), 500);
    }

    /**
     * Resets position to 0. If GIFT_ID matches an item, that item is checked, chosen, and its index
     * becomes position. Errors are only logged.
     */
    public void setData(List<TaskListModel.DataBean> data) {
        position = 0;
        this.data = data;
        try {
            if (!TextUtils.isEmpty(GIFT_ID)) {
                for (int i = 0; i < this.data.size(); i++) {
                    // If GIFT_ID matches item 2 of 4, position and lastSeleIndex become 2 and
                    // giftId becomes GIFT_ID, so share works without a tap.
                    if (GIFT_ID.equals(this.data.get(i).getGiftId())) {
                        position = i;
                        lastSeleIndex=position;
                        this.data.get(i).setCheck(true);
                        giftId = GIFT_ID;
                        Log.e(">>>>>", position + "");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(">>>>>", e.getMessage());
        }

    }
}
