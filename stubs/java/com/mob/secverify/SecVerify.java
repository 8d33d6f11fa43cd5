// Replaces com.mob.secverify.SecVerify (MobTech one-tap phone-number sign-in SDK), a plain stand-in: no carrier
// sign-in can be had here, so verify() always reports through the callback that one-tap login is unavailable.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.exception.VerifyException;

public class SecVerify {
    /** Error code for "one-tap login unavailable on this device". */
    private static final int UNAVAILABLE = -1;

    private SecVerify() {
    }

    /** No sign-in page is ever shown here, so its look is not kept. */
    public static void setUiSettings(UiSettings settings) {
    }

    public static void setLandUiSettings(UiSettings settings) {
    }

    public static void verify(final VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(UNAVAILABLE, "本机号码一键登录不可用"));
            }
        });
    }

    /** No authorisation page is ever opened here, so there is none to close. */
    public static void finishOAuthPage() {
    }
}
