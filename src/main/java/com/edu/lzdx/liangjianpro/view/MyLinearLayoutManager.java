/*
 * Lays out RecyclerView items in a line like its parent class, but reports that vertical scrolling
 * is impossible, so vertical drags are left to the enclosing scrolling container.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不能自身竖向滚动的 LinearLayoutManager，嵌套列表交给外层滚动
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
