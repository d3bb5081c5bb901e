/*
 * Gives every TabLayout tab an equal share of the strip width plus fixed side margins in dp. This
 * narrows the area each tab, and so its indicator, occupies.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 设置 TabLayout 指示器左右留白（dp）
 */
public class ViewUtils {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0) {
            return;
        }
        // Relies on the tab strip being the TabLayout's first child; any other child type fails
        // this cast.
        ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
        int left = DensityUtil.dip2px(tabs.getContext(), leftDip);
        int right = DensityUtil.dip2px(tabs.getContext(), rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes all tabs equal. Padding is cleared so the margins alone
            // set the gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
