/*
 * Shows a gift prompt made of a hint line, a content text and a gift image loaded through
 * GlideUtils, with a submit action and an optional cancel button. Callers fill it with setTitle,
 * setContent and setGiftImg and attach behaviour through the two listener setters. The dialog does
 * not dismiss itself on either button.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.utils.GlideUtils;

public class SeeGiftDialog extends Dialog {
    private TextView  tv_submit,tv_order_hint;
    private TextView tv;
    public ImageView iv_gift;
    private Button button_exit, button_cancel;


    public SeeGiftDialog(Context context) {
        super(context, R.style.mdialog);
        //设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);
        //加载布局文件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_see_gift, null);
        //加载控件
        tv = (TextView) view.findViewById(R.id.title);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        iv_gift =  view.findViewById(R.id.iv_gift);
        tv_order_hint =  view.findViewById(R.id.tv_order_hint);
        button_cancel = (Button) view.findViewById(R.id.btn_cancel);
        setContentView(view);
    }

    /**
     * Despite its name, this writes to the order hint view, not to the view with id title;
     * setContent fills that one.
     */
    public void setTitle(String title) {
        tv_order_hint.setText(title);
    }

    public void setContent(String content) {
        tv.setText(content);
    }

    public void setGiftImg(String imgUrl) {
        GlideUtils.load(getContext(), imgUrl, iv_gift);
    }



    /**
     * This takes a View click listener, so it is a separate overload from Dialog's own cancel
     * listener and does not replace it.
     */
    public void setOnCancelListener(android.view.View.OnClickListener listener) {
        // Forced visible here, so a cancel button appears whenever a cancel handler is supplied,
        // whatever the layout's default.
        button_cancel.setVisibility(View.VISIBLE);
        button_cancel.setOnClickListener(listener);
    }

    /**
     * The submit control is a TextView rather than a Button, and the dialog stays open unless the
     * listener dismisses it.
     */
    public void setOnOkListener(android.view.View.OnClickListener listener) {
        tv_submit.setOnClickListener(listener);

    }
}
