/*
 * Binds an income screen by looking up fifteen text views, an amount view and fourteen numbered
 * ones, and storing them on TeamInComeActivity. Clicks on the back view are routed to
 * onViewClicked(). The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. unbind() nulls every bound field, detaches the click listener,
 * and throws if called a second time.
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

public class TeamInComeActivity_ViewBinding implements Unbinder {
  private TeamInComeActivity target;

  /**
   * The back view is not stored on the activity, so this reference is the only way unbind() can
   * reach it to remove the listener.
   */
  private View tvLeftView;

  @UiThread
  public TeamInComeActivity_ViewBinding(TeamInComeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInComeActivity_ViewBinding(final TeamInComeActivity target, View source) {
    this.target = target;

    View view;
    // edtMoney is bound as a TextView, so the layout view may be a TextView or a subclass such as
    // EditText, while any other type fails the lookup.
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
    target.txtFive = Utils.findRequiredViewAsType(source, R.id.txt_five, "field 'txtFive'", TextView.class);
    target.txtSix = Utils.findRequiredViewAsType(source, R.id.txt_six, "field 'txtSix'", TextView.class);
    target.txtSeven = Utils.findRequiredViewAsType(source, R.id.txt_seven, "field 'txtSeven'", TextView.class);
    target.txtEight = Utils.findRequiredViewAsType(source, R.id.txt_eight, "field 'txtEight'", TextView.class);
    target.txtNine = Utils.findRequiredViewAsType(source, R.id.txt_nine, "field 'txtNine'", TextView.class);
    target.txtTen = Utils.findRequiredViewAsType(source, R.id.txt_ten, "field 'txtTen'", TextView.class);
    target.txtEleven = Utils.findRequiredViewAsType(source, R.id.txt_eleven, "field 'txtEleven'", TextView.class);
    target.txtTwelve = Utils.findRequiredViewAsType(source, R.id.txt_twelve, "field 'txtTwelve'", TextView.class);
    target.txtThirteen = Utils.findRequiredViewAsType(source, R.id.txt_thirteen, "field 'txtThirteen'", TextView.class);
    target.txtFourteen = Utils.findRequiredViewAsType(source, R.id.txt_fourteen, "field 'txtFourteen'", TextView.class);
    // The description names a method rather than a field and is what the exception message reports
    // if tv_left is absent.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    // A tap arriving before the previous one has been released on the next frame is dropped, so
    // quick repeated taps call onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInComeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMoney = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.txtFour = null;
    target.txtFive = null;
    target.txtSix = null;
    target.txtSeven = null;
    target.txtEight = null;
    target.txtNine = null;
    target.txtTen = null;
    target.txtEleven = null;
    target.txtTwelve = null;
    target.txtThirteen = null;
    target.txtFourteen = null;

    // Clearing the listener releases the anonymous class's hold on target.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
