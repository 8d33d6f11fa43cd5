package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 搜索结果
 */
public class SearchResultActivity extends TitlePageActivity {

    public SearchResultActivity() {
        super("搜索结果");
    }
}
