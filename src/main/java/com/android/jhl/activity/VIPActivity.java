/*
 * Collects a keyword and opens the member sale results page with it. A click on the search view
 * trims the field's text and passes it to search, which subclasses may override to send the
 * keyword elsewhere.
 */
package com.android.jhl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;

/**
 * 会员特卖：输入关键词，打开搜索结果页（VipSearchResultActivity，extra "keyword"）；商品搜索页（SearchActivity）用同一表单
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
                // A blank field still opens the results page, with an empty keyword.
                search(getTextEditValue(et_keyword));
            }
        });
    }

    /** 打开关键词的搜索结果页 */
    protected void search(String keyword) {
        Intent intent = new Intent(this, VipSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }
}
