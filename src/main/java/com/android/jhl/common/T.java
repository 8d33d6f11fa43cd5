/*
 * Shows a short Toast with the given message on the given context.
 */
package com.android.jhl.common;

import android.content.Context;
import android.widget.Toast;

public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
