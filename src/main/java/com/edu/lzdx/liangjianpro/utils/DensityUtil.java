/*
 * Density helpers: dp/px conversion with rounding, screen size in pixels, and sizing a view to a
 * fixed width-to-height ratio.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp、px 转换与屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 15 dp at density 2.75
        // gives 41.25 + 0.5, so 41.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 按设计稿宽高比设置控件宽高：宽为 width，高为 width * h / w
     */
    public static void setViewWH(int width, int w, int h, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Integer math truncates: width 1080 with w 16 and h 9 gives 607. A w of zero throws
        // ArithmeticException, and the view must already have layout params.
        params.height = width * h / w;
        view.setLayoutParams(params);
    }
}
