/*
 * Routes image loading through Glide.with, returning the request manager for the given context.
 */
package com.edu.lzdx.liangjianpro.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载入口
 */
public final class LZGlide {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
