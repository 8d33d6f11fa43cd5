/*
 * Shows the amount after a currency sign, with the message on the next line; both are read as
 * string extras.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 领取红包的结果：金额（"money"）与说明（"mess"）
 */
public class QdActivity extends TitlePageActivity {

    public QdActivity() {
        super("领取红包");
    }

    @Override
    protected void initData() {
        super.initData();
        showText("￥" + getIntent().getStringExtra("money") + "\n" + getIntent().getStringExtra("mess"));
    }
}
