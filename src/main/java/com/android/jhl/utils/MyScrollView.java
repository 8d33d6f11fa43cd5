/*
 * Adds no behavior to ScrollView beyond the constructor that takes its attributes from the layout.
 */
package com.android.jhl.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情页的滚动区域
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
