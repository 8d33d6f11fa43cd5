/*
 * Binds the views in a ResetPhoneActivity's layout to its fields and sends clicks on four of them
 * to the activity's onViewClicked. The constructor finds each view by id under a source view and
 * casts it to the field type. For each clickable view it keeps the raw view in a private field and
 * attaches a debouncing listener. unbind must follow construction and may run only once: it nulls
 * the activity's fields, then detaches each kept listener and drops the kept views.
 */
package com.android.jhl.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;

public class ResetPhoneActivity_ViewBinding implements Unbinder {
  private ResetPhoneActivity target;

  private View tvLeftView;

  private View tvSetpsdView;

  private View getOldSmsView;

  private View getNewSmsView;

  @UiThread
  public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
    // The window's decor view is the search root here, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneActivity_ViewBinding(final ResetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first so that the same object can be cast for the field and
    // also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    tvLeftView = view;
    // All four handlers call the same onViewClicked and pass it the clicked view, so one activity
    // method serves every clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_oldpsd = Utils.findRequiredViewAsType(source, R.id.et_oldpsd, "field 'et_oldpsd'", TextInputEditText.class);
    target.et_newpsd_sure = Utils.findRequiredViewAsType(source, R.id.et_newpsd_sure, "field 'et_newpsd_sure'", TextInputEditText.class);
    target.et_newpsd_sure1 = Utils.findRequiredViewAsType(source, R.id.et_newpsd_sure1, "field 'et_newpsd_sure1'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_setpsd, "field 'tv_setpsd' and method 'onViewClicked'");
    target.tv_setpsd = Utils.castView(view, R.id.tv_setpsd, "field 'tv_setpsd'", TextView.class);
    tvSetpsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_old_sms, "field 'getOldSms' and method 'onViewClicked'");
    target.getOldSms = Utils.castView(view, R.id.get_old_sms, "field 'getOldSms'", TextView.class);
    getOldSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_new_sms, "field 'getNewSms' and method 'onViewClicked'");
    target.getNewSms = Utils.castView(view, R.id.get_new_sms, "field 'getNewSms'", TextView.class);
    getNewSmsView = view;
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
    ResetPhoneActivity target = this.target;
    // A repeated call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.et_oldpsd = null;
    target.et_newpsd_sure = null;
    target.et_newpsd_sure1 = null;
    target.tv_setpsd = null;
    target.getOldSms = null;
    target.getNewSms = null;

    // The listeners are removed here so the views no longer hold handlers that capture the
    // activity after unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSetpsdView.setOnClickListener(null);
    tvSetpsdView = null;
    getOldSmsView.setOnClickListener(null);
    getOldSmsView = null;
    getNewSmsView.setOnClickListener(null);
    getNewSmsView = null;
  }
}
