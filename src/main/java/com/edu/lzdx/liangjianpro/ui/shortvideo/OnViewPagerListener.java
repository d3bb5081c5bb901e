package com.edu.lzdx.liangjianpro.ui.shortvideo;

/**
 * Callbacks for a paging view: setup complete, page released, and page selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成监听
     */
    void onInitComplete();

    /**
     * 释放页面
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 页面选中
     */
    void onPageSelected(int position, boolean isBottom);
}
