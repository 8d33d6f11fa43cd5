/*
 * Shows a long or short Toast with the given text. Toast.makeText needs a thread with a Looper,
 * normally the main thread.
 */
package com.android.jhl.liwushuo.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
