package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 设置
 */
public class SetActivity extends TitlePageActivity {

    public SetActivity() {
        super("设置");
    }
}
