/*
 * A frame holding one CommonNavigator that passes page selections to it, so setNavigator must be
 * called before onPageSelected.
 */
package com.android.jhl.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.jhl.widget.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * 标签栏：显示给它的导航条
 */
public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Drops any earlier navigator, so the one added here is the child at index 0 that
        // onPageSelected reaches.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 翻到第 index 页：导航条选中它的标题 */
    public void onPageSelected(int index) {
        ((CommonNavigator) getChildAt(0)).onPageSelected(index);
    }
}
