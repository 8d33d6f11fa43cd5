/*
 * Binds a big-image screen by finding the title, back view, image pager and save button in the
 * activity's view tree and storing them on TaskBigImgActivity. Clicks on the back view are routed
 * to the activity's onClick(). The clicked view is also kept in tvLeftView so that unbind() can
 * detach its listener, and a second unbind() throws.
 */
package com.android.jhl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.jhl.R;

public class TaskBigImgActivity_ViewBinding implements Unbinder {
  private TaskBigImgActivity target;

  /**
   * Kept only so unbind() can reach the back view to remove its click listener.
   */
  private View tvLeftView;

  @UiThread
  public TaskBigImgActivity_ViewBinding(TaskBigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskBigImgActivity_ViewBinding(final TaskBigImgActivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'headerTitle'", TextView.class);
    View view;
    // The view is looked up once and then cast, because it serves both as the headerLeftImg field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'headerLeftImg' and method 'onClick'");
    target.headerLeftImg = Utils.castView(view, R.id.tv_left, "field 'headerLeftImg'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.bigImgVp = Utils.findRequiredViewAsType(source, R.id.big_img_vp, "field 'bigImgVp'", ViewPager.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskBigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerLeftImg = null;
    target.bigImgVp = null;
    target.btn_save = null;

    // Removing the listener drops the anonymous class's reference to target, which the view would
    // otherwise keep holding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
