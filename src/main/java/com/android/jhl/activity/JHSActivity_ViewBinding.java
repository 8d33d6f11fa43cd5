/*
 * Binds JHSActivity's left text view, title, RecyclerView and SmartRefreshLayout to its fields.
 * The left view also sends its clicks to the no-argument onViewClicked. That view is also kept in
 * a private field so unbind can remove its listener. unbind then nulls all four fields, and the
 * binding cannot be unbound twice.
 */
package com.android.jhl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JHSActivity_ViewBinding implements Unbinder {
    private JHSActivity target;

    private View tvLeftView;

    @UiThread
    public JHSActivity_ViewBinding(JHSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JHSActivity_ViewBinding(final JHSActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing tv_left id reports both
        // uses in the error.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler takes no argument because only this one view sends clicks to it.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JHSActivity target = this.target;
        // A repeated unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
