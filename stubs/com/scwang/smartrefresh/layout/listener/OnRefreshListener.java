/* Stand-in for the SmartRefreshLayout 1.x API (com.scwang.smartrefresh:SmartRefreshLayout, not
 * served): 1.x pull-to-refresh callback, adapted to 2.x by the 1.x SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
