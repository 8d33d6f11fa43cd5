/*
 * Looks up ten views in a HighSearchActivity layout by resource id and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor passes
 * the window's decor view as the root, so it must run after the activity has set its content view.
 * The two-argument constructor does all the lookups. No listeners are registered, so unbind only
 * has to null the fields.
 */
package com.android.jhl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.jhl.R;

public class HighSearchActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity's fields. It is set to null by unbind, which
     * marks this binding as used up.
     */
    private HighSearchActivity target;

    @UiThread
    public HighSearchActivity_ViewBinding(HighSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HighSearchActivity_ViewBinding(HighSearchActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or if the view is not of the
        // given class. The quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        target.cb_tm = Utils.findRequiredViewAsType(source, R.id.cb_tm, "field 'cb_tm'", CheckBox.class);
        target.cb_bm = Utils.findRequiredViewAsType(source, R.id.cb_bm, "field 'cb_bm'", CheckBox.class);
        target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", EditText.class);
        target.et_end = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'et_end'", EditText.class);
        target.et_start1 = Utils.findRequiredViewAsType(source, R.id.et_start1, "field 'et_start1'", EditText.class);
        target.et_end1 = Utils.findRequiredViewAsType(source, R.id.et_end1, "field 'et_end1'", EditText.class);
        target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HighSearchActivity target = this.target;
        // A second call to unbind throws rather than quietly clearing the fields again, so each
        // binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tv_left = null;
        target.cb_tm = null;
        target.cb_bm = null;
        target.et_start = null;
        target.et_end = null;
        target.et_start1 = null;
        target.et_end1 = null;
        target.et_keyword = null;
        target.tv_search = null;
    }
}
