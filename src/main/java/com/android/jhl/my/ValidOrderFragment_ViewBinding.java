/*
 * Connects a ValidOrderFragment's view fields to views in an inflated layout and later releases
 * them. The constructor looks up a refresh layout and four list views by resource id in the given
 * source view. unbind nulls those same fields and works once per binding.
 */
package com.android.jhl.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.jhl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ValidOrderFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ValidOrderFragment target;

  @UiThread
  public ValidOrderFragment_ViewBinding(ValidOrderFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
    target.lv_pdd = Utils.findRequiredViewAsType(source, R.id.lv_pdd, "field 'lv_pdd'", ListView.class);
    target.lv_vip = Utils.findRequiredViewAsType(source, R.id.lv_vip, "field 'lv_vip'", ListView.class);
    target.lv_jd = Utils.findRequiredViewAsType(source, R.id.lv_jd, "field 'lv_jd'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated unbind hit the exception above.
    this.target = null;

    target.refresh_layout = null;
    target.lv_order = null;
    target.lv_pdd = null;
    target.lv_vip = null;
    target.lv_jd = null;
  }
}
