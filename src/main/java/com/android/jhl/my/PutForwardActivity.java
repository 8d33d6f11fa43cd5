/*
 * Title page for withdrawal that also shows the balance passed in the Intent.
 */
package com.android.jhl.my;

import com.android.jhl.base.TitlePageActivity;

/**
 * 提现：显示调用方给出的可提现余额（"balance"）
 */
public class PutForwardActivity extends TitlePageActivity {

    public PutForwardActivity() {
        super("提现");
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a "balance" extra, the concatenation shows the text "null".
        showText("可提现余额：￥" + getIntent().getStringExtra("balance"));
    }
}
