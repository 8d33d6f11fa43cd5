/*
 * Row holder that only adds three public countdown timer slots to BaseViewHolder, so adapter code
 * can keep per-row timers with the row; it starts no timer itself.
 */
package com.android.jhl.liwushuo.model;

import android.os.CountDownTimer;
import android.view.View;

import com.android.jhl.liwushuo.utils.CustomCountDownOrder;
import com.android.jhl.liwushuo.utils.MoneyBackCountdown;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiwushuoViewHolder extends BaseViewHolder {
    public CustomCountDownOrder customCountDownOrder;
    public MoneyBackCountdown moneyBackCountdown;
    public CountDownTimer timer;

    public LiwushuoViewHolder(View view) {
        super(view);
    }
}
