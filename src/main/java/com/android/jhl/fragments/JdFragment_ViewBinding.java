/*
 * Fills JdFragment's view fields from its layout by id and wires clicks on four views to its
 * onViewClicked. The recycler view, the refresh layout and tuiguang_st are only assigned.
 * right_icon, jiage_st, xiaoliang_st and yongjin_st are assigned, cast and given a debounced
 * listener, and each is also kept in a field here. unbind clears all seven fragment fields,
 * detaches the four listeners, and throws if it runs twice.
 */
package com.android.jhl.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;
import com.android.jhl.utils.DrawableCenterTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JdFragment_ViewBinding implements Unbinder {
    private JdFragment target;

    /**
     * Each field holds a clickable view so that unbind can clear its listener.
     */
    private View view2131297192;
    private View view2131296865;
    private View view2131297847;
    private View view2131297852;

    @UiThread
    public JdFragment_ViewBinding(final JdFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // findRequiredView throws when the id is absent, and castView then throws if the view is
        // not an ImageView.
        view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
        target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        view2131297192 = view;
        // The debounced listener ignores a click that comes too soon after another and passes the
        // rest to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The three DrawableCenterTextView views share one click handler with right_icon, so
        // onViewClicked gets the clicked view and must tell them apart.
        view = Utils.findRequiredView(source, R.id.jiage_st, "field 'jiageSt' and method 'onViewClicked'");
        target.jiageSt = Utils.castView(view, R.id.jiage_st, "field 'jiageSt'", DrawableCenterTextView.class);
        view2131296865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiaoliang_st, "field 'xiaoliangSt' and method 'onViewClicked'");
        target.xiaoliangSt = Utils.castView(view, R.id.xiaoliang_st, "field 'xiaoliangSt'", DrawableCenterTextView.class);
        view2131297847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.yongjin_st, "field 'yongjinSt' and method 'onViewClicked'");
        target.yongjinSt = Utils.castView(view, R.id.yongjin_st, "field 'yongjinSt'", DrawableCenterTextView.class);
        view2131297852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tuiguang_st is bound without a listener, so clicks on it are not forwarded to the
        // fragment.
        target.tuiguangSt = Utils.findRequiredViewAsType(source, R.id.tuiguang_st, "field 'tuiguangSt'", DrawableCenterTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind reaches the exception above instead of
        // nulling the fields again.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.rightIcon = null;
        target.jiageSt = null;
        target.xiaoliangSt = null;
        target.yongjinSt = null;
        target.tuiguangSt = null;

        // Listeners are detached and the references dropped, so these views no longer hold the
        // fragment after unbind.
        view2131297192.setOnClickListener(null);
        view2131297192 = null;
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131297847.setOnClickListener(null);
        view2131297847 = null;
        view2131297852.setOnClickListener(null);
        view2131297852 = null;
    }
}
