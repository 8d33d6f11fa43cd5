/*
 * Keeps one RadioButton checked across a whole subtree. After inflation it gathers every
 * RadioButton at any depth and gives each one a listener. That listener unchecks all the others
 * and reports the checked id to the group listener.
 */
package com.android.jhl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选组：其中的 RadioButton 可放在子布局里；选中一个时取消其他的，并报告选中的 id
 */
public class CaiNiaoRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CaiNiaoRadioGroup group, int checkedId);
    }

    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;

    public CaiNiaoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the layout's children exist; buttons added afterwards are not in the list and
        // take no part.
        collect(this);
        for (final RadioButton button : buttons) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    // Unchecking the others fires their listeners with false, and those return
                    // here, so the loop neither recurses nor reports twice.
                    if (!isChecked) {
                        return;
                    }
                    for (RadioButton other : buttons) {
                        if (other != view) {
                            other.setChecked(false);
                        }
                    }
                    if (listener != null) {
                        listener.onCheckedChanged(CaiNiaoRadioGroup.this, view.getId());
                    }
                }
            });
        }
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // A RadioButton is not a ViewGroup, so the search stops at it; other groups are
                // searched depth first, in layout order.
                buttons.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }
}
