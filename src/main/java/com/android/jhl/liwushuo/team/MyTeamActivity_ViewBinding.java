/*
 * Binds MyTeamActivity's annotated view fields and its tv_left click handler against a view tree,
 * and undoes this in unbind. The constructor looks up each id in source, writes the views into the
 * activity's fields and wires tv_left to onViewClicked. unbind nulls those fields and detaches the
 * listener.
 */
package com.android.jhl.liwushuo.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;
import com.android.jhl.widget.CaiNiaoRadioGroup;

public class MyTeamActivity_ViewBinding implements Unbinder {
    private MyTeamActivity target;

    /**
     * Kept so that unbind can remove the listener it installed.
     */
    private View tvLeftView;


    @UiThread
    public MyTeamActivity_ViewBinding(MyTeamActivity target) {
        // Searches the window's decor view, so it must run after setContentView, as initUI does
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws an exception naming the field if the id is
        // absent or of another type, rather than leaving the field null.
        target.a_type = Utils.findRequiredViewAsType(source, R.id.a_type, "field 'a_type'", RadioButton.class);
        target.b_type = Utils.findRequiredViewAsType(source, R.id.b_type, "field 'b_type'", RadioButton.class);
        target.c_type = Utils.findRequiredViewAsType(source, R.id.c_type, "field 'c_type'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", CaiNiaoRadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txt_one = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txt_one'", TextView.class);
        target.txt_one2 = Utils.findRequiredViewAsType(source, R.id.txt_one2, "field 'txt_one2'", TextView.class);
        target.txt_one3 = Utils.findRequiredViewAsType(source, R.id.txt_one3, "field 'txt_one3'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        tvLeftView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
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
        MyTeamActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.a_type = null;
        target.b_type = null;
        target.c_type = null;
        target.rg = null;
        target.recyclerView = null;
        target.txt_one = null;
        target.txt_one2 = null;
        target.txt_one3 = null;

        // Removing the listener drops the click path back into the activity.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
