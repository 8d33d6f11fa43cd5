/*
 * Phone-change form whose actions are dispatched from onViewClicked by view id: close, send a code
 * to the current phone, send a code to the new phone, or submit. The fields are bound by
 * ButterKnife in initUI.
 */
package com.android.jhl.my;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.loopj.android.http.RequestParams;

/**
 * 修改手机号（设置页打开）：原手机验证码、新手机号、新手机验证码，两个验证码都对时账号换到新手机号；返回关闭本页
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
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.get_old_sms:
                // The old code goes to the phone number saved for the user, not to anything typed
                // on the form.
                sendSmsCode(AppUtils.getuUserPhone(this));
                break;
            case R.id.get_new_sms:
                // et_newpsd_sure holds the new phone number, which is also where this code is
                // sent.
                sendSmsCode(getTextEditValue(et_newpsd_sure));
                break;
            case R.id.tv_setpsd:
                RequestParams params = new RequestParams();
                // et_oldpsd carries the old phone's code, and et_newpsd_sure1 carries the new
                // phone's code.
                params.put("old_code", getTextEditValue(et_oldpsd));
                params.put("phone", getTextEditValue(et_newpsd_sure));
                params.put("code", getTextEditValue(et_newpsd_sure1));
                submit("http://api.example/app.php?c=User&a=resetPhone", params, true);
                break;
        }
    }
}
