package com.android.jhl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;

/**
 * 会员特卖：输入关键词，打开搜索结果页（VipSearchResultActivity，extra "keyword"）
 */
public class VIPActivity extends BaseActivity {

    private EditText et_keyword;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_vip);
        et_keyword = findViewById(R.id.et_keyword);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("会员特卖");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VIPActivity.this, VipSearchResultActivity.class);
                intent.putExtra("keyword", getTextEditValue(et_keyword));
                startActivity(intent);
            }
        });
    }
}
