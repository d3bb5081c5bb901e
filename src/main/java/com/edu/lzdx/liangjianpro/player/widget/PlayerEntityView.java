/*
 * Wraps a YXVideoView in an inflated player layout and hands it the loading, error, seek, time,
 * pause, full-screen and volume/brightness views, so the video view drives them. This view reacts
 * to the video view's callbacks by swapping icons and error texts. Playback goes through an
 * IJKPlayerServiceManager that initPlayerManager builds from a LiveStreamInfo and startPlayer
 * starts, so initPlayerManager must be called first. The host's onStop, onResume and onDestroy
 * calls set mIsPlayingStop, which also pauses a stay-time counter. That counter ticks once a
 * second and posts AddRecordEvent on the EventBus once 15 ticks have been counted.
 */
package com.edu.lzdx.liangjianpro.player.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.event.AddRecordEvent;
import com.edu.lzdx.liangjianpro.event.NextEvent;
import com.edu.lzdx.liangjianpro.player.entity.LiveStreamInfo;
import com.edu.lzdx.liangjianpro.player.listener.IControlListener;
import com.edu.lzdx.liangjianpro.player.listener.IErrorListener;
import com.edu.lzdx.liangjianpro.player.listener.IPlayerButtonListener;
import com.edu.lzdx.liangjianpro.player.listener.IVideoStateChangeListener;
import com.edu.lzdx.liangjianpro.player.manager.IJKPlayerServiceManager;
import com.edu.lzdx.liangjianpro.player.utils.ScreenUtils;
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.FloatWindowService;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.PlayerDesign;
import com.edu.lzdx.liangjianpro.utils.L;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerEntityView extends RelativeLayout {
    /**
     * 视频view
     */
    private YXVideoView mYXVideoView;

    /**
     * loading背景
     */
    private YXImageView mImgLoadingBg;

    /**
     * Loading 菊花
     */
    private ProgressBar mProgressLoading;

    /**
     * Loading 布局
     */
    private RelativeLayout mLoadingView;

    /**
     * 错误描述文字
     */
    private TextView mTvErrorMessage;

    /**
     * 重试按钮
     */
    private Button mBtnErrorAction;

    /**
     * 错误布局容器
     */
    private LinearLayout mLlErrorContainer;

    /**
     * 播放结束背景
     */
    private YXImageView mImgActivityBg;

    /**
     * 播放UI父容器
     */
    private RelativeLayout mPlayLayout;

    /**
     * 顶部状态栏
     */
    private TopControlView mTopControlUi;

    /**
     * 暂停按钮
     */
    private ImageView mImgActivityPause;

    /**
     * 当前播放时间
     */
    private TextView mTvCurrentPosition;

    /**
     * 进度控制器
     */
    private SeekBar mSeekbar;

    /**
     * 视频总时长
     */
    private TextView mTvTotalPosition;

    /**
     * 直播播放时间
     */
    private RelativeLayout mLlTime;

    /**
     * 播放控制seekbar容器
     */
    private LinearLayout mLlSeekbar;

    /**
     * 全屏按钮
     */
    private ImageView mImgFullScreen;

    // 视频类型（高清，标清）
    private TextView tv_bottom_video_type;

    // 顶部更多按钮
    private ImageView iv_more;

    // 顶部布局

    private RelativeLayout topMoreControlUI;

    /**
     * 右侧按钮布局
     */
    private LinearLayout mLlBottomRight;

    /**
     * 底部播放控制
     */
    private RelativeLayout mRlBottomControl;

    /**
     * 小屏播放控制
     */
    private RelativeLayout mLlPlayerControl;

    /**
     * 点击重新播放
     */
    private ImageView mImgLiveRestart;

    /**
     * 后退
     */
    private RelativeLayout mRlToBack;

    /**
     * 标题
     */
    private RelativeLayout mRlAbove;

    /**
     * 是否已停止播放
     */
    private boolean mIsPlayingStop = false;
    /**
     * Root container; setPlayerHeightForFullScreen stretches it to match its parent in both
     * directions.
     */
    private RelativeLayout mRlRoot;

    /**
     * Volume/brightness overlay, made of this icon, the text below and their container; setUI
     * hands all three to the video view, and the control listener only swaps this icon between the
     * volume and brightness drawables.
     */
    private ImageView ivVolumeBrightness;
    private TextView tvVolumeBrightness;
    private View llVolumeBrightnessContainer;
    /**
     * Optional callback for the top "more" button; clicks are ignored while it is null.
     */
    private PlayerEntityView.OnClickTopMore onClickTopMore;

    public void setOnClickTopMore(OnClickTopMore onClickTopMore) {
        this.onClickTopMore = onClickTopMore;
    }

    public interface OnClickTopMore {
        void onClick();
    }

    private OnClickVideoType onClickVideoType;

    /**
     * Stores the callback for taps on the video-type label; isAudio true hides the label with
     * GONE, so it takes no space, and false shows it.
     */
    public void setOnClickVideoType(OnClickVideoType onClickVideoType, boolean isAudio) {
        this.onClickVideoType = onClickVideoType;
        if (isAudio) {
            tv_bottom_video_type.setVisibility(GONE);
        } else {
            tv_bottom_video_type.setVisibility(VISIBLE);
        }
    }

    public void setVideoTypeText(@NonNull String text) {
        tv_bottom_video_type.setText(text);
    }

    public void setVideoTypeText(@NonNull int res) {
        tv_bottom_video_type.setText(res);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setVideoTypeTextVisible(int visibility) {
        tv_bottom_video_type.setVisibility(visibility);
    }

    public interface OnClickVideoType {
        void onClick();
    }

    private Boolean isLive = false;

    /**
     * Stores the flag and also forwards it to the video view.
     */
    public void isLive(Boolean isLive) {
        this.isLive = isLive;
        mYXVideoView.setLive(isLive);
    }

    /**
     * Only the XML-inflation constructor exists, so this view must come from a layout. Field
     * initializers such as mContext, mHandler and timeRunnable run before this body calls
     * initView.
     */
    public PlayerEntityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Null until initPlayerManager gets a non-null stream that is not preparing. onStop, onResume,
     * getPlayStatus and onDestroy check for null before using it.
     */
    private IJKPlayerServiceManager mIjkPlayerServiceManager;

    private void initView() {
        // Children must be inflated into this view (attach true) before initId looks them up, and
        // setUI and setVideoListener then rely on the fields initId filled.
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_entity, this, true);

        initId();

        setUI();

        setVideoListener();

        //调整底部控制按钮UI
        UiSizeUtils.setSeekbarPadding(mContext, mSeekbar);

    }

    private void initId() {
        mYXVideoView = (YXVideoView) findViewById(R.id.playerView);
        mImgLoadingBg = (YXImageView) findViewById(R.id.img_loading_bg);
        mProgressLoading = (ProgressBar) findViewById(R.id.progress_loading);
        mLoadingView = (RelativeLayout) findViewById(R.id.loadingView);
        mTvErrorMessage = (TextView) findViewById(R.id.tv_error_message);
        mBtnErrorAction = (Button) findViewById(R.id.btn_error_action);
        mLlErrorContainer = (LinearLayout) findViewById(R.id.ll_error_container);
        mImgActivityBg = (YXImageView) findViewById(R.id.img_activity_bg);
        mPlayLayout = (RelativeLayout) findViewById(R.id.play_layout);
        mTopControlUi = (TopControlView) findViewById(R.id.top_control_ui);
        mImgActivityPause = (ImageView) findViewById(R.id.img_activity_pause);
        mTvCurrentPosition = (TextView) findViewById(R.id.tv_current_position);
        mSeekbar = (SeekBar) findViewById(R.id.seekbar);
        mTvTotalPosition = (TextView) findViewById(R.id.tv_total_position);
        mLlTime = (RelativeLayout) findViewById(R.id.ll_time);
        mLlSeekbar = (LinearLayout) findViewById(R.id.ll_seekbar);
        mImgFullScreen = (ImageView) findViewById(R.id.img_full_Screen);
        mLlBottomRight = (LinearLayout) findViewById(R.id.ll_bottom_right);
        mRlBottomControl = (RelativeLayout) findViewById(R.id.rl_bottom_control);
        topMoreControlUI = (RelativeLayout) findViewById(R.id.rl_top_control);
        iv_more = (ImageView) findViewById(R.id.iv_video_more);
        mLlPlayerControl = (RelativeLayout) findViewById(R.id.ll_player_control);
        mImgLiveRestart = (ImageView) findViewById(R.id.img_live_restart);
        mRlToBack = (RelativeLayout) findViewById(R.id.rl_to_back);
        mRlAbove = (RelativeLayout) findViewById(R.id.rl_above);
        mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        llVolumeBrightnessContainer = findViewById(R.id.ll_volume_brightness_container);
        ivVolumeBrightness = (ImageView) findViewById(R.id.iv_volume_brightness);
        tvVolumeBrightness = (TextView) findViewById(R.id.tv_volume_brightness);
        tv_bottom_video_type= (TextView) findViewById(R.id.tv_bottom_video_type);

        // 更多 对外开放按钮
        iv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickTopMore != null) {
                    onClickTopMore.onClick();
                }
            }
        });

        tv_bottom_video_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickVideoType != null) {
                    onClickVideoType.onClick();
                }
            }
        });
    }

    /**
     * Hands each child view to the video view, which then shows, hides and updates them itself;
     * this view keeps its own references only for the icon and text changes made in the listeners.
     */
    private void setUI() {
        mYXVideoView.setVolumeBrightness(llVolumeBrightnessContainer, ivVolumeBrightness, tvVolumeBrightness);
        mYXVideoView.setMediaControlUI(mLlPlayerControl, mTopControlUi, mRlBottomControl, topMoreControlUI);
        mYXVideoView.setErrorUI(mLlErrorContainer, mTvErrorMessage, mBtnErrorAction);
        mYXVideoView.setBack(mRlToBack);
        mYXVideoView.setSeekbar(mSeekbar);
        mYXVideoView.setTime(mTvCurrentPosition, mTvTotalPosition);
        mYXVideoView.setPause(mImgActivityPause, mImgLiveRestart);
        mYXVideoView.setFullScreen(mImgFullScreen, iv_more);
        mYXVideoView.setLoading(mLoadingView, mProgressLoading, mImgLoadingBg);
    }

    public void setRlBackVisible(boolean visiblity){
        mYXVideoView.setRlBackVisible(visiblity);
    }

    private void setVideoListener() {
        //播放器逻辑监听
        mYXVideoView.setControlListener(new IControlListener() {
            @Override
            public void updateFullScreenButton(boolean isFullScreen) {
                if (isFullScreen) {
                    mImgFullScreen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.yx_live_portrait_selector));
                } else {
                    mImgFullScreen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.yx_live_fullscreen_selector));
                }
            }

            @Override
            public void changeVolume() {
                ivVolumeBrightness.setImageResource(R.drawable.ic_volume);
            }

            @Override
            public void changeBrightness() {
                ivVolumeBrightness.setImageResource(R.drawable.ic_brightness);
            }
        });

        mYXVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                //播放完成直接继续播放下一条
                EventBus.getDefault().post(new NextEvent("success"));
            }
        });

        //播放器错误监听
        mYXVideoView.setErrorListener(new IErrorListener() {
            @Override
            public void error(int what) {
                // Codes -1010, -1004 and 200 share the error_no_sup text, -110 gets error_timeout,
                // and 1 and 100 get error_service; each of these sets the button to retrieve. Any
                // other code only calls replay and leaves the error texts as they were.
                switch (what) {
                    case -1010:
                        mTvErrorMessage.setText(getResources().getString(R.string.error_no_sup));
                        mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
                        break;
                    case -1004:
                        mTvErrorMessage.setText(getResources().getString(R.string.error_no_sup));
                        mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
                        break;
                    case -110:
                        mTvErrorMessage.setText(getResources().getString(R.string.error_timeout));
                        mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
                        break;
                    case 1:
                    case 100:
                        mTvErrorMessage.setText(getResources().getString(R.string.error_service));
                        mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
                        break;
                    case 200:
                        mTvErrorMessage.setText(getResources().getString(R.string.error_no_sup));
                        mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
                        break;
                    default:
                        //其他错误重新播放
                        mYXVideoView.replay();
                        break;
                }
            }
        });

        mYXVideoView.setVideoStateChangeListener(new IVideoStateChangeListener() {
            @Override
            public void VideoStateChange(int state) {
                // Only these two states change the error texts; any other state is ignored here.
                switch (state) {
                    // wifi断开
                    case 20001:
                        mTvErrorMessage.setText(getResources().getString(R.string.error_wifi_disconnected));
                        mBtnErrorAction.setText(getResources().getString(R.string.continue_play_4g));
                        break;
                    // 网络断开
                    case 20002:
                        mTvErrorMessage.setText(getResources().getString(R.string.error_net_disconnected));
                        mBtnErrorAction.setText(getResources().getString(R.string.continue_play));
                        break;
                }
            }
        });

        // Keeps the pause button in step with playback: the pause drawable while playing, the
        // start drawable when stopped.
        mYXVideoView.setPlayerButtonUpdateListener(new IPlayerButtonListener() {
            @Override
            public void startVideo() {
                mImgActivityPause.setImageResource(R.drawable.ic_play_pause_selector);
            }

            @Override
            public void stopVideo() {
                mImgActivityPause.setImageResource(R.drawable.ic_play_start_selector);
            }
        });
    }

    /**
     * 设置播放状态图标
     */
    public void setPlayImag() {
        // Same drawable that startVideo sets, so the button shows the playing state.
        mImgActivityPause.setImageResource(R.drawable.ic_play_pause_selector);
    }

    /**
     * Set during field initialization, which runs before the constructor body calls initView, so
     * initView can already pass it to UiSizeUtils.
     */
    private Context mContext = getContext();

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape and reverse landscape both count as full screen, and the root is stretched to
        // its parent. Any other orientation lets UiSizeUtils set the play layout's height.
        if ((ScreenUtils.getScreenOrientation(mContext) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (ScreenUtils.getScreenOrientation(mContext) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
            setPlayerHeightForFullScreen();
        } else {
            setPlayerHeightForPortrait();
        }
    }


    /**
     * 设置小屏时候的控制UI的高度
     */
    public synchronized void setPlayerHeightForPortrait() {
        // Resizes mPlayLayout, whereas the full-screen path resizes mRlRoot instead.
        UiSizeUtils.setPlayerHeight(mContext, mPlayLayout);
    }

    /**
     * 设置播放器全屏
     */
    public void setPlayerHeightForFullScreen() {
        ViewGroup.LayoutParams params = mRlRoot.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mRlRoot.setLayoutParams(params);
    }


    private LiveStreamInfo mLiveStream;

    /**
     * Always stores the stream, but builds a manager only for a non-null stream that is not
     * preparing.
     */
    public void initPlayerManager(LiveStreamInfo liveStream) {
        this.mLiveStream = liveStream;
        if (liveStream != null && !liveStream.isPreparing()) {
            mIjkPlayerServiceManager = new IJKPlayerServiceManager(getContext(), mYXVideoView, liveStream);
        }
    }

    public void startPlayer() {
        // Same non-null and not-preparing checks as initPlayerManager, plus canPlay, so the
        // manager exists here as long as initPlayerManager was called with this stream; otherwise
        // nothing happens.
        if (mLiveStream != null && !mLiveStream.isPreparing() && mLiveStream.canPlay()) {
            mIjkPlayerServiceManager.startPlayer();
            // Closes the floating audio player's notification if it is playing, then clears the
            // stop flag so the stay-time counter counts again.
            setAudioStop();
            mIsPlayingStop = false;
            // The counting thread is started at most once per view; later calls leave the running
            // tick loop as it is.
            if (thread == null) {
                thread = new Thread(timeRunnable);
                thread.start();
            }


        }
    }

    public void onResume() {
        // When onStop paused playback the flag is still set, so the manager's onPause is called
        // instead of resuming. Otherwise only the pause icon is reset to the playing state.
        if (mIsPlayingStop && mIjkPlayerServiceManager != null) {
            mIjkPlayerServiceManager.onPause();
        } else if (mImgActivityPause != null) {
            setPlayImag();
        }
    }

    public void onStop() {
        // Pauses only when actually playing, and sets mIsPlayingStop so that onResume and the
        // stay-time counter both see the stop.
        if (mIjkPlayerServiceManager != null && mIjkPlayerServiceManager.isPlaying()) {
            L.d("2");
            mIjkPlayerServiceManager.onPause();
            mIsPlayingStop = true;

            L.d("onStop");
        }
    }

    public boolean getPlayStatus() {
        // False while no manager has been built.
        if (mIjkPlayerServiceManager != null && mIjkPlayerServiceManager.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    public void onDestroy() {
        // stopThread is set even without a manager, so the stay-time loop ends after its next
        // tick.
        if (mIjkPlayerServiceManager != null) {
            mIjkPlayerServiceManager.onDestory();
            mIsPlayingStop = true;
        }

        stopThread = true;
    }

    /**
     * 设置背景图片
     */
    public void setBg(final String bg, Context mContext) {
        // Loads into the loading background and shows the placeholder meanwhile; uses the passed
        // context rather than this view's.
        GlideManager.getInstance().glideLoad(mContext, bg, R.mipmap.column_bg_placeholder, mImgLoadingBg);
    }

    /**
     * 关闭音频播放器
     */
    private void setAudioStop() {
        new FloatWindowService();
        // Reads the audio player from a static accessor. A null player, or any failure in
        // isPlaying or closeNotification, is caught and only printed, so startPlayer carries on
        // either way.
        PlayerDesign player = FloatWindowService.getPlayer();
        try {
            if (player.isPlaying()) {
                player.closeNotification(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 播放器播放倍速设置
     */
    public void setSpeed(float speed) {
        mYXVideoView.setSpeed(speed);

    }

    /**
     * 获取当前播放倍速
     */
    public float getSpeed() {
        return mYXVideoView.getSpeed();
    }


    /**
     * 获取视频view
     */
    public YXVideoView getVideoView() {
        return mYXVideoView;
    }

    /**
     * Seconds counted while not stopped; callers read and reset the count through getStayTime and
     * setStayTime.
     */
    int stayTime = 0;
    /**
     * Created once by startPlayer; it runs only the first tick, and every later tick comes from
     * mHandler.
     */
    Thread thread;
    /**
     * Set by onDestroy or setStopThread; the runnable checks it after each tick and stops
     * reposting itself.
     */
    boolean stopThread = false;

    /**
     * Bound to the looper of the thread that builds this view, so every tick after the first runs
     * on that thread.
     */
    private Handler mHandler = new Handler();
    // 每秒累计一次停留时间，满15秒后发送记录事件
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // While stopped, ticks still repost but do not count. Example: after 15 counted ticks
            // stayTime is 15 and the event is posted, and it is posted again on every later
            // counted tick until setStayTime lowers the count.
            if (!mIsPlayingStop) {
                stayTime++;
                if (stayTime >= 15) {

                    EventBus.getDefault().post(new AddRecordEvent(true));

                }
                L.d("stayTime: " + stayTime);
            }
            // Without the flag the runnable reschedules itself every 1000 ms with no end.
            if (!stopThread)
                mHandler.postDelayed(this, 1000);
        }
    };

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public int getCurrentPosition() {
        return mYXVideoView.getCurrentPosition();
    }

    public int getDuration() {
        return mYXVideoView.getDuration();
    }

    /**
     * time is in seconds and is converted to milliseconds, so 90 becomes 90000; needs
     * initPlayerManager to have built a manager first.
     */
    public void seekTo(int time, boolean isPlay) {
        mIjkPlayerServiceManager.seekTo(time * 1000, isPlay);
    }

    /**
     * Lets callers pause or resume the stay-time count without touching playback.
     */
    public void setmIsPlayingStop(boolean mIsPlayingStop) {
        this.mIsPlayingStop = mIsPlayingStop;
    }

    /**
     * true ends the tick loop after its next run. Once the loop has ended, setting it false does
     * not restart it, because startPlayer starts a thread only while thread is null.
     */
    public void setStopThread(boolean stopThread) {
        this.stopThread = stopThread;
    }

    public boolean getStopThread() {
        return this.stopThread;
    }
}
