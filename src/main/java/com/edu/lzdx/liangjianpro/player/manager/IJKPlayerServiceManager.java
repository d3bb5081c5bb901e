/*
 * Prepares a YXVideoView to play one LiveStreamInfo. The constructor builds a single-entry stream
 * list from the info's play path, then configures the view only if that path is non-empty and a
 * stored token is present. startPlayer starts playback only when that setup finished. The other
 * methods forward lifecycle, pause, seek and surface calls straight to the view.
 */
package com.edu.lzdx.liangjianpro.player.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.edu.lzdx.liangjianpro.player.entity.LiveStreamInfo;
import com.edu.lzdx.liangjianpro.player.widget.YXVideoView;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.frank.ijkvideoplayer.widget.media.IjkVideoStreamBean;
import com.frank.ijkvideoplayer.widget.media.SurfaceRenderView;

import java.util.ArrayList;
import java.util.List;

public class IJKPlayerServiceManager {

    private IJKPlayerServiceManager mPlayManager;

    private Context context;

    private String TAG=IJKPlayerServiceManager.class.getSimpleName();

    private YXVideoView mVideoView;

    private LiveStreamInfo mLiveStreamInfo;

    private List<IjkVideoStreamBean> ijkVideoStreamBeanList;

    private boolean isInit=false;

    /**
     * All setup runs here, so the info's fields must be filled before construction; later changes
     * to the info are not picked up.
     */
    public IJKPlayerServiceManager(Context context, YXVideoView mVideoView, LiveStreamInfo mLiveStreamInfo){
        this.context=context;
        this.mPlayManager=this;
        this.mVideoView=mVideoView;
        this.mLiveStreamInfo=mLiveStreamInfo;
        initManager();
    }

    private void initManager() {
        initPlayPath();
        initPlayer();
    }

    private void initPlayPath(){
        if(ijkVideoStreamBeanList!=null){
            ijkVideoStreamBeanList.clear();
        }
        Log.e(TAG,"播放地址="+mLiveStreamInfo.getPlayPath());
        // An empty path returns with the list still null, which makes initPlayer stop right after
        // loading the library.
        if(TextUtils.isEmpty(mLiveStreamInfo.getPlayPath())){
            return;
        }
        ijkVideoStreamBeanList=new ArrayList<>();
        IjkVideoStreamBean ijkVideoStreamBean=new IjkVideoStreamBean();
        ijkVideoStreamBean.setUri(mLiveStreamInfo.getPlayPath());
        ijkVideoStreamBean.setLive(mLiveStreamInfo.isLiveStreaming());
        ijkVideoStreamBean.setEndTime(mLiveStreamInfo.endTime);
        ijkVideoStreamBeanList.add(ijkVideoStreamBean);
    }

    private void initPlayer(){
        // The library is loaded even when setup stops early below.
        mVideoView.loadLibrary();
        if(ijkVideoStreamBeanList==null||ijkVideoStreamBeanList.size()==0){
            return;
        }
        // Without a non-empty token saved under "token", isInit stays false and startPlayer does
        // nothing.
        if(!Utils.notNullOrEmpty(SpUtils.getInstance(context).getString("token",""))){
            return;
        }
        mVideoView.setVideoStream(ijkVideoStreamBeanList);

        //传感器模式
        mVideoView.setAccelerometerEnable(true);

        if(mLiveStreamInfo.isZero){
            mVideoView.isZero();
        }

        mVideoView.setOnOrientationChangedListener(new YXVideoView.OnOrientationChangedListener() {
            @Override
            public void onOrientationChanged(int i) {

            }
        });
        // Reached only after the stream list was handed to the view, which is what startPlayer
        // relies on.
        isInit=true;

    }

    public void startPlayer(){
        if(isInit){
            mVideoView.startFromLastPosition();
        }
    }

    public boolean isPlaying(){
        return mVideoView.isPlaying();
    }

    /**
     * Returns this same object, stored at construction.
     */
    public IJKPlayerServiceManager get(){
        return mPlayManager;
    }

    public void onStop(){
        if(mVideoView!=null){
            mVideoView.onStop();
        }
    }

    public void onDestory(){
        if(mVideoView!=null){
            mVideoView.destroy();
        }
    }

    public void onPause(){
        mVideoView.togglePause();
    }

    public SurfaceRenderView getSurFaceView(){
        return mVideoView.getSurFaceView();
    }

    public void seekTo(int progress,boolean fromUser){
        mVideoView.seekTo(progress,fromUser);
    }
}
