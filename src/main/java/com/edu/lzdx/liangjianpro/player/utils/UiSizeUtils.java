/*
 * Sizes views from the display width so they keep a 16:9 shape, or sizes them from a per-row
 * height. Each width-based method reads the window's DisplayMetrics through the Context cast to
 * Activity. It then writes the new height into the view's existing LayoutParams and reassigns them
 * so the change is laid out. The methods share no state and can be called in any order, but each
 * needs the view to already have LayoutParams.
 */
package com.edu.lzdx.liangjianpro.player.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.edu.lzdx.liangjianpro.utils.ConvertPadPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * description：UI根据屏幕宽度的大小/比例 获取 相应的高度
 */

public class UiSizeUtils {

    private static String TAG = "UiSizeUtils";

    //飞屏的控件
    public static void setFlyViewHeight(Context mContext, View view) {

        // The cast throws ClassCastException unless mContext is an Activity. widthPixels is taken
        // at call time, so the result follows the current orientation.
        DisplayMetrics displayMetrics= new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Float maxEnsureHeight = Float.valueOf(displayMetrics.widthPixels);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width / 16 * 9 is computed in float and then truncated: a width of 1080 px gives 607.5,
        // stored as 607.
        layoutParams.height = (int) (maxEnsureHeight / 16 * 9);

        // Reassigning the params requests a new layout; editing the object alone would not.
        view.setLayoutParams(layoutParams);
    }

    //播放器的高度(16:9)
    public static void setPlayerHeight(Context mContext, RelativeLayout relativeLayout) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Float maxEnsureHeight = Float.valueOf(displayMetrics.widthPixels);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // This is the same 16:9 rule as the fly view, so a width of 720 px gives 405 px.
        layoutParams.height = (int) (maxEnsureHeight / 16 * 9);
        relativeLayout.setLayoutParams(layoutParams);
    }

    //播放器的高度(16:9)
    public static void setPlayerHeight(Context mContext, LinearLayout linearLayout) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Float maxEnsureHeight = Float.valueOf(displayMetrics.widthPixels);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Identical to the RelativeLayout overload; only the parameter type differs.
        layoutParams.height = (int) (maxEnsureHeight / 16 * 9);
        linearLayout.setLayoutParams(layoutParams);
    }

    //列表item图片的高度(屏幕宽度减去40dp,16:9)
    public static void setItmeActivityHeight(Context mContext, ImageView imageView) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The 40dp margin is converted to pixels and subtracted before applying the ratio. If 40dp
        // converts to 120 px, a width of 1080 px gives 960 / 16 * 9 = 540.
        layoutParams.height = (int) (((Float.valueOf(displayMetrics.widthPixels)) - ScreenUtils.dip2px(mContext, 40)) / 16 * 9);
        imageView.setLayoutParams(layoutParams);
    }

    //搜索数据的item(限定高度)
    public static void setItmeSearchHeight(Context mContext, ImageView imageView) {

        int maxHeight = ScreenUtils.dip2px(mContext, 40);
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        // Height is fixed at the 40dp value and width is derived from it. The integer division
        // runs first, so 120 px gives 13 * 16 = 208 px.
        para.width = maxHeight / 9 * 16;
        para.height = maxHeight;
        imageView.setLayoutParams(para);
    }

    //修改进度条的padding
    public static void setSeekbarPadding(Context mContext, SeekBar seekBar) {

        int padding = ScreenUtils.dip2px(mContext, 10);
        // Only left and right padding are set; top and bottom become 0, replacing any padding from
        // the layout.
        seekBar.setPadding(padding, 0,padding,0);
    }

    //动态设置布局的高度(每项50dp)
    public static void setLayoutHeight(Context mContext, RelativeLayout relativeLayout, int adrDataSize) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Each item adds 50dp, so 0 items gives height 0 and 4 items give 200dp.
        layoutParams.height = ConvertPadPlus.dip2px(mContext, adrDataSize * 50);
        relativeLayout.setLayoutParams(layoutParams);
    }

    //动态设置刷新布局的高度
    public static void setLayoutHeight(Context mContext, SmartRefreshLayout smartRefreshLayout, int adrDataSize) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = smartRefreshLayout.getLayoutParams();
        //每项120dp,3项及以上固定为420dp
        if (adrDataSize < 3) {
            layoutParams.height = ConvertPadPlus.dip2px(mContext, adrDataSize * 120);
        } else {
            layoutParams.height = ConvertPadPlus.dip2px(mContext, 420);
        }

        smartRefreshLayout.setLayoutParams(layoutParams);
    }


}
