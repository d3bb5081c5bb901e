/*
 * Adds gaps between grid cells through item offsets and fills them with one color in onDraw,
 * beneath the item views. The offsets map an adapter position straight to a column with position %
 * spanCount, so they fit grids where every item spans one column.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.lzdx.liangjianpro.utils.DensityUtil;

/**
 * 网格分割线：spanCount 列，列间与行间留 lineWidth（dp）并填充 color
 */
public class GridLineItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();
    private int mSpanCount;
    private int mLineWidth;
    private Rect mBounds = new Rect();

    public GridLineItemDecoration(Context context, int color, int spanCount, int lineWidthDp) {
        mPaint.setColor(color);
        mSpanCount = spanCount;
        mLineWidth = DensityUtil.dip2px(context, lineWidthDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Each column gives up the same total inset, so cells keep equal width: with 3 columns and
        // 12px lines, the columns get left/right 0/8, 4/4 and 8/0, so each gap between neighbors
        // adds up to 12.
        int column = position % mSpanCount;
        // 每列分摊相同的左右间距，列宽保持一致
        outRect.left = column * mLineWidth / mSpanCount;
        outRect.right = mLineWidth - (column + 1) * mLineWidth / mSpanCount;
        // Only rows after the first get a top gap, so nothing is drawn above the first row.
        if (position >= mSpanCount) {
            outRect.top = mLineWidth;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            layoutManager.getDecoratedBoundsWithMargins(child, mBounds);
            // Three rectangles fill the decoration area: the strip above the child, then the
            // strips to its left and right; the space below is covered by the next row's top
            // inset.
            c.drawRect(mBounds.left, mBounds.top, mBounds.right, child.getTop(), mPaint);
            c.drawRect(mBounds.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), mBounds.right, child.getBottom(), mPaint);
        }
    }
}
