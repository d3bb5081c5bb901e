// Stand-in for SmartRefreshLayout: a FrameLayout hosting its content; runs the load-more listener and records refresh/load state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshHeader header;
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing here handles touch, so a pull never starts a refresh, and neither this listener nor
     * the multi-purpose one is ever called; SmartRefreshLayout calls onRefresh when the user pulls
     * down.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
    }

    /**
     * The header is only kept in a field and is never added or shown, whereas SmartRefreshLayout
     * puts it above the content.
     */
    public void setRefreshHeader(RefreshHeader header) {
        this.header = header;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Posted, as the listener may be set after this call. */
    public void autoLoadMore() {
        post(() -> {
            if (!enableLoadMore || loading || refreshing) return;
            loading = true;
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefresh(boolean success) {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMore(boolean success) {
        loading = false;
    }
}
