// Replaces cn.jpush.android.api.JPushInterface (JPush push SDK), a plain stand-in: there is no push service here,
// so the alias goes nowhere and the callback hears that it was not registered.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    /** Result code for "no push service to register with"; 0 would mean success. */
    private static final int NO_PUSH_SERVICE = -1;

    private JPushInterface() {
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(NO_PUSH_SERVICE, newAlias, null);
                }
            });
        }
    }
}
