/*
 * Makes a ListView report the full height of all its rows instead of a scrollable window, for use
 * inside another scrolling parent.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在 ScrollView 中时展开全部条目的 ListView
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is always replaced with AT_MOST the largest size a MeasureSpec can hold,
        // since its top two bits store the mode, so ListView measures the height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
