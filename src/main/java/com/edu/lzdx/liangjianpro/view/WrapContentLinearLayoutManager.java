/*
 * Lays out RecyclerView items exactly as LinearLayoutManager does, except that an
 * IndexOutOfBoundsException thrown during a layout pass is logged under the tag
 * WrapContentLinearLM and not passed on.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据在布局过程中被替换时，RecyclerView 可能抛出 IndexOutOfBoundsException（Inconsistency detected），这里捕获后跳过本次布局
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only this exception type is caught; any other exception from the layout pass still
        // reaches the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLM", "onLayoutChildren", e);
        }
    }
}
