// Replaces com.mob.MobSDK (MobTech SDK core), a plain stand-in: the user's answer to the privacy policy is kept on
// this device (there is no MobTech service to send it to) and the callback hears that it was taken.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static volatile Boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(null);
                }
            });
        }
    }
}
