/*
 * Reuses VIPActivity's keyword form and its search hook. Its initData replaces the parent's with
 * just a title change. An empty keyword is rejected with a toast; otherwise the keyword goes on to
 * the results page.
 */
package com.android.jhl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.jhl.R;

/**
 * 搜索商品：会员特卖的关键词表单，打开搜索结果页（SearchResultActivity，extra "keyword"）
 */
public class SearchActivity extends VIPActivity {

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("搜索");
    }

    @Override
    protected void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }
}
