package com.android.jhl.my;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;

/**
 * 修改手机号（设置页打开）：原手机验证码、新手机号、新手机验证码。发验证码与换手机号都没有可调用的接口，
 * 获取验证码（get_old_sms、get_new_sms）与确认修改（tv_setpsd）不做事；返回关闭本页
 */
public class ResetPhoneActivity extends BaseActivity {
    TextView tv_left;
    TextView tv_title;
    TextInputEditText et_oldpsd;
    TextInputEditText et_newpsd_sure;
    TextInputEditText et_newpsd_sure1;
    TextView tv_setpsd;
    TextView getOldSms;
    TextView getNewSms;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_reset_phone);
        ButterKnife.bind(this);
        tv_title.setText("修改手机号");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_left) {
            finish();
        }
    }
}
