/*
 * Connects the login screen's views to WelActivity fields with ButterKnife and sends clicks on the
 * register and WeChat login views to its onViewClicked. The constructor looks up each view by id
 * in the source view and assigns it. unbind clears those fields and the two click listeners, and
 * it may be called only once.
 */
package com.android.jhl.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;

public class WelActivity_ViewBinding implements Unbinder {
  private WelActivity target;

  private View viewTvRegister;

  private View viewTvLoginWx;

  @UiThread
  public WelActivity_ViewBinding(WelActivity target) {
    // With no source given, views are searched in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelActivity_ViewBinding(final WelActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field when the id is absent or the view is of
    // another type.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", TextInputEditText.class);
    target.et_psd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'et_psd'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    viewTvRegister = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_agreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txt_agreement'", TextView.class);
    target.tv_forgotpsd = Utils.findRequiredViewAsType(source, R.id.tv_forgotpsd, "field 'tv_forgotpsd'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    // tv_login_wx gets only a click handler and no field. The view is kept so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onViewClicked'");
    viewTvLoginWx = view;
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
    WelActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_psd = null;
    target.tv_register = null;
    target.txt_agreement = null;
    target.tv_forgotpsd = null;
    target.tv_login = null;

    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvLoginWx.setOnClickListener(null);
    viewTvLoginWx = null;
  }
}
