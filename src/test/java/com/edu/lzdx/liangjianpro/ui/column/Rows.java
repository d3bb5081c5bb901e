/*
 * Lays out a RecyclerView at a fixed width of 1080 and a tall AT_MOST height, so rows exist in a
 * test without a real screen. It then returns, clicks or reads row i. text walks the row's visible
 * views and joins their texts.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Rows of a recycler view as a user sees them: test support for the catalogue tests. */
public final class Rows {
    private Rows() {
    }

    /** Lays the list out so its rows exist and returns row i. */
    public static View row(RecyclerView rv, int i) {
        // The 20000 height bound lets many rows be laid out in one pass. A row beyond it has no
        // holder, and the itemView lookup throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static void tap(RecyclerView rv, int i) {
        row(rv, i).performClick();
    }

    /** The texts row i shows, joined by "|". */
    public static String text(RecyclerView rv, int i) {
        StringBuilder sb = new StringBuilder();
        collect(row(rv, i), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Views that are not VISIBLE are skipped together with their children, so only shown text
        // is collected. Each text ends with '|', giving "A|B|" for two labels.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
