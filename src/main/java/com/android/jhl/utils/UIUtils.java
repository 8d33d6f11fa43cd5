/*
 * Screen height is read from the given context's display metrics. getResources needs no argument
 * because it goes through the application context.
 */
package com.android.jhl.utils;

import android.content.Context;
import android.content.res.Resources;

import com.android.jhl.CaiNiaoApplication;

public class UIUtils {

    /** 屏幕高度（像素） */
    public static int getScreenMeasuredHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Resources getResources() {
        return CaiNiaoApplication.getAppContext().getResources();
    }
}
