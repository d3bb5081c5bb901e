/*
 * Wraps a YXShortVideoView so that it plays a single recommended short video. The constructor at
 * once builds a one-element stream list from the bean and hands it to the view. If the bean's
 * short video URL is empty, no stream is set and isInit stays false, so startPlayer does nothing.
 * The other methods pass straight through to the view.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.edu.lzdx.liangjianpro.bean.RecommandShortVideoBean;
import com.edu.lzdx.liangjianpro.player.manager.IJKPlayerServiceManager;
import com.frank.ijkvideoplayer.widget.media.SurfaceRenderView;

import java.util.ArrayList;
import java.util.List;

public class IJKPlayerShortVideoServicemanager {
    private Context context;
    private YXShortVideoView mVideoView;//播放视频的View;
    private RecommandShortVideoBean.DataBean.ListBean mLiveStreamInfo;//推荐视频信息
    private List<RecommandShortVideoBean.DataBean.ListBean> ijkVideoStreamBeanList;
    /**
     * 打印log的Tag
     */
    private String TAG = IJKPlayerServiceManager.class.getSimpleName();

    /**
     * 检测是否初始化成功数据源
     */
    private boolean isInit = false;

    /**
     * get() returns this field, which always holds this same instance.
     */
    private IJKPlayerShortVideoServicemanager mPlayManager = this;

    /**
     * The bean must be non-null, because initPlayPath reads its URL during construction.
     */
    public IJKPlayerShortVideoServicemanager(Context context, YXShortVideoView mVideoView, RecommandShortVideoBean.DataBean.ListBean mLiveStreamInfo) {
        this.context = context;
        this.mVideoView = mVideoView;
        this.mLiveStreamInfo = mLiveStreamInfo;

        initManager();

    }

    /**
     * 初始化管理器
     */
    private void initManager() {
        initPlayPath();
        initPlayer();
    }

    /**
     * 初始化播放地址
     */
    private void initPlayPath() {
        // The list is still null when the constructor reaches this line, so the clear matters only
        // on a repeated call.
        if (ijkVideoStreamBeanList != null) ijkVideoStreamBeanList.clear();
        Log.e(TAG, "播放地址=" + mLiveStreamInfo.getShortVideoUrl());

        if (TextUtils.isEmpty(mLiveStreamInfo.getShortVideoUrl())) {//播放地址为空
            return;
        }
        ijkVideoStreamBeanList = new ArrayList<>();
        ijkVideoStreamBeanList.add(mLiveStreamInfo);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The library is loaded before the URL check, so it loads even when no stream will be set.
        mVideoView.loadLibrary();
        if (ijkVideoStreamBeanList == null || ijkVideoStreamBeanList.size() == 0) {
            return;
        }
        mVideoView.setVideoStream(ijkVideoStreamBeanList);
        isInit = true;
    }

    /**
     * 开启播放
     */
    public void startPlayer() {
        if (isInit) {
            // Seeking to 0 before startFromLastPosition makes playback start from the beginning
            // each time.
            mVideoView.seekTo(0L);
            mVideoView.startFromLastPosition();
        }
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public IJKPlayerShortVideoServicemanager get() {

        return mPlayManager;
    }


    public void onStop() {
        // onStop and onDestory tolerate a null view. onPause, isPlaying, seekTo and getSurFaceView
        // call the view directly.
        if (mVideoView != null) {
            mVideoView.onStop();
        }
    }

    public void onDestory() {
        if (mVideoView != null) {
            mVideoView.destroy();
        }
    }

    public void onPause() {
        mVideoView.togglePause();//如果正在播放状态，那么点击，切换到暂停，如果正在暂停，那么就点击切换成播放
    }

    public SurfaceRenderView getSurFaceView() {
        return mVideoView.getSurFaceView();
    }

    public void seekTo(int i) {
        mVideoView.seekTo(i);
    }
}
