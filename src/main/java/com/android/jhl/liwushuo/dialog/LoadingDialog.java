/*
 * Plain dialog that shows the loading layout. Each constructor delegates to init, so every
 * instance gets that layout and closes on an outside touch by default. setOnTouchOutsideCancel can
 * turn that behaviour off.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.jhl.R;

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context) {
        super(context);
        init(context);
    }

    public LoadingDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Shared by all three constructors and run after their superclass call.
     */
    private void init(Context context) {
        setContentView(R.layout.loading);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Function : 设置点击对话框是否取消
     */
    public void setOnTouchOutsideCancel(boolean isCanCancel) {
        setCanceledOnTouchOutside(isCanCancel);
    }
}
