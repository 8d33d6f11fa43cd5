package com.android.jhl.https;

import com.android.jhl.CaiNiaoApplication;
import com.android.jhl.common.SPUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 网络请求：每个请求带上登录 token（请求头 token）
 */
public class HttpUtils {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(30 * 1000);
    }

    private static AsyncHttpClient client() {
        client.removeHeader("token");
        client.addHeader("token", SPUtils.getStringData(CaiNiaoApplication.getAppContext(), "token", ""));
        return client;
    }

    public static void get(String url, RequestParams params, ResponseHandlerInterface handler) {
        client().get(url, params, handler);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        client().post(url, params, handler);
    }

    public static void post1(String url, RequestParams params, ResponseHandlerInterface handler) {
        post(url, params, handler);
    }
}
