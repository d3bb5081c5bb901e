/*
 * Adds a fixed pixel gap before every item of a RecyclerView and after its last item.
 */
package com.edu.lzdx.liangjianpro.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表条目间距（px）：每项左侧留 space，最后一项右侧也留 space
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        int position = parent.getChildAdapterPosition(view);
        // A view being removed reports NO_POSITION and gets no right gap; with 3 items and space
        // 10, only position 2 gets right = 10, and every item gets left = 10.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
