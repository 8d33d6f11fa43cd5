/*
 * Passes an empty title to the TitlePageActivity constructor; everything else comes from that base
 * class.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 网页：标题与地址由调用方给出
 */
public class WebViewActivity3 extends TitlePageActivity {

    public WebViewActivity3() {
        super("");
    }
}
