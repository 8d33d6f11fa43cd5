/*
 * Title text that keeps two colours and a selected flag. Setting either colour recomputes the
 * shown one for the current state, and onSelected and onDeselected switch between the two.
 */
package com.android.jhl.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标题文字：选中时用 clipColor，否则用 textColor
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor, clipColor;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        // The text size is in sp, and the side padding is 10dp converted to pixels.
        setTextSize(15);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        // Calls the base setter so this override is not re-entered; a selected title keeps showing
        // clipColor.
        super.setTextColor(selected ? clipColor : textColor);
    }

    public void setClipColor(int color) {
        clipColor = color;
        super.setTextColor(selected ? clipColor : textColor);
    }

    @Override
    public void onSelected() {
        selected = true;
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected() {
        selected = false;
        super.setTextColor(textColor);
    }
}
