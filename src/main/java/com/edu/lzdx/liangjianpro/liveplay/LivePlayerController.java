/*
 * Drives a live stream view through the page lifecycle. initVideo validates the address and calls
 * restart, which hands it to NEVideoView. The pause and resume hooks pause and restart the view,
 * and destroy stops it. Results and errors go back to the page through PlayerContract.PlayerUi, so
 * the page must call initVideo before the lifecycle hooks matter.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.content.Context;
import android.text.TextUtils;

/**
 * 拉流播放控制：把地址交给 NEVideoView，跟随页面生命周期暂停、恢复、停止，并回调页面
 */
public class LivePlayerController {
    private PlayerContract.PlayerUi mUi;
    private NEVideoView mVideoView;
    private String mUrl;
    /**
     * This is true only while a pause made by onActivityPause is pending. Resume therefore
     * restarts only what this controller paused itself.
     */
    private boolean mPaused;

    /**
     * controlLayout、decodeType、isLive、hardware 是播放器的界面与解码选项，这里没有解码器，不使用
     */
    public LivePlayerController(Context context, PlayerContract.PlayerUi ui, NEVideoView videoView,
                                NEVideoControlLayout controlLayout, String url, int decodeType,
                                boolean isLive, boolean hardware) {
        mUi = ui;
        mVideoView = videoView;
        mUrl = url;
    }

    public void initVideo() {
        mUi.setFileName(mUrl);
        // A null or empty address reports the error and returns before the view is touched. The
        // file name is still set first, so the page shows what was tried.
        if (TextUtils.isEmpty(mUrl)) {
            mUi.onError("播放地址为空");
            return;
        }
        restart();
    }

    public void restart() {
        // Loading is shown and hidden in the same call because NEVideoView.start only sets state
        // and returns at once.
        mUi.showLoading(true);
        mVideoView.setVideoPath(mUrl);
        mVideoView.start();
        mUi.showLoading(false);
    }

    public void onActivityResume() {
        if (mPaused) {
            mPaused = false;
            // If stopPlayback ran in between, the view has no path and start leaves it not
            // playing.
            mVideoView.start();
        }
    }

    public void onActivityPause() {
        if (mVideoView.isPlaying()) {
            mPaused = true;
            // Only a view that is really playing is paused. A stopped or never-started view leaves
            // mPaused false, so resume does nothing.
            mVideoView.pause();
        }
    }

    public void onActivityDestroy() {
        stopPlayback();
    }

    public void stopPlayback() {
        // This clears the view's path as well, so playing again needs restart, not
        // onActivityResume.
        mVideoView.stopPlayback();
    }
}
