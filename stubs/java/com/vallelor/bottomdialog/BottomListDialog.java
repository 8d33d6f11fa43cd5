/*
 * Stand-in for the bottom-sheet list dialog library com.vallelor.bottomdialog (not served by any registry).
 * It uses the library's committed R (src/main/java/com/vallelor/bottomdialog/R.java), whose values
 * res/values/public.xml keeps. Each item shows its toString().
 */
package com.vallelor.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {

    private BottomListDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    public static class Builder<T> {

        public interface OnItemClickListener {
            void onClick(BottomListDialog dialog, View view, int position);
        }

        private final Context context;
        private final boolean cancelable;
        private final List<T> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context, boolean cancelable) {
            this.context = context;
            this.cancelable = cancelable;
        }

        public Builder<T> addList(List<? extends T> list) {
            items.addAll(list);
            return this;
        }

        public Builder<T> setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomListDialog build() {
            final BottomListDialog dialog = new BottomListDialog(context);
            dialog.setContentView(R.layout.list_dialog);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            ListView listView = dialog.findViewById(R.id.listview);
            listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_bottom_dialog, R.id.tv_item, items));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    listener.onClick(dialog, view, position);
                }
            });
            dialog.findViewById(R.id.rl_close).setOnClickListener(v -> dialog.dismiss());
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            return dialog;
        }
    }
}
