/*
 * Shows a two-button prompt built from one layout, with a message, a title view, and cancel and
 * exit text buttons whose labels and click handlers the caller supplies. Nothing here dismisses
 * the dialog, so each listener must do that itself.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;

public class WithdrawDialog extends Dialog {
    private TextView tv;
    /**
     * Public so callers can set the title text directly, since there is no setter for it.
     */
    public TextView tvTitle;
    private TextView button_exit, button_cancel;

    public  WithdrawDialog(Context context) {
        super(context, R.style.mdialog);
        //加载布局文件
        View  view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_tixian, null);
        //加载控件
        tv = (TextView) view.findViewById(R.id.title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        button_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        button_exit = (TextView) view.findViewById(R.id.btn_exit);
        setContentView(view);
    }

    public void setTv(String s) {
        tv.setText(s);
    }

    public void setCancelTv(String s) {
        button_cancel.setText(s);
    }

    public void setExitTv(String s) {
        button_exit.setText(s);
    }


    /**
     * Replaces only the button's click handling; Dialog's own setOnCancelListener that takes a
     * DialogInterface listener is a separate overload.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        button_cancel.setOnClickListener(listener);
    }

    public void setOnExitListener(View.OnClickListener listener) {
        button_exit.setOnClickListener(listener);

    }
}
