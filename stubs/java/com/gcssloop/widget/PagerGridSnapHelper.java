// Replaces com.gcssloop.widget.PagerGridSnapHelper (pager-layoutmanager library, not available): when a scroll of
// a list laid out by PagerGridLayoutManager ends, it settles on the nearest page.
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;

public class PagerGridSnapHelper {
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getLayoutManager() instanceof PagerGridLayoutManager) {
                    ((PagerGridLayoutManager) rv.getLayoutManager()).snap();
                }
            }
        });
    }
}
