/*
 * Sets only the page title for TitlePageActivity.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 会员等级
 */
public class NewClassActivity extends TitlePageActivity {

    public NewClassActivity() {
        super("会员等级");
    }
}
