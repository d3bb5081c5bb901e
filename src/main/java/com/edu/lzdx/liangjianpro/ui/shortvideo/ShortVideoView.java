/*
 * A RelativeLayout that inflates the short-video player layout, hands its loading, error, seek,
 * time, pause and volume/brightness views to the inner YXShortVideoView, and turns that view's
 * callbacks into icon and text changes. Playback goes through an IJKPlayerShortVideoServicemanager
 * that initPlayerManager creates. startPlayer, onStop and onDestroy forward to that manager.
 * initPlayerManager must be given a non-null item before startPlayer does anything. Playback
 * completion is passed outward to the PlayCompletetionListener set through setCompleteListener.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.RecommandShortVideoBean;
import com.edu.lzdx.liangjianpro.player.listener.IControlListener;
import com.edu.lzdx.liangjianpro.player.listener.IErrorListener;
import com.edu.lzdx.liangjianpro.player.listener.IPlayerButtonListener;
import com.edu.lzdx.liangjianpro.player.listener.IVideoStateChangeListener;
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils;
import com.edu.lzdx.liangjianpro.player.widget.YXImageView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ShortVideoView extends RelativeLayout {

  private TextView mTvCurrentPosition;
  private TextView mTvTotalPosition;
  private Context mContext;
  private SeekBar mSeekbar;
  private YXShortVideoView mYXVideoView;
  private View llVolumeBrightnessContainer;
  private ImageView ivVolumeBrightness;
  private TextView tvVolumeBrightness;
  private RelativeLayout mLoadingView;
  private ProgressBar mProgressLoading;
  private YXImageView mImgLoadingBg;
  private RelativeLayout mRlBottomControl;
  private RelativeLayout mLlPlayerControl;
  private ImageView mImgActivityPause;
  private TextView mTvErrorMessage;
  private Button mBtnErrorAction;
  private LinearLayout mLlErrorContainer;
  private RelativeLayout mPlayLayout;
  /**
   * Last item given to initPlayerManager, kept even when null; startPlayer checks this field
   * rather than the manager.
   */
  private RecommandShortVideoBean.DataBean.ListBean mLiveStream;

  /**
   * Null until initPlayerManager gets a non-null item.
   */
  private IJKPlayerShortVideoServicemanager mIjkPlayerServiceManager; //ijkplayer服务管理类

  public ShortVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = getContext();
    initView();
  }

  public void setCompleteListener(PlayCompletetionListener completeListener) {
    this.playCompletetionListener = completeListener;
  }

  /**
   * Order matters: the inflate attaches the layout to this view so initId can find its children,
   * and setUI and setVideoListener need the fields initId fills.
   */
  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.short_video_view, this, true);
    initId();
    setUI();
    setVideoListener();
    UiSizeUtils.setSeekbarPadding(mContext, mSeekbar);
  }

  private void initId() {
    mYXVideoView = findViewById(R.id.playerView);
    mImgLoadingBg = findViewById(R.id.img_loading_bg);
    mProgressLoading = findViewById(R.id.progress_loading);
    mLoadingView = findViewById(R.id.loadingView);
    mTvErrorMessage = findViewById(R.id.tv_error_message);
    mBtnErrorAction = findViewById(R.id.btn_error_action);
    mLlErrorContainer = findViewById(R.id.ll_error_container);
    mPlayLayout = findViewById(R.id.play_layout);
    mTvCurrentPosition = findViewById(R.id.tv_current_position);
    mSeekbar = findViewById(R.id.seekbar);
    mTvTotalPosition = findViewById(R.id.tv_total_position);
    mSeekbar = findViewById(R.id.seekbar);
    mLlPlayerControl = findViewById(R.id.ll_player_control);
    mRlBottomControl = findViewById(R.id.rl_bottom_control);
    llVolumeBrightnessContainer = findViewById(R.id.ll_volume_brightness_container);
    ivVolumeBrightness = (ImageView) findViewById(R.id.iv_volume_brightness);
    tvVolumeBrightness = (TextView) findViewById(R.id.tv_volume_brightness);
    mImgActivityPause = findViewById(R.id.img_activity_pause);
  }

  /**
   * The player view is given these views so it can drive them itself. This class keeps its own
   * references only to change icons and texts in the listeners below.
   */
  private void setUI() {
    mYXVideoView.setVolumeBrightness(llVolumeBrightnessContainer, ivVolumeBrightness,
        tvVolumeBrightness);
    mYXVideoView.setMediaControlUI(mLlPlayerControl, mRlBottomControl);
    mYXVideoView.setErrorUI(mLlErrorContainer, mTvErrorMessage, mBtnErrorAction);
    mYXVideoView.setSeekbar(mSeekbar);
    mYXVideoView.setTime(mTvCurrentPosition, mTvTotalPosition);
    mYXVideoView.setPause(mImgActivityPause);
    mYXVideoView.setLoading(mLoadingView, mProgressLoading, mImgLoadingBg);
  }
  /**
   * Shows the same pause selector that the startVideo callback sets.
   */
  public void setPlayImag(){
    mImgActivityPause.setImageResource(R.drawable.ic_play_pause_selector);
  }
  public void setHideProgress(){
    // INVISIBLE hides the bottom control bar but keeps its space in the layout.
    mRlBottomControl.setVisibility(INVISIBLE);
  }
  private void setVideoListener() {
    // For volume and brightness gestures this listener only switches the icon; the full-screen
    // callback does nothing.
    mYXVideoView.setControlListener(new IControlListener() {

      @Override
      public void changeVolume() {
        ivVolumeBrightness.setImageResource(R.drawable.ic_volume);
      }

      @Override
      public void changeBrightness() {
        ivVolumeBrightness.setImageResource(R.drawable.ic_brightness);
      }

      @Override
      public void updateFullScreenButton(boolean isFullScreen) {
      }
    });
    // Keeps the pause button icon in step with playback: startVideo sets the pause selector and
    // stopVideo sets the start selector.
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
    mYXVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(IMediaPlayer iMediaPlayer) {
        // With no listener set, completion is ignored.
        if (playCompletetionListener != null) {
          playCompletetionListener.playComplete();
        }
      }
    });
    mYXVideoView.setErrorListener(new IErrorListener() {

      @Override
      public void error(int code) {
        // Known codes only set the error message and button text. Code -110 gets the timeout
        // message, 1 and 100 get the service message, and -1010, -1004 and 200 get the unsupported
        // message. Each of them labels the button with the retrieve string.
        switch (code) {
          case -110:
            mTvErrorMessage.setText(getResources().getString(R.string.error_timeout));
            mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
            break;
          case 1://MediaPlayer.MEDIA_ERROR_UNKNOWN
          case 100://MediaPlayer.MEDIA_ERROR_SERVER_DIED
            mTvErrorMessage.setText(getResources().getString(R.string.error_service));
            mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
            break;
          case -1010://MediaPlayer.MEDIA_ERROR_UNSUPPORTED
          case -1004://MediaPlayer.MEDIA_ERROR_IO
          case 200://MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK
            mTvErrorMessage.setText(getResources().getString(R.string.error_no_sup));
            mBtnErrorAction.setText(getResources().getString(R.string.retrieve));
            break;
          default:
            // Any other code, for example 3, leaves the error texts as they were and calls replay
            // instead.
            mYXVideoView.replay();
            break;
        }
      }
    });
    mYXVideoView.setVideoStateChangeListener(new IVideoStateChangeListener() {
      @Override
      public void VideoStateChange(int videoState) {
        // States 20001 and 20002 set the Wi-Fi-lost and network-lost messages with their own
        // button labels. Every other state leaves the texts unchanged.
        switch (videoState) {
          case 20001:
            mTvErrorMessage.setText(getResources().getString(R.string.error_wifi_disconnected));
            mBtnErrorAction.setText(getResources().getString(R.string.continue_play_4g));
            break;
          case 20002:
            mTvErrorMessage.setText(getResources().getString(R.string.error_net_disconnected));
            mBtnErrorAction.setText(getResources().getString(R.string.continue_play));
            break;
          default:
            break;
        }
      }
    });
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Recomputes the player height after a configuration change such as rotation.
    setPlayerHeightForPortrait();
  }

  public synchronized void setPlayerHeightForPortrait() {
    UiSizeUtils.setPlayerHeight(mContext, mPlayLayout);
  }
  //初始化视频播放服务管理类
  public void initPlayerManager(RecommandShortVideoBean.DataBean.ListBean mLiveStream) {
    // Storing null makes startPlayer do nothing, but a manager built by an earlier call stays in
    // place for onStop and onDestroy.
    this.mLiveStream = mLiveStream;
    if (mLiveStream != null) {
      // A new manager is built on every call with a non-null item.
      mIjkPlayerServiceManager = new IJKPlayerShortVideoServicemanager(getContext(), mYXVideoView,
          mLiveStream);
    }
  }

  public void startPlayer() {
    // Safe to call the manager here: a non-null mLiveStream means initPlayerManager built one in
    // the same call.
    if (mLiveStream != null) {
      mIjkPlayerServiceManager.startPlayer();
    }
  }

  public void onStop() {
    // Pauses only while playing, so a stopped or never-started player is left alone.
    if (mIjkPlayerServiceManager != null && mIjkPlayerServiceManager.isPlaying()) {
      mIjkPlayerServiceManager.onPause();
    }
  }

  public void onDestroy() {
    if (mIjkPlayerServiceManager != null) {
      mIjkPlayerServiceManager.onDestory();
    }
  }

  /**
   * Package-private, so only classes in this package can implement it.
   */
  interface PlayCompletetionListener {
    void playComplete();
  }
  private PlayCompletetionListener playCompletetionListener;
}
