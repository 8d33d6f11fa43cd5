/*
 * Declares only the title; this class does not read the "url" extra.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 裁剪头像（收到图片地址 "url"）
 */
public class CropActivity extends TitlePageActivity {

    public CropActivity() {
        super("裁剪头像");
    }
}
