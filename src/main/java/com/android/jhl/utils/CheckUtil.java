/*
 * Null fails, and the second digit must be 3 to 9, so 13812345678 passes and 12812345678 does not.
 */
package com.android.jhl.utils;

public class CheckUtil {

    /** 大陆手机号：1 开头的 11 位数字 */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
