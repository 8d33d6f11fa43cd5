/*
 * Sends asynchronous GET and POST requests through one shared client that has a 30-second timeout
 * and carries the stored login token as a request header. Each call to get or post first refreshes
 * the token header from preferences and then issues the request, so a token saved after login is
 * used by the next request.
 */
package com.android.jhl.https;

import android.content.Context;

import com.android.jhl.CaiNiaoApplication;
import com.android.jhl.common.SPUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 网络请求：每个请求带上登录 token（请求头 token）
 */
public class HttpUtils {

    private static final AsyncHttpClient client = new AsyncHttpClient() {
        /** 每个请求用自己的 HttpContext：共用一个时，同时进行的请求会互相换掉其中记下的连接 */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The new context keeps the shared one as its parent, so attributes set during one
            // request stay private to it while shared ones are still found.
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    static {
        // 30 * 1000 milliseconds, that is 30 seconds.
        client.setTimeout(30 * 1000);
    }

    private static AsyncHttpClient client() {
        // 只换值不先删：进行中的请求在后台线程发出时才读这些请求头
        client.addHeader("token", SPUtils.getStringData(CaiNiaoApplication.getAppContext(), "token", ""));
        return client;
    }

    public static void get(String url, RequestParams params, ResponseHandlerInterface handler) {
        client().get(url, params, handler);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        client().post(url, params, handler);
    }
}
