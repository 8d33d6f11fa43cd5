package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 搜索商品
 */
public class SearchActivity extends TitlePageActivity {

    public SearchActivity() {
        super("搜索");
    }
}
