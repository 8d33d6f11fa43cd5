/*
 * Order-cancel dialog where tapping the title view opens a single-choice picker of two reasons.
 * The chosen text is stored in pickerString for callers to read, for example inside the listener
 * given to setOnExitListener. The close icon dismisses the dialog by default, and the submit
 * button does whatever that listener supplies.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.utils.PickerSelectUtils;

import java.util.ArrayList;

public class OrderCancelDialog extends Dialog {
    private TextView tv;
    private TextView tv_submit;
    private ImageView iv_close;
    /**
     * Stays empty until a reason is picked, so an empty value means no reason was chosen.
     */
    public String pickerString = "";

    public OrderCancelDialog(Context context) {
        super(context, R.style.mdialogNoBg);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_order_cancel, null);
        tv = (TextView) view.findViewById(R.id.title);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every tap, and the picker's position indexes this same
                // list; position 1 gives the second reason.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("本人主动放弃");
                arrayList.add("问题任务");
                PickerSelectUtils.getInstence().from(context).SingleTextPicker("请选择", arrayList, tv, new PickerSelectUtils.onPickerSelectListener() {
                    @Override
                    public void onSelectResult(int position) {
                        pickerString = arrayList.get(position);
                    }

                    // The listener interface's date-style callback, which this single text picker
                    // leaves empty.
                    @Override
                    public void onSelectResult(int year, String month, String day, String desc) {

                    }
                }).show();
            }
        });
        setContentView(view);
    }


    public void setTv(String s) {
        tv.setText(s);
    }

    public void setTime(String s) {
        tv_submit.setText(s);
    }


    public void setOnExitListener(View.OnClickListener onClickListener) {
        tv_submit.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the default dismiss listener, because a view keeps only one click listener. The
     * supplied listener must dismiss the dialog if it should close.
     */
    public void setOnCloseListener(View.OnClickListener onClickListener) {
        iv_close.setOnClickListener(onClickListener);
    }
}
