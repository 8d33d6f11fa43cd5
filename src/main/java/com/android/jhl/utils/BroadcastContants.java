package com.android.jhl.utils;

/**
 * 应用内广播的 action
 */
public class BroadcastContants {

    /** 用户信息有变化，需要刷新 */
    public static final String sendUserMessage = "com.android.jhl.sendUserMessage";
    /** 需要登录 */
    public static final String sendLoginMessage = "com.android.jhl.sendLoginMessage";
}
