/*
 * Passes the title 我的收藏 to TitlePageActivity and adds nothing else.
 */
package com.android.jhl.my;

import com.android.jhl.base.TitlePageActivity;

/**
 * 我的收藏
 */
public class CollectionActivity extends TitlePageActivity {

    public CollectionActivity() {
        super("我的收藏");
    }
}
