package com.android.jhl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.jhl.https.HttpUtils;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The application under Robolectric (Robolectric picks Test + the manifest's application class), made fresh for
 * every test as a device makes one per process:
 * - on a device java.vm.name is "Dalvik", which is how Retrofit knows to deliver its callbacks on the main thread;
 *   the host's JVM reports its own name, so say what a device says before the app starts;
 * - ButterKnife's click debouncing is a static flag that a posted runnable turns back on; a test that ends right
 *   after a click drops that runnable, so start each test with the flag on, as a new process would;
 * - the gift part's session and client are static: start each test without them;
 * - when a test ends, the answers still on their way are let in and handled before the next test starts, where
 *   they would otherwise land on the views of an application that is gone.
 */
public class TestCaiNiaoApplication extends CaiNiaoApplication {

    @Override
    public void onCreate() {
        // Must come before super.onCreate(), where the app's clients are created.
        System.setProperty("java.vm.name", "Dalvik");
        reflect("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // The gift part's session and client are reset before super.onCreate(), so each test
        // starts without them.
        OkHttpUtil.ABTOKEN = "";
        OkHttpUtil.okhttpclient = null;
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // A null value makes reflect only read the field.
        AsyncHttpClient loopj = (AsyncHttpClient) reflect(HttpUtils.class.getName(), "client", null);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) loopj.getThreadPool();
        // Stops after three quiet checks in a row, or after 100 rounds, each with at least 30 ms
        // of real sleep.
        for (int quiet = 0, i = 0; quiet < 3 && i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Busy while a loopj worker is running or an OkHttp call is in flight.
            boolean busy = pool.getActiveCount() > 0 || (OkHttpUtil.okhttpclient != null
                    && OkHttpUtil.okhttpclient.dispatcher().runningCallsCount() > 0);
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Runs what the last finished requests posted before the application goes.
        shadowOf(Looper.getMainLooper()).idle();
        super.onTerminate();
    }

    /** Reads a static field, or sets it when a value is given; returns the field's value. */
    private static Object reflect(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // A field therefore cannot be set to null through this method.
            if (value != null) {
                field.set(null, value);
            }
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
