/*
 * Draws the growth axis from a single clamped progress value that each setProgress redraws. onDraw
 * lays down a grey track, a pink fill up to the progress point, four nodes and a number label.
 */
package com.android.jhl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 会员成长轴：四个等级节点平分横轴（与下方四个等级名对齐），按经验值（刻度 0-1000）填充到当前位置，
 * 已到达的节点填色，末端标出经验值
 */
public class TimeAxisProgressBarView extends View {

    private static final int MAX = 1000;
    private static final int NODES = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private int progress;

    public TimeAxisProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Out-of-range values are held to 0..1000, so 1500 becomes 1000 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), y = getHeight() * 2 / 3f, end = w * progress / MAX;
        paint.setStrokeWidth(4 * dp);
        paint.setColor(0xFFE0E0E0);
        canvas.drawLine(0, y, w, y, paint);
        paint.setColor(0xFFFF4973);
        canvas.drawLine(0, y, end, y, paint);
        for (int i = 0; i < NODES; i++) {
            // Node i sits in the middle of the i-th quarter. With w 800 the nodes are at 100, 300,
            // 500 and 700, and progress 400 (end 320) fills the first two.
            float x = w * (2 * i + 1) / (2 * NODES);
            paint.setColor(x <= end ? 0xFFFF4973 : 0xFFE0E0E0);
            canvas.drawCircle(x, y, 5 * dp, paint);
        }
        paint.setColor(0xFFFF4973);
        // The label follows the fill end but stays at least 10dp from either side, so the centered
        // number is not cut off.
        canvas.drawText(String.valueOf(progress), Math.max(10 * dp, Math.min(w - 10 * dp, end)), y - 8 * dp, paint);
    }
}
