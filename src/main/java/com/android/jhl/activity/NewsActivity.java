/*
 * Reads the article id from the intent, posts it to the article endpoint and passes the returned
 * content to showText. actionStart is the launcher that fills in the "id" and "title" extras this
 * page uses. Network failures and non-success codes are shown as a toast.
 */
package com.android.jhl.activity;

import android.content.Context;
import android.content.Intent;

import com.android.jhl.base.TitlePageActivity;
import com.android.jhl.https.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章页（隐私条款、用户协议、关于我们）：按文章 id 取文章正文，标题由调用方给出
 */
public class NewsActivity extends TitlePageActivity {

    public NewsActivity() {
        super("");
    }

    public static void actionStart(Context context, String id, String title) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        HttpUtils.post("http://api.example/app.php?c=Article&a=getArticle", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject o = new JSONObject(responseString);
                    // Success here is code "0", whereas the goods endpoints in this package expect
                    // "1". optString gives "" for a missing code, which falls through to the
                    // message branch.
                    if ("0".equals(o.optString("code"))) {
                        // getJSONObject and getString throw if data or content is missing. That
                        // ends in the catch below, where only a stack trace is printed.
                        showText(o.getJSONObject("data").getString("content"));
                    } else {
                        showToast(o.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }
}
