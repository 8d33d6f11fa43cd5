// Replaces com.uuch.adlibrary.utils.DisplayUtil (pop-up ad dialog library): converts dp to pixels for the screen.
package com.uuch.adlibrary.utils;

import android.content.Context;

public class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
