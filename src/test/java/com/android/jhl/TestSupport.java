package com.android.jhl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.ExecutionContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import com.android.jhl.https.HttpUtils;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.login.WelActivity;

import com.loopj.android.http.AsyncHttpClient;

import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helpers: wait for the backend replacement, let the main looper run until the app has handled an answer. */
public final class TestSupport {

    /**
     * Once reached, later calls return at once for the rest of the JVM.
     */
    private static boolean serverUp;

    private TestSupport() {
    }

    /** The backend replacement is started by Maven just before the tests; wait until it accepts connections. */
    public static void awaitServer() throws InterruptedException {
        // Up to 300 tries, each with at most 200 ms to connect and 100 ms of sleep. If the server
        // never answers, the method returns without failing.
        for (int i = 0; !serverUp && i < 300; i++) {
            try (Socket socket = new Socket()) {
                // The backend replacement listens on local port 80.
                socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
                serverUp = true;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    /** Runs the main looper, letting time pass, until the condition holds (at most 15 s); answers whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // 300 × 50 ms is the 15 s limit in looper time. The real 50 ms sleeps let network threads
        // post their answers.
        for (int i = 0; i < 300; i++) {
            // Idles before the first check, so a condition already true still costs one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt visible to the caller.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Logs in through the login screen as a user does; both parts' sessions are then stored. */
    public static void logIn(String phone, String pwd) {
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        ((TextView) wel.findViewById(R.id.et_account)).setText(phone);
        ((TextView) wel.findViewById(R.id.et_psd)).setText(pwd);
        wel.findViewById(R.id.tv_login).performClick();
        // Success means the login screen finished. The message carries the latest toast, or null.
        if (!idleUntil(wel::isFinishing)) {
            throw new AssertionError("login failed: " + latestToast());
        }
        // Consumes every intent the login screen started, so the caller's getNextStartedActivity
        // sees only its own.
        while (shadowOf(wel).getNextStartedActivity() != null) {
            // the screens the login screen opened on its way are no concern of the caller
        }
    }

    /** Logs in as this user, then opens the screen with the intent its caller starts it with. */
    public static <T extends Activity> T logInAndOpen(String phone, String pwd, Class<T> type, Intent intent) {
        logIn(phone, pwd);
        // The new screen is built after login, so it sees the stored session.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a toast with the given text. */
    public static boolean awaitToast(String text) {
        // Matches any toast shown so far in the test, not only new ones.
        return idleUntil(() -> ShadowToast.showedToast(text));
    }

    /** The text of the latest toast, or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Drags a finger dy pixels down (up when negative) across the middle of the view, as a pull gesture. */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts half of dy above the center. For example, dy 200 drags from center-100 to
        // center+100.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f - dy / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 10 ms apart, then the up at 50 ms.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** From now on the gift part's client records each URL it is asked for. */
    public static List<String> watchRequests() {
        // Nothing is refused or lost; every request goes through.
        return watchRequests(url -> false, url -> false);
    }

    /**
     * From now on the gift part's client records each URL it is asked for; those that refused matches get a server
     * error, with no body, and those that lost matches fail as a dropped connection does.
     */
    public static List<String> watchRequests(Predicate<String> refused, Predicate<String> lost) {
        // Written from network threads while the test reads it.
        List<String> urls = new CopyOnWriteArrayList<>();
        // Replaces the gift part's static client, so only calls made after this are seen.
        OkHttpUtil.okhttpclient = OkHttpUtil.getOkHttpClient(RuntimeEnvironment.getApplication()).newBuilder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            urls.add(url);
            // Checked before refused, so a URL matching both fails as lost.
            if (lost.test(url)) {
                // OkHttp reports an IOException as a failed call.
                throw new IOException("connection lost");
            }
            if (refused.test(url)) {
                // 502 with an empty body.
                return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                        .body(ResponseBody.create(null, "")).build();
            }
            return chain.proceed(chain.request());
        }).build();
        return urls;
    }

    /**
     * From now on the shop part's client records the address of each request, and fails those that lost matches as a
     * timed-out connection does; each OkHttp client built from now on records the address of each new connection.
     */
    public static List<String> watchShopRequests(Predicate<String> lost) {
        List<String> urls = new CopyOnWriteArrayList<>();
        DefaultHttpClient loopj;
        try {
            Field field = HttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            loopj = (DefaultHttpClient) ((AsyncHttpClient) field.get(null)).getHttpClient();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Removes an earlier Recorder, so repeated calls do not stack.
        loopj.removeRequestInterceptorByClass(Recorder.class);
        loopj.addRequestInterceptor(new Recorder(urls, lost));
        // Global for the JVM. OkHttp asks it when choosing a route, so new connections are
        // recorded. NO_PROXY keeps them direct.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                urls.add(uri.toString());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return urls;
    }

    private static final class Recorder implements HttpRequestInterceptor {
        private final List<String> urls;
        private final Predicate<String> lost;

        Recorder(List<String> urls, Predicate<String> lost) {
            this.urls = urls;
            this.lost = lost;
        }

        @Override
        public void process(HttpRequest request, HttpContext context) throws IOException {
            String url = ((HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST)).toURI() + request.getRequestLine().getUri();
            urls.add(url);
            if (lost.test(url)) {
                // The shop client sees this as a timed-out connection.
                throw new InterruptedIOException("connection timed out");
            }
        }
    }

    /** Whether every URL goes over https, and there is at least one. */
    public static boolean allHttps(List<String> urls) {
        // Every URL contains "/", so this checks them all. An empty list gives false.
        return allHttps(urls, "/");
    }

    /** Whether the URLs that contain part go over https, and there is at least one. */
    public static boolean allHttps(List<String> urls, String part) {
        return urls.stream().anyMatch(u -> u.contains(part)) && urls.stream().filter(u -> u.contains(part)).allMatch(u -> u.startsWith("https://"));
    }
}
