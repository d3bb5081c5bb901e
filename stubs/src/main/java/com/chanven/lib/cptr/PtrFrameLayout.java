// Stand-in for cptr's PtrFrameLayout: a FrameLayout hosting its content; autoRefresh runs the handler, load-more state is recorded.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {
    private PtrHandler handler;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadMoreEnable, hasMore = true;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /**
     * The listener is only stored; nothing here ever calls loadMore, while cptr calls it when the
     * list scrolls to its end.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Posted, as a refresh starts after the header shows. */
    public void autoRefresh() {
        // No header is shown or scrolled here before the handler runs.
        post(() -> {
            if (refreshing) return;
            refreshing = true;
            if (handler != null) handler.onRefreshBegin(this);
        });
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
