/*
 * Compound live-stream view that holds a start overlay above a PlayerEntityView and switches
 * between portrait and full-screen layouts. The two-argument constructor inflates the layout and
 * sizes the overlay at 16:9. setup then loads the stream into the player and wires the play
 * button, which starts playback and hides the overlay. The host must forward resume, stop and
 * destroy to resumePlay, onStop and onDestroy. Orientation changes arrive through
 * onConfigurationChanged, which picks toPortrait or toFullScreen from the Activity's requested
 * orientation.
 */
package com.edu.lzdx.liangjianpro.player.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.player.entity.LiveStreamInfo;
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils;

/**
 * description: 直播播放器
 */

public class LivePlayer extends LinearLayout {

    //相关的全局变量
    PlayerEntityView videoView;

    //----------------------------------------------------playRl
    RelativeLayout playRl;
    ImageView playIv;

    //----------------------------------------------------直播详情包装
    RelativeLayout rlLiveDetail;

    //----------------------------------------------------聊天包装
    RelativeLayout rlChatRoom;

    //数据
    LiveStreamInfo mLiveStreamInfo;
    private Context mContext;

    ProgressDialog mDialog;

    /**
     * Only calls super: every view field and mContext stay null, and only the lifecycle methods
     * guard against that.
     */
    public LivePlayer(Context context) {
        super(context);
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = getContext();

        // Attaching to this makes the layout's children part of this LinearLayout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.live_player, this, true);

        videoView = findViewById(R.id.videoView);

        playRl = findViewById(R.id.play_rl);
        playIv = findViewById(R.id.play_iv);


        rlChatRoom = findViewById(R.id.rl_chatRoom);

        rlLiveDetail = findViewById(R.id.rl_live_detail);

        mDialog = new ProgressDialog(mContext);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("请稍等...");
        mDialog.setCanceledOnTouchOutside(false);

        // UiSizeUtils casts the context, so this view must be inflated with an Activity context.
        UiSizeUtils.setPlayerHeight(context, playRl);
    }

    public void setup(LiveStreamInfo liveStreamInfo, Context mContext) {
        //传入数据
        mLiveStreamInfo = liveStreamInfo;

        // This replaces the constructor's context. initPlayer sizes the player with this one, so
        // it must be an Activity.
        this.mContext = mContext;

        // The overlay is shown again on each setup, so a new stream waits for a tap before
        // playing.
        playRl.setVisibility(VISIBLE);

        //初始化直播数据
        videoView.initPlayerManager(mLiveStreamInfo);

        playIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.startPlayer();
                playRl.setVisibility(GONE);

            }
        });

    }

    //初始化直播数据
    public void initLive(LiveStreamInfo liveStreamInfo) {

        // Reloads the stream without touching the overlay or the click listener, unlike setup.
        mLiveStreamInfo = liveStreamInfo;
        videoView.initPlayerManager(mLiveStreamInfo);
    }

    //初始化view
    public void initPlayer() {

        UiSizeUtils.setPlayerHeight(mContext, videoView);
    }

    //在onResume的时候播放
    public void resumePlay() {
        if (videoView!=null) {
            videoView.onResume();
        }
    }

    //----------------------------------------------------对外暴露方法（一定要写可否则资源释放不了）
    public void onStop() {

        if (videoView!=null) {
            videoView.onStop();
        }

    }

    public void onDestroy() {

        if (videoView!=null) {
            videoView.onDestroy();
        }

    }

    //配置改变重新调用
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The choice follows the orientation the Activity requested, not newConfig, so any
        // requested value other than portrait leads to full screen.
        if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            toPortrait();
        } else {
            toFullScreen();
        }

    }

    //全屏模式
    public void toFullScreen() {

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();

        // MATCH_PARENT lets the player fill the space left once the detail and chat panes are
        // gone.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(layoutParams);

        rlLiveDetail.setVisibility(GONE);
        rlChatRoom.setVisibility(GONE);

        // getHeight still reports the previous size here, because the new params take effect only
        // on the next layout pass.
        Log.e("ContentValues", "toFullScreen 播放器高度" + videoView.getHeight());

    }

    //竖屏模式
    public void toPortrait() {

        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The player height returns to 16:9 of the width, and then the detail and chat panes are
        // shown again.
        setPlayerHeight((Activity) getContext());

        rlLiveDetail.setVisibility(VISIBLE);
        rlChatRoom.setVisibility(VISIBLE);

    }

    private synchronized void setPlayerHeight(Activity activity){

        UiSizeUtils.setPlayerHeight(activity, videoView);
    }


}
