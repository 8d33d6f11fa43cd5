/*
 * Builds wheel-picker dialogs that use a per-call context. from(context) makes a fresh instance
 * holding that context, and SingleTextPicker puts a NumberPicker over the items into an
 * AlertDialog. The dialog is returned unshown. Confirming writes the picked text to target and
 * passes its index to the listener; cancel does nothing.
 */
package com.android.jhl.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮选择框。SingleTextPicker：一列文字，确定后把选中的一项写到 target 并告诉监听（位置）
 */
public class PickerSelectUtils {
    private static final PickerSelectUtils instence = new PickerSelectUtils();
    private Context context;

    public static PickerSelectUtils getInstence() {
        return instence;
    }

    /** 在这个页面上弹出（不留在单例里） */
    public PickerSelectUtils from(Context context) {
        PickerSelectUtils utils = new PickerSelectUtils();
        utils.context = context;
        return utils;
    }

    /**
     * items needs at least one entry, since setMaxValue(items.size() - 1) rejects negative values.
     * The context must come from from(), and the listener is called without a null check.
     */
    public AlertDialog SingleTextPicker(String title, final ArrayList<String> items, final TextView target, final onPickerSelectListener listener) {
        final NumberPicker picker = new NumberPicker(context);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        // Values 0 to size-1 index items directly, and with wrapping off the wheel stops at the
        // first and last entries.
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so the wheel cannot be typed
        // into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return new AlertDialog.Builder(context).setTitle(title).setView(picker).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(items.get(picker.getValue()));
                        listener.onSelectResult(picker.getValue());
                    }
                }).create();
    }

    public interface onPickerSelectListener {
        void onSelectResult(int position);

        void onSelectResult(int year, String month, String day, String desc);
    }
}
