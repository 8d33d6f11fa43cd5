/*
 * Only the title is set here; everything else comes from TitlePageActivity.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 绑定提现账号（未绑定时提现先到这里）
 */
public class BindActivity extends TitlePageActivity {

    public BindActivity() {
        super("绑定提现账号");
    }
}
