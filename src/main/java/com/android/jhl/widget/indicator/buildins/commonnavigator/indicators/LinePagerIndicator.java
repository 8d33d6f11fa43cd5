/*
 * Draws one rounded bar under whichever title view it was last given, reading that view's position
 * on every draw. Mode and colour setters only store the value and redraw.
 */
package com.android.jhl.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * 选中标题下的一条线：MODE_MATCH_EDGE 与标题同宽，MODE_WRAP_CONTENT 与标题文字同宽
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0, MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** 线的颜色（用第一个） */
    public void setColors(int... colors) {
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(View titleView) {
        title = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        // Title bounds are relative to the titles row, which shares this view's origin inside the
        // navigator's frame.
        float left = title.getLeft(), right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            // The measured text width leaves out the title's padding and is centered on the title,
            // so the bar spans only the words.
            float width = text.getPaint().measureText(text.getText().toString()), center = (left + right) / 2;
            left = center - width / 2;
            right = center + width / 2;
        }
        // The bar is one lineHeight thick and sits one lineHeight above the bottom. For example,
        // density 2 and height 100 give lineHeight 6 and a bar from 88 to 94.
        float bottom = getHeight() - lineHeight;
        canvas.drawRoundRect(left, bottom - lineHeight, right, bottom, lineHeight / 2, lineHeight / 2, paint);
    }
}
