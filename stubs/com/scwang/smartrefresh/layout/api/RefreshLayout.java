/* Stand-in for the SmartRefreshLayout 1.x API (com.scwang.smartrefresh:SmartRefreshLayout, not
 * served) over the served 2.x kernel: the 1.x RefreshLayout handed to 1.x listeners. Only the
 * members the app calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more. */
    RefreshLayout finishLoadMore();
}
