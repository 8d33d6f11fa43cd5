// Replaces com.mob.pushsdk.MobPush (MobTech push SDK), a plain stand-in: there is no push service here, so the
// alias is only recorded on this device.
package com.mob.pushsdk;

public class MobPush {
    private static volatile String alias;

    private MobPush() {
    }

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }
}
