/*
 * Looks up the fragment's recycler view and refresh layout by id in the inflated view and assigns
 * them to its fields; the lookup fails if either view is missing or has the wrong type. unbind
 * sets both fields back to null.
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

public class HelpProvinceFrament_ViewBinding implements Unbinder {
    private HelpProvinceFrament target;

    @UiThread
    public HelpProvinceFrament_ViewBinding(HelpProvinceFrament target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commuitity_list, "field 'recyclerView'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpProvinceFrament target = this.target;
        // A second unbind throws, because target was already cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh_layout = null;
    }
}
