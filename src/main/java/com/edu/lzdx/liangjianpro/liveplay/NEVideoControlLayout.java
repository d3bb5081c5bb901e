/*
 * A FrameLayout for the player controls that reports its own visibility changes. Every
 * setVisibility call, even one that repeats the current value, is forwarded to the registered
 * ChangeVisibleListener as shown or hidden.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 播放控制层，显示或隐藏时通知监听者
 */
public class NEVideoControlLayout extends FrameLayout {
    private ChangeVisibleListener mListener;

    public interface ChangeVisibleListener {
        void onShown();

        void onHidden();
    }

    public NEVideoControlLayout(Context context) {
        super(context);
    }

    public void setChangeVisibleListener(ChangeVisibleListener listener) {
        mListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The super call runs first, so the listener sees the new visibility already applied.
        super.setVisibility(visibility);
        if (mListener != null) {
            if (visibility == VISIBLE) {
                mListener.onShown();
            } else {
                mListener.onHidden();
            }
        }
    }
}
