/*
 * Shows a styled prompt with a title, body and two buttons whose texts and click actions the
 * caller sets; the buttons do not dismiss the dialog by themselves.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;

/**
 * 提示框：标题、内容，左边“关闭”、右边“提交”两个按钮（由调用方决定各自做什么并关闭）
 */
public class AppealMsgDialog extends Dialog {

    public AppealMsgDialog(Context context) {
        super(context, R.style.mdialog);
        // Setting the layout in the constructor lets every setter find its views right after
        // construction, before show.
        setContentView(R.layout.dialog_appeal_msg);
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence); a String argument picks this
     * one, which writes the layout's own title view.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setContent(String content) {
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }

    public void setLeftTitle(String text) {
        ((TextView) findViewById(R.id.tv_close)).setText(text);
    }

    public void setRightTitle(String text) {
        ((TextView) findViewById(R.id.tv_submit)).setText(text);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        findViewById(R.id.tv_close).setOnClickListener(listener);
    }

    public void setOnSubmitListtener(View.OnClickListener listener) {
        findViewById(R.id.tv_submit).setOnClickListener(listener);
    }
}
