/*
 * String keys for stored user values. Each constant's value is the actual key, so changing it
 * leaves data saved under the old key unread.
 */
package com.android.jhl.liwushuo.utils;

public class KeyFlag {

    public static final String REAL_UID_KEY = "real_uid";
    public static final String USER_PHONE_KEY = "user_phone";
    public static final String USER_FATHER_Id_KEY = "user_father_id";
    public static final String stationName = "station_name";
    public static final String code = "invite_code";
}
