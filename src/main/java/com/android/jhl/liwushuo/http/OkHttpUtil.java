/*
 * Builds one OkHttpClient on first use and hands that same instance to every later caller. Its
 * interceptor adds an ABTOKEN header to each outgoing request. The header value comes from
 * AppUtils.getToken at send time, so a token stored after the client was built still reaches later
 * requests.
 */
package com.android.jhl.liwushuo.http;

import android.content.Context;

import com.android.jhl.liwushuo.utils.AppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 礼物说接口共用的 OkHttpClient：每个请求带上请求头 ABTOKEN
 */
public class OkHttpUtil {

    /**
     * Token held in memory. It stays empty until AppUtils.getToken loads it from storage or
     * AppUtils.login sets it.
     */
    public static String ABTOKEN = "";
    public static OkHttpClient okhttpclient;

    public static OkHttpClient getOkHttpClient(Context context) {
        if (okhttpclient == null) {
            // Keeps the application context rather than the caller's, so the cached client does
            // not hold an Activity alive.
            final Context appContext = context.getApplicationContext();
            okhttpclient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .addHeader("ABTOKEN", AppUtils.getToken(appContext))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return okhttpclient;
    }
}
