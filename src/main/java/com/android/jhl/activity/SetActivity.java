/*
 * Shows a settings page with two rows that each open another screen. initUI inflates the layout
 * and sets the title, initData does nothing, and initListener wires the rows. Each click starts
 * its screen through openActivity with no extras, so the target receives no data from here.
 */
package com.android.jhl.activity;

import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.my.ResetPasswordActivity;
import com.android.jhl.my.ResetPhoneActivity;

/**
 * 设置：修改密码、修改手机号两行
 */
public class SetActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_set);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Both ids must exist in activity_set; a missing id makes findViewById return null and
        // this call throw.
        findViewById(R.id.txt_reset_psd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ResetPasswordActivity.class);
            }
        });
        findViewById(R.id.txt_reset_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ResetPhoneActivity.class);
            }
        });
    }
}
