package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 唯品会
 */
public class VIPActivity extends TitlePageActivity {

    public VIPActivity() {
        super("唯品会");
    }
}
