package com.android.jhl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;

/**
 * 搜索商品：输入关键词，打开搜索结果页（SearchResultActivity，extra "keyword"）
 */
public class SearchActivity extends BaseActivity {

    private EditText et_keyword;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_vip);
        et_keyword = findViewById(R.id.et_keyword);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("搜索");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = getTextEditValue(et_keyword);
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索内容");
                    return;
                }
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });
    }
}
