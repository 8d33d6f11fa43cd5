// Replaces com.tencent.connect.UserInfo (Tencent QQ connect SDK), a plain stand-in: QQ can't be reached here, so
// asking for the QQ user's profile always ends in onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ 登录不可用"));
            }
        });
    }
}
