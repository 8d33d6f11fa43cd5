/*
 * Supplies only its title to TitlePageActivity and adds no behavior.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 佣金排行
 */
public class CommissionPhbActivity extends TitlePageActivity {

    public CommissionPhbActivity() {
        super("佣金排行");
    }
}
