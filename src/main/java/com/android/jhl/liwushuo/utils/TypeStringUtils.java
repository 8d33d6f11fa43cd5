/*
 * Maps an appeal status code to its label text.
 */
package com.android.jhl.liwushuo.utils;

/**
 * 状态码对应的文字
 */
public class TypeStringUtils {

    /** 申诉状态："1" 未申诉（可申诉），"2" 申诉中，"3" 申诉完结 */
    public static String setAppealType(String appealType) {
        if ("2".equals(appealType)) {
            return "申诉中";
        } else if ("3".equals(appealType)) {
            return "申诉完结";
        }
        // Any other value, including "1" and null, gives the label that offers to appeal.
        return "申诉";
    }
}
