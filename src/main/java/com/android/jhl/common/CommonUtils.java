/*
 * Reports whether the active network is connected, using the application context so no caller
 * context is needed; a missing ConnectivityManager or network gives false.
 */
package com.android.jhl.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.jhl.CaiNiaoApplication;

public class CommonUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CaiNiaoApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
