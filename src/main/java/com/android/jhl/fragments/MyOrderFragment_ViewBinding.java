/*
 * Fills MyOrderFragment's list, refresh layout and banner fields from a given layout root by id
 * and type, and nulls them in unbind. It binds no click listeners, so unbind only clears fields
 * and guards against a second call.
 */
package com.android.jhl.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.jhl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The banner field is read from the id aaaccc, and that view must be a Banner. Otherwise the
    // lookup throws IllegalStateException.
    target.banner = Utils.findRequiredViewAsType(source, R.id.aaaccc, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call throw instead of clearing the fields
    // again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.banner = null;
  }
}
