/*
 * Hands TitlePageActivity an empty title and adds nothing of its own.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 网页：标题与地址由调用方给出
 */
public class JsWebViewActivity extends TitlePageActivity {

    public JsWebViewActivity() {
        super("");
    }
}
