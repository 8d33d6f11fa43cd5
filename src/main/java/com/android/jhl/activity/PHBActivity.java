/*
 * Contributes only the title; the page itself comes from TitlePageActivity.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 排行榜
 */
public class PHBActivity extends TitlePageActivity {

    public PHBActivity() {
        super("排行榜");
    }
}
