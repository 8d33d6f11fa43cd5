/*
 * Contact screen whose copy icon puts a fixed plain-text string on the system clipboard and shows
 * a long toast confirming it was copied.
 */
package com.android.jhl.liwushuo.csa;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.jhl.R;
import com.android.jhl.base.BasePlmActivity;
import com.android.jhl.liwushuo.utils.ToastTools;

public class CustomerServicesActivity extends BasePlmActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_services);
        navigationBar.setTitle("联系客服");
        initView();
    }

    private void initView(){
        findViewById(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "text" is only the clip's label; the second argument is the content that gets
                // pasted, and it replaces any current clipboard entry.
                ClipData myClip = ClipData.newPlainText("text", "service_wechat_id"); cm.setPrimaryClip(myClip);
                ToastTools.showLong(CustomerServicesActivity.this, "已复制微信号");
            }
        });
    }
}
