/*
 * Holds app-wide settings and article ids as public static non-final strings, so any code can
 * change them at run time.
 */
package com.android.jhl.config;

public class Constants {

    /** "1"：注册时必须填写邀请码 */
    public static String invite_code = "0";
    /** 快电充电平台标识 */
    public static String kuaidian_key = "YOUR_KD_PLATFORM_KEY";
    /** 文章分类：官方公告 */
    public static String official_announcement = "1";
    /** 文章分类：学院 */
    public static String college = "2";
    /**
     * Income label text.
     */
    public static String shouru = "收入";
    /** 文章：关于我们 */
    public static String about_us = "37";
    /** 文章：用户协议与隐私条款 */
    public static String agreement_privacy = "38";
}
