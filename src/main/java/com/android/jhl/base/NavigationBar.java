package com.android.jhl.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jhl.R;

/**
 * 标题栏：返回（关闭页面）与标题
 */
public class NavigationBar extends RelativeLayout {

    private final TextView titleTV;

    public NavigationBar(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this, true);
        titleTV = findViewById(R.id.nav_title);
        findViewById(R.id.nav_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }
}
