package com.android.jhl.widget.indicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * 导航条的指示线（一个 View，盖在标题上）
 */
public interface IPagerIndicator {

    /** 指示线移到这个标题下 */
    void onPageSelected(View titleView);
}
