/*
 * Reads and writes string, boolean and int settings in one private SharedPreferences file named
 * config, reached through the application context.
 */
package com.android.jhl.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置（同一个 SharedPreferences 文件，与传入的 Context 无关）
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key stored as another type throws ClassCastException instead of returning the
     * default.
     */
    public static int getIntData(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
