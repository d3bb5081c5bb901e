/*
 * An image view used as the player's background or cover.
 */
package com.edu.lzdx.liangjianpro.player.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 播放器的背景图（加载中、播放结束时显示封面）
 */
public class YXImageView extends AppCompatImageView {

    public YXImageView(Context context) {
        super(context);
        // Only the code-built constructor forces CENTER_CROP. A view inflated from XML keeps
        // whatever scale type its attributes give.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public YXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
