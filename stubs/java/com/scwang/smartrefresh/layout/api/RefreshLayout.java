// Replaces com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout library, not available): what the
// refresh and load-more callbacks get to end the load.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);
}
