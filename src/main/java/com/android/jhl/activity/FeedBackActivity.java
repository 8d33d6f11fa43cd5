/*
 * Starts with the feedback title and, after the parent's initData, changes tv_title to the
 * business title when the int extra "type" is 2. A missing type defaults to 1.
 */
package com.android.jhl.activity;

import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.TitlePageActivity;

/**
 * 意见反馈（"type" 为 1）与商务合作（"type" 为 2）
 */
public class FeedBackActivity extends TitlePageActivity {

    public FeedBackActivity() {
        super("意见反馈");
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getIntExtra("type", 1) == 2) {
            ((TextView) findViewById(R.id.tv_title)).setText("商务合作");
        }
    }
}
