package com.android.jhl.my;

import android.support.design.widget.TextInputEditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;

/**
 * 修改密码（设置页打开）：原密码、新密码、确认新密码。改密码没有可调用的接口，确认修改（tv_setpsd）不做事
 */
public class ResetPasswordActivity extends BaseActivity {
    TextView tv_left;
    TextView tv_title;
    TextInputEditText et_oldpsd;
    TextInputEditText et_newpsd_sure;
    TextInputEditText et_newpsd_sure1;
    TextView tv_setpsd;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        tv_title.setText("修改密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
