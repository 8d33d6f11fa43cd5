/*
 * Binds each task to a row showing name, prices, units left and an image, and for tasks with
 * status 2 runs a per-second countdown to the publish time. Remaining time is the server's publish
 * time minus its server time, minus the time elapsed since this adapter was built, so a list
 * rebuilt from a fresh response restarts from current server values. Each view holder keeps at
 * most one live timer: binding always cancels the holder's previous timer first, so a recycled row
 * does not keep counting for the task it showed before.
 */
package com.android.jhl.liwushuo.mainFragment.home;

import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.model.CustomCountDown;
import com.android.jhl.liwushuo.model.LiwushuoViewHolder;
import com.android.jhl.liwushuo.model.TaskListModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

class KillAdapter extends BaseQuickAdapter<TaskListModel.DataBean, LiwushuoViewHolder> {

    /**
     * Chooses the share-button background: 1 uses the selected shape, any other value the
     * unselected shape.
     */
    public int type = 1;

    /** When the list came: the server's times are as of then. */
    private final long created = SystemClock.elapsedRealtime();

    public KillAdapter(List<TaskListModel.DataBean> dataBeans, int type) {
        super(R.layout.adapter_seconds_kill_goods, dataBeans);
        this.type = type;
    }

    @Override
    protected void convert(LiwushuoViewHolder helper, TaskListModel.DataBean item) {
        // Holders are reused for different rows, so a timer left from the previous task must be
        // stopped before this task is bound.
        if (helper.timer != null) {
            helper.timer.cancel();
        }

        if (type == 1) {
            helper.setVisible(R.id.tv_end_time, false);
            helper.setBackgroundRes(R.id.iv_share, R.drawable.bg_home_shape);
        } else {
            helper.setBackgroundRes(R.id.iv_share, R.drawable.bg_home_unselected_shape);
            helper.setVisible(R.id.tv_end_time, true);
        }
        // Leaves the end-time view visible whatever type chose above.
        helper.setVisible(R.id.tv_end_time, true);
        if (item.getTaskStatus() != 0) {
            if (item.getTaskStatus() == 1) {
                if (helper.timer != null) {
                    helper.timer.cancel();
                }
            } else if (item.getTaskStatus() == 2) {
                if (helper.timer != null) {
                    helper.timer.cancel();
                }
                //更新视图
                long finishTime = item.getPublishTime() - item.getServerTime() - (SystemClock.elapsedRealtime() - created);
                // With publishTime 100000, serverTime 40000 and 5000 elapsed since the adapter was
                // built, finishTime is 55000; zero or less means the publish time has passed and
                // no timer is started.
                if (finishTime <= 0) {
                    helper.timer = null;
                } else {
                    helper.timer = new CustomCountDown(finishTime, 1000, (TextView) helper.getView(R.id.tv_title), "剩余", "即将开始");
                    helper.timer.start();
                }
            }
        }

        // For status 2 the end-time text counts down once per second; once the time has passed it
        // instead shows a fixed "opening soon" label.
        if (item.getTaskStatus() == 2) {
            if (helper.timer != null) {
                helper.timer.cancel();
            }
            long finishTime = item.getPublishTime() - item.getServerTime() - (SystemClock.elapsedRealtime() - created);

            if (finishTime <= 0) {
                helper.timer = null;
                helper.setText(R.id.tv_end_time, "即将开抢");
            } else {
                // Sets the text right away so the row is not blank before the timer's first tick.
                String stringTime = AppUtils.readableTimeInterval(finishTime);
                helper.setText(R.id.tv_end_time, "剩余" + stringTime);
                helper.timer = new CustomCountDown(finishTime, 1000, (TextView) helper.getView(R.id.tv_end_time), "剩余", "即将开始");
                helper.timer.start();
            }
        }
        helper.setText(R.id.tv_commodityTitle, item.getGiftName());
        helper.setText(R.id.tv_transactionPrice, "实拍" + "￥" + AppUtils.getAfterTwo(item.getTransactionPrice()));
        helper.setText(R.id.tv_returnThePrice, "/返款￥" + AppUtils.getAfterTwo(item.getReturnThePrice()));
        helper.setText(R.id.tv_theirPrice, "￥" + item.getTheirPrice());
        // Shows units left over the order number, in the form "剩余" left/total.
        helper.setText(R.id.tv_yq, "剩余" + item.getResidueNum() + "/" + item.getOrderNumber());
        GlideUtils.loadCache(mContext, item.getGiftPic(), (ImageView) helper.getView(R.id.iv_img));
    }
}
