/*
 * Adds only a context constructor; all measuring and layout behavior comes unchanged from
 * LinearLayoutManager.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在滚动容器中、需要展开全部条目的列表用。
 * RecyclerView 28 的自动测量在高度不受限时会布局全部条目，列表随外层一起滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
