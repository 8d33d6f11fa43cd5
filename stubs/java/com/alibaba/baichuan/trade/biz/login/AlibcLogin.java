// Replaces com.alibaba.baichuan.trade.biz.login.AlibcLogin (Alibaba Baichuan Taobao sign-in SDK), a plain stand-in:
// Taobao sign-in can't be had here, so showLogin always reports failure and the session holds no user.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Session session = new Session();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "淘宝授权登录不可用");
            }
        });
    }

    public Session getSession() {
        return session;
    }

    /** The signed-in Taobao user; userid stays null because nobody signs in here. */
    public static class Session {
        public String userid;
    }
}
