// Replaces android.support.v7.widget.LinearLayoutManager (support library, not available): puts the items one
// after another, top to bottom (VERTICAL) or left to right (HORIZONTAL), in lines of spanCount items for a grid.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    int orientation = VERTICAL, spanCount = 1;
    private RecyclerView rv;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Any value is accepted, and anything but VERTICAL lays out horizontally; the library throws
     * IllegalArgumentException for an orientation other than HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (rv != null) rv.requestLayout();
    }

    /** Only a hint for the real widget's scroll bars. */
    public void setSmoothScrollbarEnabled(boolean enabled) {
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /** The first item at least partly inside the list's viewport, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            boolean in = orientation == VERTICAL
                    ? c.getBottom() > rv.getPaddingTop() && c.getTop() < rv.getHeight() - rv.getPaddingBottom()
                    : c.getRight() > rv.getPaddingLeft() && c.getLeft() < rv.getWidth() - rv.getPaddingRight();
            if (in) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Every item has a child here, so any position in range gives its view even far off screen;
     * the library gives null for positions it has not laid out.
     */
    public View findViewByPosition(int position) {
        return rv == null || position < 0 || position >= rv.getChildCount() ? null : rv.getChildAt(position);
    }

    @Override
    protected int[] layoutItems(RecyclerView rv, int widthSpec, int heightSpec) {
        this.rv = rv;
        boolean vertical = orientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec, mainSpec = vertical ? heightSpec : widthSpec;
        int cell = spanCount > 1 && View.MeasureSpec.getMode(crossSpec) != View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.getSize(crossSpec) / spanCount : 0;
        int main = 0, line = 0, maxCross = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) c.getLayoutParams();
            Rect d = insets(rv, c);
            int usedH = d.left + d.right + lp.leftMargin + lp.rightMargin, usedV = d.top + d.bottom + lp.topMargin + lp.bottomMargin;
            int usedCross = vertical ? usedH : usedV, usedMain = vertical ? usedV : usedH;
            int cs = cell > 0 ? View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - usedCross), View.MeasureSpec.EXACTLY)
                    : ViewGroup.getChildMeasureSpec(crossSpec, usedCross, vertical ? lp.width : lp.height);
            int ms = scrollSpec(mainSpec, usedMain, vertical ? lp.height : lp.width);
            c.measure(vertical ? cs : ms, vertical ? ms : cs);
            int crossSize = (vertical ? c.getMeasuredWidth() : c.getMeasuredHeight()) + usedCross;
            int mainSize = (vertical ? c.getMeasuredHeight() : c.getMeasuredWidth()) + usedMain;
            int column = i % spanCount;
            if (column == 0) {
                main += line;
                line = 0;
            }
            int at = column * (cell > 0 ? cell : crossSize);
            int x = (vertical ? at : main) + d.left + lp.leftMargin, y = (vertical ? main : at) + d.top + lp.topMargin;
            place(c, x, y);
            line = Math.max(line, mainSize);
            maxCross = Math.max(maxCross, at + crossSize);
        }
        main += line;
        return vertical ? new int[]{maxCross, main} : new int[]{main, maxCross};
    }
}
