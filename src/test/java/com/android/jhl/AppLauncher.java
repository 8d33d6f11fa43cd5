/*
 * Drives the real app under Robolectric and reports what its top screen shows. launch waits for
 * the backend and builds MainActivity, and settle follows each screen it opens before running the
 * looper. Given a phone, it can pass the agreement screen, log in and start again from
 * MainActivity. print lists the visible texts and saves a PNG named after the activity class.
 */
package com.android.jhl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does (not a test): builds MainActivity, follows the screens it opens on top,
 * lets them settle against the backend replacement, prints the visible texts of the top screen and writes its
 * picture to target/screens/. With -Dphone=... -Dpwd=... it first logs in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Blocks until the backend accepts connections, or until the wait's rounds run out.
        TestSupport.awaitServer();
        // setup drives the activity through create, start and resume, so any screen it launches is
        // already recorded.
        Activity top = Robolectric.buildActivity(MainActivity.class).setup().get();
        top = settle(top);
        String phone = System.getProperty("phone");
        if (phone != null && top instanceof com.android.jhl.activity.AgreementActivity) {
            top.findViewById(R.id.tv_agree).performClick();
            // The login screen is taken from WelActivity's static field rather than from the
            // started-intent queue.
            top = com.android.jhl.login.WelActivity.activity;
        }
        if (phone != null && top instanceof com.android.jhl.login.WelActivity) {
            ((TextView) top.findViewById(R.id.et_account)).setText(phone);
            ((TextView) top.findViewById(R.id.et_psd)).setText(System.getProperty("pwd", ""));
            top.findViewById(R.id.tv_login).performClick();
            Activity login = top;
            // Runs the looper until the login screen finishes, or until idleUntil's 300 rounds
            // pass.
            TestSupport.idleUntil(login::isFinishing);
            // A fresh MainActivity then opens its screens again, this time after the login.
            top = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        }
        print(top);
    }

    /** Opens every screen the current one starts on top of itself, then lets the top one load. */
    private static Activity settle(Activity top) {
        Intent next;
        // getNextStartedActivity consumes each recorded intent, so the loop follows a chain. Each
        // newly built screen's own starts are read next, and the loop ends when the top screen has
        // opened none.
        while ((next = shadowOf(top).getNextStartedActivity()) != null) {
            try {
                // The intent's component names the class to build, and building with that same
                // intent hands the screen its extras.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Forty rounds of 100 ms advance the looper 4 s in all, while the real 50 ms sleeps let
        // background threads post their answers.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return top;
    }

    private static void print(Activity top) throws Exception {
        View root = top.getWindow().getDecorView();
        System.out.println("== " + top.getClass().getName());
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // 720x1280 is the configured 360x640 dp at xhdpi's density of 2, so the picture has the
        // configured screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, top.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + file.getPath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view prunes its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
