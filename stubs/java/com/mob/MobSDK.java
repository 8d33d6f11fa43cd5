// Replaces com.mob.MobSDK (MobTech SDK core), a plain stand-in: there is no MobTech service to send the user's
// answer to the privacy policy to, so it goes nowhere and the callback hears that it was taken.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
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
