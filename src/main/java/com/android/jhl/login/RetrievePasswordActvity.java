/*
 * Reuses the FastRegisterActivity form for password recovery. The phone field and SMS row are
 * shown, the llCode row and viewOne are hidden, and the get-code button sends an SMS to the
 * entered number.
 */
package com.android.jhl.login;

import android.view.View;
import android.widget.EditText;

import com.android.jhl.R;
import com.loopj.android.http.RequestParams;

/**
 * 找回密码：手机号、短信验证码、两次新密码（密码检查同绑定信息页），重设后回到登录页
 */
public class RetrievePasswordActvity extends FastRegisterActivity {

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("找回密码");
        etOne.setEnabled(true);
        findViewById(R.id.ll_sms).setVisibility(View.VISIBLE);
        llCode.setVisibility(View.GONE);
        viewOne.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode(getTextEditValue(etOne));
            }
        });
    }

    /** 提交：重设密码 */
    @Override
    void bindPhone(String url, RequestParams params) {
        // The url argument is ignored. Phone, code and both passwords are added to the params it
        // receives, and the request goes to the retrievePwd endpoint.
        params.put("phone", getTextEditValue(etOne));
        params.put("code", getTextEditValue((EditText) findViewById(R.id.et_code)));
        params.put("pwd1", getTextEditValue(etPsw));
        params.put("pwd2", getTextEditValue(etPswtwo));
        submit("http://api.example/app.php?c=UserAccount&a=retrievePwd", params, true);
    }
}
