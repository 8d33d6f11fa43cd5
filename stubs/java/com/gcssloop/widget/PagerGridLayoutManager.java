// Replaces com.gcssloop.widget.PagerGridLayoutManager (pager-layoutmanager library, not available): lays the items
// out in pages of rows x columns, pages side by side (HORIZONTAL) or stacked (VERTICAL), each page the list's
// width; tells its listener the page count and the page in view.
package com.gcssloop.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0, HORIZONTAL = 1;
    private final int rows, columns, orientation;
    private PageListener pageListener;
    private boolean changeSelectInScrolling;
    private RecyclerView rv;
    private int pageCount = -1, pageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** true: the page in view is reported while scrolling, not only when the scroll ends. */
    public void setChangeSelectInScrolling(boolean changeSelectInScrolling) {
        this.changeSelectInScrolling = changeSelectInScrolling;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int pageExtent() {
        return orientation == HORIZONTAL ? rv.computeHorizontalScrollExtent() : rv.computeVerticalScrollExtent();
    }

    private int offset() {
        return orientation == HORIZONTAL ? rv.computeHorizontalScrollOffset() : rv.computeVerticalScrollOffset();
    }

    /** Scrolls to the nearest page start. */
    void snap() {
        int extent = pageExtent();
        if (extent <= 0) return;
        int delta = Math.round((float) offset() / extent) * extent - offset();
        rv.scrollBy(orientation == HORIZONTAL ? delta : 0, orientation == HORIZONTAL ? 0 : delta);
    }

    private void report() {
        if (pageListener == null || pageExtent() <= 0) return;
        int count = pageCount;
        int index = Math.min(Math.max(0, count - 1), Math.round((float) offset() / pageExtent()));
        if (index != pageIndex) pageListener.onPageSelect(pageIndex = index);
    }

    @Override
    protected int[] layoutItems(RecyclerView rv, int widthSpec, int heightSpec) {
        if (this.rv != rv) {
            this.rv = rv;
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) report();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (changeSelectInScrolling) report();
                }
            });
        }
        // Every child is measured and placed on each pass, and none is recycled, unlike the
        // library's manager, which lays out only the items near the pages in view.
        int width = View.MeasureSpec.getSize(widthSpec), cellW = width / columns;
        int cellH = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(heightSpec) / rows : 0;
        int n = rv.getChildCount(), perPage = rows * columns;
        for (int i = 0; i < n; i++) {
            View c = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) c.getLayoutParams();
            Rect d = insets(rv, c);
            int usedH = d.left + d.right + lp.leftMargin + lp.rightMargin, usedV = d.top + d.bottom + lp.topMargin + lp.bottomMargin;
            c.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, cellW - usedH), View.MeasureSpec.EXACTLY),
                    cellH > 0 ? View.MeasureSpec.makeMeasureSpec(Math.max(0, cellH - usedV), View.MeasureSpec.EXACTLY)
                            : ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), usedV, lp.height));
        }
        if (cellH == 0) {
            for (int i = 0; i < n; i++) {
                View c = rv.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) c.getLayoutParams();
                Rect d = insets(rv, c);
                cellH = Math.max(cellH, c.getMeasuredHeight() + d.top + d.bottom + lp.topMargin + lp.bottomMargin);
            }
        }
        int pageH = cellH * rows, pages = (n + perPage - 1) / perPage;
        for (int i = 0; i < n; i++) {
            View c = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) c.getLayoutParams();
            Rect d = insets(rv, c);
            int page = i / perPage, row = i % perPage / columns, column = i % columns;
            int x = (orientation == HORIZONTAL ? page * width : 0) + column * cellW, y = (orientation == HORIZONTAL ? 0 : page * pageH) + row * cellH;
            place(c, x + d.left + lp.leftMargin, y + d.top + lp.topMargin);
        }
        if (pages != pageCount) {
            pageCount = pages;
            pageIndex = -1;
            rv.post(() -> {
                if (pageListener != null) pageListener.onPageSizeChanged(pages);
                report();
            });
        }
        return orientation == HORIZONTAL ? new int[]{pages * width, pageH} : new int[]{width, pages * pageH};
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
