/*
 * Shows the image whose address comes in the "url" extra, loading it through GlideUtils into the
 * layout's image view.
 */
package com.android.jhl.liwushuo.user;

import android.os.Bundle;
import android.widget.ImageView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.utils.GlideUtils;

/**
 * 查看图片：显示 "url" 的图片
 */
public class ImageActivity extends BaseLwsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        setTitle("查看图片");
        GlideUtils.load(this, getIntent().getStringExtra("url"), (ImageView) findViewById(R.id.iv_img));
    }
}
