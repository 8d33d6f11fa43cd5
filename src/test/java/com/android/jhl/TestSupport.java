package com.android.jhl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Test helpers: wait for the backend replacement, let the main looper run until the app has handled an answer. */
public final class TestSupport {

    private static boolean serverUp;

    private TestSupport() {
    }

    /** The backend replacement is started by Maven just before the tests; wait until it accepts connections. */
    public static void awaitServer() throws InterruptedException {
        for (int i = 0; !serverUp && i < 300; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
                serverUp = true;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    /** Runs the main looper until the condition holds (at most 15 s); answers whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits for a toast with the given text. */
    public static boolean awaitToast(String text) {
        return idleUntil(() -> ShadowToast.showedToast(text));
    }

    /** The text of the latest toast, or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
