/*
 * Counts down on the CountDownTimer schedule, writing the prefix, the readable remaining time and
 * the suffix into the TextView on each tick. When time runs out it replaces the whole text with a
 * fixed notice.
 */
package com.android.jhl.liwushuo.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时：每次把 前缀 + 剩余时间 + 后缀 写到 TextView；到时（或开始时已过）写“即将返款，请联系客服。”
 */
public class MoneyBackCountdown extends CountDownTimer {
    private final TextView time;
    private final String prefix, suffix;

    public MoneyBackCountdown(long millisInFuture, long countDownInterval, TextView time, String prefix, String suffix) {
        super(millisInFuture, countDownInterval);
        this.time = time;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Prefix and suffix are joined to the time unchanged, so any spacing must be part of them.
        time.setText(prefix + AppUtils.readableTimeInterval(millisUntilFinished) + suffix);
    }

    @Override
    public void onFinish() {
        time.setText("即将返款，请联系客服。");
    }
}
