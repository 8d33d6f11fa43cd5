// Replaces android.support.v7.widget.GridLayoutManager (support library, not available): a vertical list whose
// lines hold spanCount items of equal width.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A count below 1 becomes 1 here; the real class throws IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }
}
