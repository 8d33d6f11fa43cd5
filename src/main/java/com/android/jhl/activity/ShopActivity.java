package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 一个分类的商品（首页分类标签、全部分类面板）
 */
public class ShopActivity extends TitlePageActivity {

    public ShopActivity() {
        super("商品");
    }
}
