/*
 * Lists flash-sale time slots given as "HH:mm" strings through the zhy CommonAdapter. Each slot is
 * compared with the current hour and labelled started, upcoming or in progress. The in-progress
 * row is shown in white and its index is recorded in the position field. Callers read that field
 * through getPosition, which reflects only rows bound so far.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.jhl.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * 限时抢购时段
 */

public class TimesQgAdapter extends CommonAdapter<String> {

    /**
     * Index of the last bound slot judged in progress, 0 until one is bound. setPosition lets
     * callers overwrite it.
     */
    private int position = 0;

    public TimesQgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(ViewHolder holder, String times, int position) {
        holder.setText(R.id.txt_time, times);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour part is cut before the colon, and a single leading zero is removed, e.g.
        // "08:00" gives "8", while "00" is left as is and parses to 0.
        String hourText = times.split(":")[0];
        if (hourText.startsWith("0") && !hourText.startsWith("00")) {
            hourText = hourText.replace("0", "");
        }
        int slotHour = Integer.valueOf(hourText);
        TextView statusView = holder.getView(R.id.txt_status);
        TextView timeView = holder.getView(R.id.txt_time);
        // A slot two or more hours behind the current hour counts as started, e.g. at 14:xx a
        // 12:00 slot is "已开抢".
        if (hour - 2 >= slotHour) {
            holder.setText(R.id.txt_status, "已开抢");
            statusView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
            timeView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
        } else if (slotHour > hour) {
            holder.setText(R.id.txt_status, "即将开抢");
            statusView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
            timeView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
        } else {
            holder.setText(R.id.txt_status, "正在开抢");
            statusView.setTextColor(mContext.getResources().getColor(R.color.white));
            timeView.setTextColor(mContext.getResources().getColor(R.color.white));
            // Recorded only when this row is bound, so with two in-progress slots the later-bound
            // index wins.
            this.position = position;
        }

    }

}
