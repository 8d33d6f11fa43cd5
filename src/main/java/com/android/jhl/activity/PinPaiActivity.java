/*
 * Sets the title and relies on TitlePageActivity for everything else.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 品牌特卖
 */
public class PinPaiActivity extends TitlePageActivity {

    public PinPaiActivity() {
        super("品牌");
    }
}
