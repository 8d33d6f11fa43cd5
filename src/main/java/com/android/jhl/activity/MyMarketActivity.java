/*
 * Just a titled page built on TitlePageActivity.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 我的市场
 */
public class MyMarketActivity extends TitlePageActivity {

    public MyMarketActivity() {
        super("我的市场");
    }
}
