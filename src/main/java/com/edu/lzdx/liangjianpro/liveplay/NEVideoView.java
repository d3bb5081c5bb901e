/*
 * A SurfaceView that keeps only a stream path and a playing flag, with no decoder behind it. Its
 * methods set and clear those two fields. LivePlayerController reads isPlaying to decide whether a
 * pause needs undoing later.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 直播画面。这里没有播放器解码，只保存播放地址和播放状态
 */
public class NEVideoView extends SurfaceView {
    private String mPath;
    private boolean mPlaying;

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        mPath = path;
    }

    public void start() {
        // Start counts as playing only when a path is set. After stopPlayback, or before
        // setVideoPath, it stays false.
        mPlaying = mPath != null;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stopPlayback() {
        mPlaying = false;
        // The path is dropped too, so setVideoPath must be called again before start can succeed.
        mPath = null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
