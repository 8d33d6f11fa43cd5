/*
 * Inflates the agreement layout and sets its title. The agree button is the only listener: it
 * saves the flag through SPUtils and then finishes, so leaving the page any other way, such as
 * with Back, stores nothing.
 */
package com.android.jhl.activity;

import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.common.SPUtils;

/**
 * 首次启动的用户协议与隐私条款：同意后记下 "AgreementActivity"，以后不再出现
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("用户协议与隐私条款");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.saveBoolean(AgreementActivity.this, "AgreementActivity", true);
                finish();
            }
        });
    }
}
