/*
 * Change-password form. Its fields are bound by ButterKnife in initUI, and the submit button posts
 * their text to the resetPwd endpoint.
 */
package com.android.jhl.my;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 修改密码（设置页打开）：原密码、新密码、确认新密码，由服务器核对原密码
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
        // Binding must come before the title is set, because tv_title is null until it is bound.
        ButterKnife.bind(this);
        tv_title.setText("修改密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tv_setpsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                // et_oldpsd holds the current password. The two new-password fields are sent as
                // pwd1 and pwd2, in the order shown on the form.
                params.put("oldpwd", getTextEditValue(et_oldpsd));
                params.put("pwd1", getTextEditValue(et_newpsd_sure));
                params.put("pwd2", getTextEditValue(et_newpsd_sure1));
                submit("http://api.example/app.php?c=User&a=resetPwd", params, true);
            }
        });
    }
}
