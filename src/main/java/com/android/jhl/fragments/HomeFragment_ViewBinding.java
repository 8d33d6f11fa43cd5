/*
 * Connects HomeFragment's fields to views found by id in its layout and sends clicks on three
 * views to its onViewClicked method. The constructor assigns each required view, cast to the
 * field's type, and keeps the clickable views in its own fields so unbind can detach their
 * listeners. unbind may run only once: it nulls the fragment's fields, removes the click listeners
 * and drops its own references.
 */
package com.android.jhl.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;
import com.android.jhl.widget.indicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Describe:首页
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Clickable views kept only so that unbind can remove their listeners; each is set in the
     * constructor.
     */
    private View view2131296742;
    private View view2131297609;
    private View view2131297545;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.tabBar2 = Utils.findRequiredViewAsType(source, R.id.tabBar2, "field 'tabBar2'", MagicIndicator.class);
        target.imgMore2 = Utils.findRequiredViewAsType(source, R.id.img_more2, "field 'imgMore2'", CheckBox.class);
        target.bgHead2 = Utils.findRequiredViewAsType(source, R.id.bg_head2, "field 'bgHead2'", LinearLayout.class);
        target.lay_more = Utils.findRequiredViewAsType(source, R.id.lay_more, "field 'lay_more'", RecyclerView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // img_head2 is both stored in a fragment field and given a click listener, so it is first
        // found untyped and then cast.
        view = Utils.findRequiredView(source, R.id.img_head2, "field 'imgHead2' and method 'onViewClicked'");
        target.imgHead2 = Utils.castView(view, R.id.img_head2, "field 'imgHead2'", ImageView.class);
        view2131296742 = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly. All
        // three listeners call the same onViewClicked with the clicked view, which can tell them
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_title_content2 and tv_right2 only get a listener; the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.tv_title_content2, "method 'onViewClicked'");
        view2131297609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right2, "method 'onViewClicked'");
        view2131297545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // target is cleared before any field is touched, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBar2 = null;

        target.imgMore2 = null;
        target.bgHead2 = null;
        target.lay_more = null;
        target.rightIcon = null;
        target.homeRecyclerView = null;
        target.refreshLayout = null;
        target.imgHead2 = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listener classes.
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131297609.setOnClickListener(null);
        view2131297609 = null;
        view2131297545.setOnClickListener(null);
        view2131297545 = null;
    }
}
