/*
 * Click listener that passes a click on to doOnClick only when more than 500 ms have passed since
 * the last accepted click. Faster taps are dropped.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.view.View;

/**
 * 防止当前快速点击
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    public static final int mDelay = 500;

    public long mLastClickTime=0;

    @Override
    public void onClick(View view) {
        long currentClickTime = System.currentTimeMillis();

        if ((currentClickTime - mLastClickTime) > mDelay) {
            mLastClickTime = currentClickTime;
            doOnClick(view);
        }
    }

    public abstract void doOnClick(View view);
}
