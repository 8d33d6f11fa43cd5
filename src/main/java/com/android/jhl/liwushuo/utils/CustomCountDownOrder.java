/*
 * Counts down on the CountDownTimer schedule and, on every tick, shows the name prefix followed by
 * the readable remaining time in the given TextView.
 */
package com.android.jhl.liwushuo.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时：每次把 前缀 + 剩余时间 写到 TextView
 */
public class CustomCountDownOrder extends CountDownTimer {
    private final TextView time;
    private final String name;

    public CustomCountDownOrder(long millisInFuture, long countDownInterval, TextView time, String name) {
        super(millisInFuture, countDownInterval);
        this.time = time;
        this.name = name;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        time.setText(name + AppUtils.readableTimeInterval(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // The last tick can still show a leftover above zero, so finishing writes the zero
        // interval to end on a zero reading.
        time.setText(name + AppUtils.readableTimeInterval(0));
    }
}
