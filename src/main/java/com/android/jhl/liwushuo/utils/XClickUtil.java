/*
 * Click throttling kept in static fields shared by every caller. It remembers only the last
 * accepted view and the time of that click.
 */
package com.android.jhl.liwushuo.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 防止连续点击
 */
public class XClickUtil {

    private static WeakReference<View> lastView = new WeakReference<>(null);
    private static long lastClickTime;

    /** 同一个 View 在 intervalMillis 内再次点击时为 true（这次点击不算数） */
    public static boolean isFastDoubleClick(View view, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        // A blocked click does not move the stored time. With 500 ms, clicks at 1000 and 1400 give
        // false then true, and a click at 1600 gives false.
        if (lastView.get() == view && now - lastClickTime < intervalMillis) {
            return true;
        }
        // A different view always passes and becomes the tracked one.
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        return false;
    }
}
