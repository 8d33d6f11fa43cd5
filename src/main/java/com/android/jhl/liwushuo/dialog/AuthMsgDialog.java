/*
 * Dialog inflated from view_dialog_auth that a touch outside does not close. It exposes setters
 * for the title text and the submit button's text, and click listeners for the submit button and
 * the close icon. No button closes the dialog on its own, so the supplied listeners must call
 * dismiss.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;

public class AuthMsgDialog extends Dialog {
    private ImageView iv_close;
    private TextView tv_submit;
    private TextView tv;

    public AuthMsgDialog(Context context) {
        super(context, R.style.mdialog);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_auth, null);
        tv = (TextView) view.findViewById(R.id.title);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        setContentView(view);
    }


    public void setTv(String s){
        tv.setText(s);
    }
    /**
     * Writes to the submit button's text.
     */
    public void setTime(String s){
        tv_submit.setText(s);
    }


    public void setOnExitListener(View.OnClickListener onClickListener) {
        tv_submit.setOnClickListener(onClickListener);
    }

    /**
     * Until this is called, the close icon has no click listener at all.
     */
    public void setOnCloseListener(View.OnClickListener onClickListener) {
        iv_close.setOnClickListener(onClickListener);
    }
}
