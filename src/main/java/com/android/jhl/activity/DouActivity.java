/*
 * Only a title for TitlePageActivity; no behavior of its own.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 抖券
 */
public class DouActivity extends TitlePageActivity {

    public DouActivity() {
        super("抖券");
    }
}
