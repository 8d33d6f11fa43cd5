// Replaces lib.demo.spinner.MaterialSpinner (material spinner library, not available): a text view showing the
// selected item; a tap opens the item list below it, and a pick selects it and tells the item listener, while
// closing the list without a pick tells the nothing-selected listener.
package lib.demo.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

public class MaterialSpinner extends TextView {
    private Object[] items = {};
    private int selectedIndex;
    private OnItemSelectedListener itemSelectedListener;
    private OnNothingSelectedListener nothingSelectedListener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> expand());
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        this.items = items;
        setSelectedIndex(0);
    }

    /** Shows the item at this index; the listeners are not told. */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.length) return;
        selectedIndex = position;
        setText(String.valueOf(items[position]));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnNothingSelectedListener(OnNothingSelectedListener listener) {
        nothingSelectedListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void expand() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        final boolean[] picked = {false};
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            picked[0] = true;
            setSelectedIndex(position);
            popup.dismiss();
            if (itemSelectedListener != null) itemSelectedListener.onItemSelected(this, position, id, items[position]);
        });
        popup.setOnDismissListener(() -> {
            if (!picked[0] && nothingSelectedListener != null) nothingSelectedListener.onNothingSelected(this);
        });
        popup.show();
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    public interface OnNothingSelectedListener {
        void onNothingSelected(MaterialSpinner spinner);
    }
}
