/* Stand-in for the SmartRefreshLayout 1.x API (com.scwang.smartrefresh:SmartRefreshLayout, not
 * served): the 1.x class name over the served 2.x kernel (io.github.scwang90:refresh-layout-kernel).
 * It is the 2.x layout, also implements the 1.x RefreshLayout, and adapts 1.x listeners to the 2.x
 * ones, handing them this layout. As in 1.x, a layout without its own header and footer gets the
 * classic ones (served: refresh-header-classics, refresh-footer-classics). Only the members the
 * app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements com.scwang.smartrefresh.layout.api.RefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1.x overload: the listener receives this layout as a 1.x RefreshLayout. */
    public SmartRefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) null);
        } else {
            super.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            });
        }
        return this;
    }

    /** 1.x overload: the listener receives this layout as a 1.x RefreshLayout. */
    public SmartRefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        if (listener == null) {
            super.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) null);
        } else {
            super.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                    listener.onLoadMore(SmartRefreshLayout.this);
                }
            });
        }
        return this;
    }

    /** Satisfies both the 2.x and the 1.x RefreshLayout return types. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    /** Satisfies both the 2.x and the 1.x RefreshLayout return types. */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }
}
