// Replaces com.mob.pushsdk.MobPush (MobTech push SDK), a plain stand-in: there is no push service here, so the
// alias goes nowhere.
package com.mob.pushsdk;

public class MobPush {
    private MobPush() {
    }

    public static void setAlias(String alias) {
    }
}
