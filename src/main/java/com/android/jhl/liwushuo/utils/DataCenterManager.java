/*
 * Keeps string values by key in the private "data_center" SharedPreferences, reached through one
 * shared instance. The application context is used, so any Context opens the same file.
 */
package com.android.jhl.liwushuo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 礼物说用户数据的持久化存储
 */
public class DataCenterManager {

    private static final DataCenterManager instance = new DataCenterManager();

    public static DataCenterManager Instance() {
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences("data_center", Context.MODE_PRIVATE);
    }

    public void save(Context context, String key, String value) {
        // apply writes to disk in the background, but a get that follows already sees the new
        // value.
        sp(context).edit().putString(key, value).apply();
    }

    public String get(Context context, String key) {
        // A missing key reads as "", the same as a stored empty string.
        return sp(context).getString(key, "");
    }
}
