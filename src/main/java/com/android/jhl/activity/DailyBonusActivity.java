/*
 * Passes its title to TitlePageActivity and overrides nothing else.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 每日红包
 */
public class DailyBonusActivity extends TitlePageActivity {

    public DailyBonusActivity() {
        super("每日红包");
    }
}
