/*
 * Gives fragments an Activity-like setContentView: the default view is an empty FrameLayout, and
 * the given layout is inflated into it.
 */
package com.android.jhl.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment 基类：不重写 onCreateView 时页面是一个空容器，setContentView 把布局放进去；
 * 子类自己创建页面时 setContentView 不改动它
 */
public class BasePlmFragment extends Fragment {

    private FrameLayout content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = new FrameLayout(inflater.getContext());
        return content;
    }

    public void setContentView(int layoutResID) {
        // Does nothing before the view exists or when a subclass's onCreateView returned some
        // other view; old children are removed first, so each call replaces the page.
        if (content != null && getView() == content) {
            content.removeAllViews();
            LayoutInflater.from(getActivity()).inflate(layoutResID, content, true);
        }
    }
}
