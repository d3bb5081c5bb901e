/*
 * Converts dp to pixels through TypedValue; the int cast truncates, so 10.9 px becomes 10.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp 转 px
 */
public class ConvertPadPlus {

    public static int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
