/*
 * ButterKnife binding for MyCenterFragment: the constructor resolves each annotated view by id
 * from the inflated layout and assigns it to the matching field. unbind releases those references
 * when the view is destroyed. MyCenterFragment creates it through ButterKnife.bind and calls
 * unbind from onDestroyView.
 */
package com.android.jhl.liwushuo.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.jhl.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  private MyCenterFragment target;

  @UiThread
  public MyCenterFragment_ViewBinding(MyCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_teamCount = Utils.findRequiredViewAsType(source, R.id.tv_teamCount, "field 'tv_teamCount'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    target.tv_jlmx = Utils.findRequiredViewAsType(source, R.id.tv_jlmx, "field 'tv_jlmx'", TextView.class);
    target.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_lxkf = Utils.findRequiredViewAsType(source, R.id.ll_lxkf, "field 'll_lxkf'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks detect that the layout is gone, and drops
    // references to the destroyed views.
    target.tv_left = null;
    target.tv_teamCount = null;
    target.tv_code = null;
    target.tv_team = null;
    target.tv_jlmx = null;
    target.ll_tx = null;
    target.ll_share = null;
    target.ll_lxkf = null;
    target.mSwipeRefreshLayout = null;
  }
}
