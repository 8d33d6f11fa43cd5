/*
 * Wires an InComeActivity to its layout. Seven text views are only stored in the activity's
 * fields. Four are stored and also send their clicks to onViewClicked. Five more only send clicks
 * to that same handler, which receives the clicked view so it can tell them apart. Every clickable
 * view is also kept in a private field here, so that unbind can detach its listener. unbind nulls
 * the activity's fields and these listener references, and it may be called only once per binding.
 */
package com.android.jhl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;

public class InComeActivity_ViewBinding implements Unbinder {
    private InComeActivity target;

    /**
     * References to the nine clickable views. They let unbind remove each listener, including on
     * the five views the activity keeps no field for.
     */
    private View tvOneView;
    private View tvTwoView;
    private View tvThreeView;
    private View tvFourView;
    private View tvLeftView;
    private View tvTeamView;
    private View tvCommissionView;
    private View tvPutYueView;
    private View tvPutForwardView;

    @UiThread
    public InComeActivity_ViewBinding(InComeActivity target) {
        // The decor view is only a usable root once the content view is set. Any earlier call
        // makes the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InComeActivity_ViewBinding(final InComeActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view between its lookup and the setup of its listener.
        View view;
        target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", TextView.class);
        target.txtMayMoney = Utils.findRequiredViewAsType(source, R.id.txt_may_money, "field 'txtMayMoney'", TextView.class);
        target.txtTodayMoney = Utils.findRequiredViewAsType(source, R.id.txt_today_money, "field 'txtTodayMoney'", TextView.class);
        target.txtYe = Utils.findRequiredViewAsType(source, R.id.txt_ye, "field 'txtYe'", TextView.class);
        target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
        target.txtPayMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_money, "field 'txtPayMoney'", TextView.class);
        target.txtActualMoney = Utils.findRequiredViewAsType(source, R.id.txt_actual_money, "field 'txtActualMoney'", TextView.class);
        // The lookup is split into findRequiredView and castView. The untyped view is saved for
        // unbind and given a listener, while the cast TextView goes into the activity field. The
        // message names both the field and the method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onViewClicked'");
        target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        tvOneView = view;
        // DebouncingOnClickListener hands clicks on to doClick but drops clicks that arrive in
        // quick succession, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onViewClicked'");
        target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onViewClicked'");
        target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
        tvThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onViewClicked'");
        target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
        tvFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txt_sr = Utils.findRequiredViewAsType(source, R.id.txt_sr, "field 'txt_sr'", TextView.class);
        // From here on, the views exist only as listener targets. No activity field is set, so the
        // local reference is the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team, "method 'onViewClicked'");
        tvTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commission, "method 'onViewClicked'");
        tvCommissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_put_yue, "method 'onViewClicked'");
        tvPutYueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_put_forward, "method 'onViewClicked'");
        tvPutForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is read into a local variable before this.target is cleared, so a repeated
        // call fails at the guard instead of touching the fields.
        InComeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMoney = null;
        target.txtMayMoney = null;
        target.txtTodayMoney = null;
        target.txtYe = null;
        target.txtOrderNum = null;
        target.txtPayMoney = null;
        target.txtActualMoney = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
        target.txt_sr = null;

        // Each listener is detached so that the views no longer hold the anonymous listeners,
        // which in turn hold the activity. After this, clicks no longer reach onViewClicked.
        tvOneView.setOnClickListener(null);
        tvOneView = null;
        tvTwoView.setOnClickListener(null);
        tvTwoView = null;
        tvThreeView.setOnClickListener(null);
        tvThreeView = null;
        tvFourView.setOnClickListener(null);
        tvFourView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvTeamView.setOnClickListener(null);
        tvTeamView = null;
        tvCommissionView.setOnClickListener(null);
        tvCommissionView = null;
        tvPutYueView.setOnClickListener(null);
        tvPutYueView = null;
        tvPutForwardView.setOnClickListener(null);
        tvPutForwardView = null;
    }
}
