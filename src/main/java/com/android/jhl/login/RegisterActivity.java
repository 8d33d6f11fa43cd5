/*
 * Reuses the FastRegisterActivity form for sign-up by enabling the phone field and showing the SMS
 * row. It submits through the parent's bindPhone with the registration URL.
 */
package com.android.jhl.login;

import android.view.View;
import android.widget.EditText;

import com.android.jhl.R;
import com.loopj.android.http.RequestParams;

/**
 * 注册：手机号、短信验证码、两次密码、邀请码。检查与提示同绑定信息页，注册成功后同样登录并关掉登录页
 */
public class RegisterActivity extends FastRegisterActivity {

    @Override
    protected void initData() {
        // Runs the parent's setup first, then adjusts the title, phone field and SMS row for
        // registration.
        super.initData();
        tvTitle.setText("注册");
        etOne.setEnabled(true);
        findViewById(R.id.ll_sms).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(getTextEditValue(etOne));
            }
        });
    }

    @Override
    void bindPhone(String url, RequestParams params) {
        // The phone field is set from the entered number before delegating, and the url argument
        // is replaced by the register URL.
        phone = getTextEditValue(etOne);
        params.put("code", getTextEditValue((EditText) findViewById(R.id.et_code)));
        super.bindPhone("http://api.example/app.php?c=UserAccount&a=register", params);
    }
}
