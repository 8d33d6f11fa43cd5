/*
 * An inline image span that first reserves enough line height for the drawable in getSize. draw
 * then paints it with its vertical middle on the text's middle.
 */
package com.android.jhl.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字行垂直居中的图片（标题前的店铺标识）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            // ascent is negative, so this is the text midline above the baseline. For example,
            // ascent -30 and descent 10 give -10, and a 60-pixel image widens the line to -40..20.
            int center = (font.descent + font.ascent) / 2;
            fm.ascent = fm.top = Math.min(font.ascent, center - rect.height() / 2);
            fm.descent = fm.bottom = Math.max(font.descent, center + rect.height() / 2);
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        canvas.save();
        // y is the baseline; adding the midline and taking off half the drawable height puts the
        // drawable's center on the text's center.
        canvas.translate(x, y + (font.descent + font.ascent) / 2f - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
