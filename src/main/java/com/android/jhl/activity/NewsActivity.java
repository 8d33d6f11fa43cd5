package com.android.jhl.activity;

import android.content.Context;
import android.content.Intent;

import com.android.jhl.base.TitlePageActivity;

/**
 * 文章页（隐私条款、用户协议、关于我们）：按文章 id 打开，标题由调用方给出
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
}
