/*
 * Small black ring progress bar for catalogue entries: both constructors build the parent ring and
 * then shrink it to a 2dp stroke and a 7dp radius.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;

/**
 * 目录条目的黑色小环形进度条
 */
public class BlackCirclePgBar extends CirclePgBar {

    public BlackCirclePgBar(Context context) {
        super(context);
        // setRing runs after super(), so the parent's paints already exist when it changes them,
        // and its requestLayout makes the view measure with the smaller size.
        setRing(DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 7), R.color.text_black);
    }

    public BlackCirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRing(DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 7), R.color.text_black);
    }
}
