// Stand-in for cptr's OnLoadMoreListener: called to load the next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
