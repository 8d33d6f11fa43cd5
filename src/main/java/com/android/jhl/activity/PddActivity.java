/*
 * Only passes its title up to TitlePageActivity.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 拼多多商品
 */
public class PddActivity extends TitlePageActivity {

    public PddActivity() {
        super("拼多多");
    }
}
