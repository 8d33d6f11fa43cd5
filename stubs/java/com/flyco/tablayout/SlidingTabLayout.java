// Replaces com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout library, not available): a row of equal tabs, one
// per page of the ViewPager's adapter, titled by getPageTitle; a tap turns the pager, the current tab is marked and
// the tabs follow a new adapter.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
    /**
     * The colours are fixed here, and the tl_ XML attributes for text and indicator colours are
     * ignored, unlike the library, which reads them.
     */
    private static final int SELECTED = 0xFFFF4973, NORMAL = 0xFF666666;
    private final Paint paint = new Paint();
    private final float dp;
    private ViewPager pager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dp = context.getResources().getDisplayMetrics().density;
        paint.setColor(SELECTED);
    }

    /**
     * A missing adapter just leaves the row empty in this stub, unlike the library, which throws
     * on a null pager or adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(this);
        buildTabs();
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        pager.setCurrentItem(currentTab, smoothScroll);
    }

    private void buildTabs() {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        markCurrent();
    }

    private void markCurrent() {
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(i == pager.getCurrentItem() ? SELECTED : NORMAL);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = pager == null ? null : getChildAt(pager.getCurrentItem());
        if (tab != null) canvas.drawRect(tab.getLeft() + tab.getWidth() / 4f, getHeight() - 2 * dp, tab.getRight() - tab.getWidth() / 4f, getHeight(), paint);
    }

    /**
     * Empty here, so the underline jumps to the new tab on selection, while the library's
     * indicator follows the drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        markCurrent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        buildTabs();
    }
}
