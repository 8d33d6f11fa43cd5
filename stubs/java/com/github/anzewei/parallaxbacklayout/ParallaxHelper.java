// Replaces com.github.anzewei.parallaxbacklayout.ParallaxHelper (swipe-back library). No activity here gets a
// swipe-back layout, so every activity already closes only through back/finish: disabling has nothing to undo.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;

public class ParallaxHelper {
    private ParallaxHelper() {
    }

    public static void disableParallaxBack(Activity activity) {
    }
}
