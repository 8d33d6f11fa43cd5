// Replaces com.kd.charge.entrance.KdCharge (third-party charging service SDK), a plain stand-in: that service can't
// be had here, so starting it opens nothing and reports no charge.
package com.kd.charge.entrance;

import android.util.Log;

import java.util.Map;

public class KdCharge {
    private static final KdCharge INSTANCE = new KdCharge();

    private KdCharge() {
    }

    public static KdCharge getInstance() {
        return INSTANCE;
    }

    public void startService(Map<String, String> params) {
        Log.i("KdCharge", "charging service not available");
    }
}
