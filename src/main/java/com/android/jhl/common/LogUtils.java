/*
 * Forwards to android.util.Log, turning a null message into "null"; the one-argument d uses the
 * shared tag "jhl".
 */
package com.android.jhl.common;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "jhl";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
