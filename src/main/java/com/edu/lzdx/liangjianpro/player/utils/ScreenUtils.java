/*
 * Static helpers that convert dp to pixels and turn the current screen rotation and configuration
 * into one ActivityInfo orientation constant.
 */
package com.edu.lzdx.liangjianpro.player.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 屏幕方向与 dp 换算
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest. For example, 5dp at
        // density 1.5 gives 7.5 + 0.5 = 8 pixels.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 当前屏幕方向，取值为 ActivityInfo.SCREEN_ORIENTATION_*
     */
    public static int getScreenOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, rotation is taken as ROTATION_0.
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            // In a landscape configuration, rotation 0 or 90 means LANDSCAPE, and 180 or 270 means
            // REVERSE_LANDSCAPE.
            return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        // In any other configuration, rotation 0 or 270 means PORTRAIT, and 90 or 180 means
        // REVERSE_PORTRAIT.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }
}
