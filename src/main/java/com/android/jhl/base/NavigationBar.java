/*
 * Builds the title bar from a layout inflated into itself, white by default, whose back button
 * finishes the hosting Activity. Callers set the title, can switch to the red theme, and can show
 * a right icon and give it a click handler; rightTV is public so callers use it directly.
 */
package com.android.jhl.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jhl.R;

/**
 * 礼品任务各页的标题栏：返回（关闭页面）、标题、右侧文字按钮 rightTV（设置文字后显示）和右侧图标（客服）
 */
public class NavigationBar extends RelativeLayout {

    public TextView rightTV;
    private final TextView backTV, titleTV;
    private final ImageView rightIV;

    public NavigationBar(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));
        backTV = findViewById(R.id.nav_back);
        titleTV = findViewById(R.id.nav_title);
        rightTV = findViewById(R.id.nav_right_text);
        rightIV = findViewById(R.id.nav_right_image);
        // The context must be an Activity, or this click throws ClassCastException.
        backTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    /** 显示右侧的客服图标 */
    public void setRightImageDrawable() {
        rightIV.setImageResource(R.drawable.ic_nav_service);
        rightIV.setVisibility(VISIBLE);
    }

    /**
     * Only attaches the listener; the icon is made visible only by setRightImageDrawable.
     */
    public void setRightImageView(OnClickListener listener) {
        rightIV.setOnClickListener(listener);
    }

    /** 红底白字 */
    public void setRedTheme() {
        // The right icon keeps its own colors; only the three texts turn white.
        setBackgroundColor(getResources().getColor(R.color.colo_FF4973));
        int white = getResources().getColor(R.color.white);
        backTV.setTextColor(white);
        titleTV.setTextColor(white);
        rightTV.setTextColor(white);
    }
}
