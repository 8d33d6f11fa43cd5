/*
 * Counts down and writes the remaining time, formatted by AppUtils.readableTimeInterval, into a
 * TextView on every tick, either after name or followed by a fixed suffix. When the countdown
 * finishes it writes endMsg, or a fixed default text when endMsg is empty.
 */
package com.android.jhl.liwushuo.model;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.jhl.liwushuo.utils.AppUtils;

public class CustomCountDown extends CountDownTimer {
    private TextView time;
    private String endMsg,name;
    /**
     * Leaves name and endMsg null, so ticks use the suffix form and finish writes the default
     * text.
     */
    public CustomCountDown(long millisInFuture, long countDownInterval, TextView time) {
        super(millisInFuture, countDownInterval);
        this.time = time;

    }

    public CustomCountDown(long millisInFuture, long countDownInterval, TextView time, String name,String endMsg) {
        super(millisInFuture, countDownInterval);
        this.time = time;
        this.name = name;
        this.endMsg = endMsg;

    }
    @Override
    public void onTick(long millisUntilFinished) {
        // A null TextView turns both ticking and finishing into no-ops.
        if (time == null) return;
        if (!TextUtils.isEmpty(name)) {
            time.setText(name + AppUtils.readableTimeInterval(millisUntilFinished));
        }else {
            time.setText( AppUtils.readableTimeInterval(millisUntilFinished)+"开抢");
        }
    }

    @Override
    public void onFinish() {
        if (time == null) return;
        if (TextUtils.isEmpty(endMsg)) {
            time.setText("活动已结束");
        }else {
            time.setText(endMsg);
        }
    }
}
