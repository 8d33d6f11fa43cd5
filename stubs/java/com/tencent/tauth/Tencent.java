// Replaces com.tencent.tauth.Tencent (Tencent QQ connect sign-in SDK), a plain stand-in: QQ sign-in can't be had
// here, so no QQ sign-in is ever started and no activity result belongs to one.
package com.tencent.tauth;

import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token = new QQToken();

    public QQToken getQQToken() {
        return token;
    }

    /** Returns whether the result answered a QQ sign-in request; none is ever sent here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
