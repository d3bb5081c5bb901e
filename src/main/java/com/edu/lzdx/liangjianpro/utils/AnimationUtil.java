/*
 * Builds the popup entry animation: a set that moves the view from fromYDelta pixels to its
 * laid-out position while fading it in from transparent to opaque, both over 200 ms.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 弹窗进入动画：从 fromYDelta 处下移到原位并淡入
 */
public class AnimationUtil {
    private static final long DURATION = 200;

    public static Animation createInAnimation(Context context, int fromYDelta) {
        AnimationSet set = new AnimationSet(context, null);
        // Both parts end at the view's natural state, so it is left as laid out when the set
        // finishes.
        set.setFillAfter(false);
        TranslateAnimation translate = new TranslateAnimation(0, 0, fromYDelta, 0);
        translate.setDuration(DURATION);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(DURATION);
        set.addAnimation(alpha);
        return set;
    }
}
