package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 京东商品
 */
public class JdActivity extends TitlePageActivity {

    public JdActivity() {
        super("京东");
    }
}
