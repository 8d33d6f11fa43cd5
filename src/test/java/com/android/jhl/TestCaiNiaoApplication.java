package com.android.jhl;

import com.android.jhl.liwushuo.http.OkHttpUtil;

import java.lang.reflect.Field;

/**
 * The application under Robolectric (Robolectric picks Test + the manifest's application class), made fresh for
 * every test as a device makes one per process:
 * - on a device java.vm.name is "Dalvik", which is how Retrofit knows to deliver its callbacks on the main thread;
 *   the host's JVM reports its own name, so say what a device says before the app starts;
 * - ButterKnife's click debouncing is a static flag that a posted runnable turns back on; a test that ends right
 *   after a click drops that runnable, so start each test with the flag on, as a new process would.
 */
public class TestCaiNiaoApplication extends CaiNiaoApplication {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        OkHttpUtil.ABTOKEN = "";
        OkHttpUtil.okhttpclient = null;
        super.onCreate();
    }
}
