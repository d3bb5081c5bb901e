/*
 * FrameLayout that holds one YXVideoView filling its whole area and forwards almost every call to
 * it. setVideoStream turns each recommended short video into an IjkVideoStreamBean carrying only
 * its URL, keeping the list order. The views and listeners handed in are attached to the inner
 * player, apart from the pause button, which is wired here. Playback, seeking and teardown all act
 * on that same inner view.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.bean.RecommandShortVideoBean;
import com.edu.lzdx.liangjianpro.player.listener.IControlListener;
import com.edu.lzdx.liangjianpro.player.listener.IErrorListener;
import com.edu.lzdx.liangjianpro.player.listener.IPlayerButtonListener;
import com.edu.lzdx.liangjianpro.player.listener.IVideoStateChangeListener;
import com.edu.lzdx.liangjianpro.player.widget.YXImageView;
import com.edu.lzdx.liangjianpro.player.widget.YXVideoView;
import com.frank.ijkvideoplayer.widget.media.IjkVideoStreamBean;
import com.frank.ijkvideoplayer.widget.media.SurfaceRenderView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 短视频播放控件：内含一个 YXVideoView，把推荐短视频条目转成播放流，其余交给它
 */
public class YXShortVideoView extends FrameLayout {
    /**
     * Created once in the constructor and never replaced, so every forwarded call reaches the same
     * player.
     */
    private final YXVideoView mVideoView;

    /**
     * Has the (Context, AttributeSet) signature, so the view can be declared in a layout XML.
     */
    public YXShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new YXVideoView(context);
        // MATCH_PARENT in both directions makes the video fill this container.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadLibrary() {
        mVideoView.loadLibrary();
    }

    public void setVideoStream(List<RecommandShortVideoBean.DataBean.ListBean> list) {
        // A new list is built on every call; only each bean's short-video URL is copied into a
        // stream.
        List<IjkVideoStreamBean> streams = new ArrayList<>();
        for (RecommandShortVideoBean.DataBean.ListBean bean : list) {
            IjkVideoStreamBean stream = new IjkVideoStreamBean();
            stream.setUri(bean.getShortVideoUrl());
            streams.add(stream);
        }
        mVideoView.setVideoStream(streams);
    }

    /**
     * @param msec 目标位置，毫秒
     */
    public void seekTo(long msec) {
        // The (int) cast keeps the low 32 bits, so a position above 2,147,483,647 ms wraps to a
        // negative value. The second argument is always false here.
        mVideoView.seekTo((int) msec, false);
    }

    public void startFromLastPosition() {
        mVideoView.startFromLastPosition();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void togglePause() {
        mVideoView.togglePause();
    }

    public void replay() {
        mVideoView.replay();
    }

    public void onStop() {
        mVideoView.onStop();
    }

    public void destroy() {
        mVideoView.destroy();
    }

    public SurfaceRenderView getSurFaceView() {
        return mVideoView.getSurFaceView();
    }

    public void setVolumeBrightness(View container, ImageView icon, TextView percent) {
        mVideoView.setVolumeBrightness(container, icon, percent);
    }

    public void setMediaControlUI(View playerControl, View bottomControl) {
        // Only the player and bottom controls are given; the two null arguments leave those slots
        // of YXVideoView unset.
        mVideoView.setMediaControlUI(playerControl, null, bottomControl, null);
    }

    public void setErrorUI(View container, TextView message, Button action) {
        mVideoView.setErrorUI(container, message, action);
    }

    public void setSeekbar(SeekBar seekBar) {
        mVideoView.setSeekbar(seekBar);
    }

    public void setTime(TextView current, TextView total) {
        mVideoView.setTime(current, total);
    }

    public void setPause(ImageView pause) {
        // The button itself is not passed to mVideoView; only a click listener that calls
        // togglePause is set, replacing any listener the view already had.
        pause.setOnClickListener(v -> mVideoView.togglePause());
    }

    /**
     * The loading view, the progress bar and the YXImageView background are all handed to the
     * inner player as they are.
     */
    public void setLoading(View loadingView, ProgressBar progress, YXImageView bg) {
        mVideoView.setLoading(loadingView, progress, bg);
    }

    public void setControlListener(IControlListener listener) {
        mVideoView.setControlListener(listener);
    }

    public void setErrorListener(IErrorListener listener) {
        mVideoView.setErrorListener(listener);
    }

    public void setVideoStateChangeListener(IVideoStateChangeListener listener) {
        mVideoView.setVideoStateChangeListener(listener);
    }

    public void setPlayerButtonUpdateListener(IPlayerButtonListener listener) {
        mVideoView.setPlayerButtonUpdateListener(listener);
    }

    /**
     * The listener is a raw IMediaPlayer completion callback passed straight to the inner player.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mVideoView.setOnCompletionListener(listener);
    }
}
