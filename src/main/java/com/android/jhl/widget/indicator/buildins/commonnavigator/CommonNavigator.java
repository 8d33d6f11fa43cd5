/*
 * Builds a scrollable title strip from an adapter. A FrameLayout holds the titles row at index 0,
 * with the indicator layered above it. setAdapter rebuilds both and selects the first title.
 * onPageSelected then switches each title's state and hands the chosen title view to the
 * indicator, so setAdapter must run first.
 */
package com.android.jhl.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 可横向滚动的一行标题，指示线画在选中的标题（起初是第一个）下面；标题与指示线由 adapter 提供
 */
public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout content;
    private final LinearLayout titles;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        // Stretches the content to at least the strip's width when the titles are narrower.
        setFillViewport(true);
        content = new FrameLayout(context);
        titles = new LinearLayout(context);
        content.addView(titles, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 只影响跟随翻页时标题的变色；这里的标签栏没有绑定翻页 */
    public void setSkimOver(boolean skimOver) {
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        // Removes everything after the titles row, meaning the previous indicator; on the first
        // call the count is 1 and nothing is removed.
        content.removeViews(1, content.getChildCount() - 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.addView((View) title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        // Added after the titles so it draws on top. Because it shares the frame's origin, it can
        // use title coordinates directly.
        content.addView((View) indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (titles.getChildCount() > 0) {
            onPageSelected(0);
        }
    }

    /** 选中第 index 个标题，指示线移到它下面 */
    public void onPageSelected(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (i == index) {
                ((IPagerTitleView) titles.getChildAt(i)).onSelected();
            } else {
                ((IPagerTitleView) titles.getChildAt(i)).onDeselected();
            }
        }
        // An index past the last title passes null here, which LinePagerIndicator treats as
        // nothing to draw.
        indicator.onPageSelected(titles.getChildAt(index));
    }
}
