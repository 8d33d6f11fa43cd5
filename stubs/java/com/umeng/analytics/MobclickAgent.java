// Replaces com.umeng.analytics.MobclickAgent (Umeng analytics SDK), a plain stand-in: no analytics are collected
// or sent, so a sign-in is not recorded anywhere.
package com.umeng.analytics;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }
}
