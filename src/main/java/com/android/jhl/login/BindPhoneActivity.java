/*
 * Fills the bind-phone screen from Intent extras: the account name, an optional invite code, and
 * the avatar URL loaded with Glide.
 */
package com.android.jhl.login;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * 第三方账号（微信 / QQ）绑定手机号：显示调用方交来的账号信息
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        String inviteCode = getIntent().getStringExtra("inviteCode");
        ((TextView) findViewById(R.id.tv_code)).setText(inviteCode == null ? "" : "邀请码：" + inviteCode);
        Glide.with(this).load(getIntent().getStringExtra("avatar")).into((ImageView) findViewById(R.id.iv_img));
    }

    @Override
    protected void initListener() {
    }
}
