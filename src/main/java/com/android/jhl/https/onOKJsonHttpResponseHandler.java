/*
 * Turns a text response into a typed Response object with Gson and hands it to the subclass's
 * two-argument onSuccess; text that fails to parse goes to onFailure instead, with the same status
 * and headers.
 */
package com.android.jhl.https;

import com.android.jhl.bean.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 把返回的 JSON 按 Response&lt;T&gt; 解析后交给 onSuccess(int, Response)
 */
public abstract class onOKJsonHttpResponseHandler<T> extends TextHttpResponseHandler {

    /**
     * Holds the full generic type, which erasure would otherwise lose, so Gson can build the right
     * T inside Response.
     */
    private final TypeToken<Response<T>> type;

    public onOKJsonHttpResponseHandler(TypeToken<Response<T>> type) {
        this.type = type;
    }

    public abstract void onSuccess(int statusCode, Response<T> response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response<T> response;
        try {
            response = new Gson().fromJson(responseString, type.getType());
        } catch (JsonParseException e) {
            onFailure(statusCode, headers, responseString, e);
            // Returning here keeps a failed parse from also reaching onSuccess.
            return;
        }
        onSuccess(statusCode, response);
    }
}
