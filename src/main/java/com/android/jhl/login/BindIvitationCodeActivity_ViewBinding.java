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

/**
 * Binds the activity's annotated fields and its back click to views found under a given root view,
 * and undoes this in unbind. The one-argument constructor uses the window's decor view as the
 * root. The click goes through DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * works once; a second call throws because target is already null.
 */
public class BindIvitationCodeActivity_ViewBinding implements Unbinder {
  private BindIvitationCodeActivity target;

  /**
   * Kept so unbind can detach the listener from the back view.
   */
  private View view2131296359;

  @UiThread
  public BindIvitationCodeActivity_ViewBinding(BindIvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindIvitationCodeActivity_ViewBinding(final BindIvitationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the view is absent or has the
    // wrong type.
    target.et_one = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'et_one'", TextInputEditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296359 = view;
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
    BindIvitationCodeActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_one = null;
    target.tv_next = null;

    // Clearing the listener drops its reference to the activity.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
