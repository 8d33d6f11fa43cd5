/*
 * Parsing goes through Double.parseDouble, so " 12.50 " gives 12.5, while null, blank or "abc"
 * give 0.
 */
package com.android.jhl.utils;

public class StringUtils {

    /** 价格等文字转成数字，不是数字时为 0 */
    public static double doStringToDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
