/*
 * A dialog whose only content, built in code, is a cancel text that dismisses it. The theme comes
 * from the caller, and a selection listener can be stored on it.
 */
package com.android.jhl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 选择头像的底部弹框
 */
public class ImageSelectDialog extends Dialog {

    private onImageSelectDialogListener listener;

    public interface onImageSelectDialogListener {
        void onImageSelectResult(String avaterImageUrl);
    }

    public ImageSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        // The padding is in pixels, so the row height in dp varies with screen density.
        cancel.setPadding(0, 40, 0, 40);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(cancel);
        // Anchors the dialog window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnImageSelectDialogListener(onImageSelectDialogListener listener) {
        this.listener = listener;
    }
}
