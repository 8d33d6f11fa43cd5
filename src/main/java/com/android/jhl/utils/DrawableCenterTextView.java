/*
 * Centers the text and one compound icon as a single block. The right icon is used when there is
 * one, otherwise the left. The text width plus the icon width is measured, the view is pinned to
 * the icon's side, and the canvas is moved by half the leftover width.
 */
package com.android.jhl.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字连同左或右图标一起居中显示的 TextView（排序标签用）
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable icon = drawables[2] != null ? drawables[2] : drawables[0];
        float content = getPaint().measureText(getText().toString());
        if (icon != null) {
            content += icon.getBounds().width() + getCompoundDrawablePadding();
        }
        // 靠一侧排好文字和图标，再整体移到中间
        boolean right = drawables[2] != null;
        int gravity = (right ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL;
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
        // This is half the free inner width. For example, width 300, paddings 10 and 10, and
        // content 100 give a shift of 90. When the content is wider than the space, the shift is
        // 0.
        float shift = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2;
        canvas.save();
        // With a right icon the content hugs the end, so it moves left; otherwise it moves right.
        canvas.translate(right ? -shift : shift, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
