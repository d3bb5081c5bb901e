/*
 * A player view that fakes playback with a main-thread timer. Each tick adds real time times speed
 * to the position, while a background thread reads the duration from metadata. Callers wire the
 * control, error and loading views and the listeners through setters. They set a source with
 * setVideoStream or setVideoURI and then use togglePause, seekTo and friends. Unpaid, non-live
 * playback stops at the trial limit and posts VideoEventEndTime. Touch gestures toggle the
 * controls and adjust volume or brightness.
 */
package com.edu.lzdx.liangjianpro.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.event.VideoEventEndTime;
import com.edu.lzdx.liangjianpro.player.listener.IControlListener;
import com.edu.lzdx.liangjianpro.player.listener.IErrorListener;
import com.edu.lzdx.liangjianpro.player.listener.IPlayerButtonListener;
import com.edu.lzdx.liangjianpro.player.listener.IVideoStateChangeListener;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.frank.ijkvideoplayer.widget.media.IjkVideoStreamBean;
import com.frank.ijkvideoplayer.widget.media.SurfaceRenderView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放控件。这里没有视频解码器，不出画面：播放进度按真实时间（乘倍速）推进，
 * 时长从媒体元数据读取；它维护调用方读取的状态、驱动控制栏，并按约定回调各监听器。
 */
public class YXVideoView extends FrameLayout {
    /**
     * The tick period in milliseconds. Each tick advances the position by TICK × mSpeed.
     */
    private static final int TICK = 1000;
    /** 网络断开 */
    private static final int STATE_NET_DISCONNECTED = 20002;
    /** 无法播放（地址为空） */
    private static final int ERROR_UNKNOWN = 1;

    /**
     * The main looper keeps ticks and duration results on the UI thread, the same thread as
     * touches and setters, so the fields need no locking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the pending tick.
     */
    private final Runnable mTick = this::onTick;
    private SurfaceRenderView mSurfaceView;
    private String mUri;
    private boolean mLive, mPlaying, mBought, mAccelerometerEnable, mHighestQuality, mAdjusting;
    /**
     * Both values are in milliseconds, and a duration of 0 means unknown. While it is unknown,
     * completion never fires and seeks are clamped only at 0.
     */
    private int mPosition, mDuration;
    /**
     * mTryTime is in seconds; reachTryEnd compares it against the position times 1000.
     */
    private long mTryTime, mEndTime;
    private float mSpeed = 1f;
    /**
     * mVolume is the music volume as a fraction from 0 to 1, captured at touch-down and then
     * adjusted by drags.
     */
    private float mDownX, mDownY, mLastY, mVolume;
    private int mTouchSlop;

    private View mVolumeBrightnessContainer, mPlayerControl, mTopMoreControl, mLoadingView, mBgView, mErrorContainer, mBackView;
    private TextView mTvVolumeBrightness, mTvCurrent, mTvTotal;
    private SeekBar mSeekBar;

    private IControlListener mControlListener;
    private IErrorListener mErrorListener;
    private IVideoStateChangeListener mVideoStateChangeListener;
    private IPlayerButtonListener mPlayerButtonListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private OnOrientationChangedListener mOnOrientationChangedListener;

    public YXVideoView(Context context) {
        super(context);
        init();
    }

    public YXVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mSurfaceView = new SurfaceRenderView(getContext());
        // Added first, so views attached later draw above it.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    /**
     * 原生播放库在这里不存在，无需加载
     */
    public void loadLibrary() {
    }

    public void setVideoStream(List<IjkVideoStreamBean> streams) {
        // Only the first stream is used. A null or empty list sets a null source, which start
        // later reports through the error listener.
        IjkVideoStreamBean stream = streams == null || streams.isEmpty() ? null : streams.get(0);
        // This replaces any trial limit set earlier through setTryHistory, so call setTryHistory
        // after this for it to take effect.
        mTryTime = stream == null ? 0 : stream.getEndTime();
        setVideoURI(stream == null ? null : stream.getUri(), stream != null && stream.isLive());
    }

    /**
     * 换源（如切换清晰度），进度从 0 开始，由调用方再 seekTo
     */
    public void setVideoURI(String uri, boolean isLive) {
        mUri = uri;
        mLive = isLive;
        // Position and duration are reset before the background read, so stale values of the old
        // source are never shown. The playing flag is left as it is, so a running timer carries on
        // from 0.
        mPosition = 0;
        mDuration = 0;
        updateProgress();
        readDuration(uri);
    }

    private void readDuration(final String uri) {
        // Live and empty sources keep duration 0, which leaves completion and the upper seek bound
        // off.
        if (TextUtils.isEmpty(uri) || mLive) {
            return;
        }
        // Reading metadata from a network address blocks, so it runs off the main thread.
        new Thread(() -> {
            int duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(uri, new HashMap<String, String>());
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Any failure, including a non-numeric value, leaves duration at 0 through the
                // catch.
                duration = value == null ? 0 : Integer.parseInt(value);
                retriever.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            final int result = duration;
            mHandler.post(() -> {
                // If setVideoURI switched sources while the read ran, the late result is dropped.
                // For example, a read for A that finishes after a switch to B leaves B's duration
                // untouched.
                if (uri.equals(mUri)) {
                    mDuration = result;
                    updateProgress();
                }
            });
        }).start();
    }

    public void setLive(boolean live) {
        mLive = live;
        if (mSeekBar != null) {
            // The seek bar is disabled for live sources, matching seekTo, which ignores them.
            mSeekBar.setEnabled(!live);
        }
    }

    public void isZero() {
        mHighestQuality = true;
    }

    public void setAccelerometerEnable(boolean enable) {
        mAccelerometerEnable = enable;
    }

    public void setOnOrientationChangedListener(OnOrientationChangedListener listener) {
        mOnOrientationChangedListener = listener;
    }

    public SurfaceRenderView getSurFaceView() {
        return mSurfaceView;
    }

    /**
     * 已购买（或已购买并激活）时不限试看
     */
    public void setUserBuyMessage(boolean userBuyFlg, boolean buyFlag, boolean userActivationFlg) {
        // This counts as bought if userBuyFlg is set, or if both buyFlag and userActivationFlg
        // are. For example, buyFlag true with activation false is still limited.
        mBought = userBuyFlg || (buyFlag && userActivationFlg);
    }

    /**
     * @param tryTime 试看秒数，0 为不限
     */
    public void setTryHistory(long tryTime) {
        // Zero or negative means no limit, because reachTryEnd tests mTryTime <= 0.
        mTryTime = tryTime;
    }

    /**
     * 记下最近一次学习记录的结束位置（秒）
     */
    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void startFromLastPosition() {
        // Starts from the current mPosition.
        start();
    }

    private void start() {
        // Calling this while already playing does nothing, so repeated calls never start a second
        // tick chain.
        if (mPlaying) {
            return;
        }
        // The network check comes before the source check, so offline with no source reports the
        // network state 20002, not the error.
        if (!NetWorkUtils.isConnected(getContext())) {
            setVisible(mErrorContainer, true);
            if (mVideoStateChangeListener != null) {
                mVideoStateChangeListener.VideoStateChange(STATE_NET_DISCONNECTED);
            }
            return;
        }
        if (TextUtils.isEmpty(mUri)) {
            setVisible(mErrorContainer, true);
            if (mErrorListener != null) {
                mErrorListener.error(ERROR_UNKNOWN);
            }
            return;
        }
        // Starting past the trial limit pauses again and reposts VideoEventEndTime each time,
        // without setting mPlaying.
        if (reachTryEnd()) {
            return;
        }
        mPlaying = true;
        setVisible(mErrorContainer, false);
        setVisible(mLoadingView, false);
        setVisible(mBgView, false);
        if (mPlayerButtonListener != null) {
            mPlayerButtonListener.startVideo();
        }
        // Any pending tick is removed before the new one is posted, so exactly one chain runs.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK);
    }

    private void pause() {
        // Removal happens even when not playing, so a stray queued tick cannot run after a pause.
        mHandler.removeCallbacks(mTick);
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        if (mPlayerButtonListener != null) {
            mPlayerButtonListener.stopVideo();
        }
    }

    private void onTick() {
        if (!mPlaying) {
            return;
        }
        // The cast truncates. For example, speed 1.5 adds 1500 ms a tick and speed 0.33 adds 330
        // ms.
        mPosition += (int) (TICK * mSpeed);
        // Past a known duration, the position clamps to the end, playback pauses and completion
        // fires once. Live sources run on without end.
        if (!mLive && mDuration > 0 && mPosition >= mDuration) {
            mPosition = mDuration;
            updateProgress();
            pause();
            if (mOnCompletionListener != null) {
                // The listener receives null for the player, so it must not use that argument.
                mOnCompletionListener.onCompletion(null);
            }
            return;
        }
        updateProgress();
        // The next tick is scheduled only when the trial limit was not hit. Otherwise reachTryEnd
        // has already paused.
        if (!reachTryEnd()) {
            mHandler.postDelayed(mTick, TICK);
        }
    }

    /**
     * 未购买时播放到试看时长即暂停，并通知页面显示试看结束
     */
    private boolean reachTryEnd() {
        // This stops only for non-live, unbought sources with a positive limit. For example,
        // mTryTime 300 stops at position 300000 ms or later.
        if (mLive || mBought || mTryTime <= 0 || mPosition < mTryTime * 1000) {
            return false;
        }
        pause();
        // VideoEventEndTime goes out on the default EventBus, so the page learns of it without
        // holding a listener here.
        EventBus.getDefault().post(new VideoEventEndTime());
        return true;
    }

    public void togglePause() {
        if (mPlaying) {
            pause();
        } else {
            start();
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void replay() {
        // The error view is hidden first, and the position is not reset, so replay resumes where
        // it was unless a seek came before.
        setVisible(mErrorContainer, false);
        start();
    }

    public void onStop() {
        pause();
    }

    public void destroy() {
        pause();
        // This also drops queued work on this handler, such as a duration result not yet
        // delivered.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * @param msec 目标位置，毫秒
     */
    public void seekTo(int msec, boolean fromUser) {
        if (mLive) {
            return;
        }
        // For example, with duration 60000, a seek to 90000 lands at 60000 and a seek to -5 lands
        // at 0. With duration unknown, only the lower bound applies.
        mPosition = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        updateProgress();
        // While playing, a seek past the limit pauses at once. While paused, the check waits for
        // the next start.
        if (mPlaying) {
            reachTryEnd();
        }
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setSpeed(float speed) {
        // The new speed takes effect on the next tick.
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    private void updateProgress() {
        if (mSeekBar != null) {
            // With duration 0, the bar's max is 0, so it shows no progress until the duration
            // arrives.
            mSeekBar.setMax(mDuration);
            mSeekBar.setProgress(mPosition);
        }
        if (mTvCurrent != null) {
            mTvCurrent.setText(Utils.changeMS2S(mPosition));
        }
        if (mTvTotal != null) {
            mTvTotal.setText(Utils.changeMS2S(mDuration));
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    // ---------------- 控制栏 ----------------

    public void setVolumeBrightness(View container, ImageView icon, TextView percent) {
        mVolumeBrightnessContainer = container;
        mTvVolumeBrightness = percent;
    }

    public void setMediaControlUI(View playerControl, View topControl, View bottomControl, View topMoreControl) {
        mPlayerControl = playerControl;
        mTopMoreControl = topMoreControl;
    }

    public void setErrorUI(View container, TextView message, Button action) {
        mErrorContainer = container;
        // action must not be null, because its click listener is set unconditionally and runs
        // replay.
        action.setOnClickListener(v -> replay());
    }

    public void setBack(View back) {
        mBackView = back;
        back.setOnClickListener(v -> {
            // In full screen, back first returns to portrait; otherwise it goes to the hosting
            // Activity's back handling.
            if (isFullScreen()) {
                toggleFullScreen();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setRlBackVisible(boolean visible) {
        setVisible(mBackView, visible);
    }

    public void setSeekbar(SeekBar seekBar) {
        mSeekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the time text follows the thumb. Updates from
                // updateProgress have fromUser false, so they leave the text to updateProgress.
                if (fromUser && mTvCurrent != null) {
                    mTvCurrent.setText(Utils.changeMS2S(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied once on release, so playback does not jump during the drag.
                seekTo(seekBar.getProgress(), true);
            }
        });
    }

    public void setTime(TextView current, TextView total) {
        mTvCurrent = current;
        mTvTotal = total;
        // The stored values are filled in at once, so the texts do not wait for the next tick.
        updateProgress();
    }

    public void setPause(ImageView pause, ImageView restart) {
        pause.setOnClickListener(v -> togglePause());
        restart.setOnClickListener(v -> replay());
    }

    /**
     * 更多按钮的点击由 PlayerEntityView 处理
     */
    public void setFullScreen(ImageView fullScreen, ImageView more) {
        fullScreen.setOnClickListener(v -> toggleFullScreen());
    }

    public void setLoading(View loadingView, ProgressBar progress, YXImageView bg) {
        mLoadingView = loadingView;
        mBgView = bg;
    }

    private boolean isFullScreen() {
        // Only the exact LANDSCAPE request counts as full screen; a reverse or sensor landscape
        // request reads as not full.
        return getContext() instanceof Activity
                && ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private void toggleFullScreen() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        boolean full = !isFullScreen();
        // Toggling sets a fixed LANDSCAPE or PORTRAIT request. Both listeners are told after the
        // request is made.
        int orientation = full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        ((Activity) getContext()).setRequestedOrientation(orientation);
        if (mControlListener != null) {
            mControlListener.updateFullScreenButton(full);
        }
        if (mOnOrientationChangedListener != null) {
            mOnOrientationChangedListener.onOrientationChanged(orientation);
        }
    }

    // ---------------- 手势：单击显示/隐藏控制栏，右半边上下滑调音量，左半边调亮度 ----------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                // The start point is recorded, and the music volume is captured as a fraction so
                // later drags adjust from it.
                mDownY = mLastY = event.getY();
                mAdjusting = false;
                AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // A zero maximum would divide by zero, so the fraction falls back to 0.
                mVolume = max > 0 ? (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0;
                // Consuming DOWN is what makes the view receive the MOVE and UP that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adjusting starts only once the finger has moved vertically past the touch slop
                // from the down point. Smaller movement still counts as a tap on UP.
                if (!mAdjusting && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mAdjusting = true;
                }
                if (mAdjusting && getHeight() > 0) {
                    // The change is measured from the last move and scaled by view height, so
                    // dragging up half the height adds 0.5. Upward drags are positive.
                    float delta = (mLastY - event.getY()) / getHeight();
                    // The side is fixed by where the finger went down: the right half sets volume
                    // and the left half sets brightness.
                    if (mDownX > getWidth() / 2f) {
                        changeVolume(delta);
                    } else {
                        changeBrightness(delta);
                    }
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real UP without adjusting toggles the bars; CANCEL does not. Both bars
                // follow mPlayerControl, and without it both are hidden.
                if (!mAdjusting && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    boolean show = mPlayerControl != null && mPlayerControl.getVisibility() != VISIBLE;
                    setVisible(mPlayerControl, show);
                    setVisible(mTopMoreControl, show);
                }
                // The volume and brightness panel is hidden on every release.
                setVisible(mVolumeBrightnessContainer, false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeVolume(float delta) {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The fraction is kept as a float so small drags add up even when the stream has few
        // steps. For example, with max 15, 0.5 + 0.04 = 0.54 rounds to step 8.
        mVolume = Math.max(0, Math.min(1, mVolume + delta));
        // Flags 0 sets the volume without showing the system volume panel.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(mVolume * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
        if (mControlListener != null) {
            mControlListener.changeVolume();
        }
        showVolumeBrightness(mVolume);
    }

    private void changeBrightness(float delta) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A negative value means the window follows the system setting, so adjusting starts from
        // the midpoint 0.5.
        float brightness = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        // The result is clamped to between 0.01 and 1 and applies only to this Activity's window.
        lp.screenBrightness = Math.max(0.01f, Math.min(1, brightness + delta));
        window.setAttributes(lp);
        if (mControlListener != null) {
            mControlListener.changeBrightness();
        }
        showVolumeBrightness(lp.screenBrightness);
    }

    private void showVolumeBrightness(float percent) {
        setVisible(mVolumeBrightnessContainer, true);
        if (mTvVolumeBrightness != null) {
            // The cast truncates, so 0.537 shows as 53%.
            mTvVolumeBrightness.setText((int) (percent * 100) + "%");
        }
    }

    // ---------------- 监听 ----------------

    public void setControlListener(IControlListener listener) {
        mControlListener = listener;
    }

    public void setErrorListener(IErrorListener listener) {
        mErrorListener = listener;
    }

    public void setVideoStateChangeListener(IVideoStateChangeListener listener) {
        mVideoStateChangeListener = listener;
    }

    public void setPlayerButtonUpdateListener(IPlayerButtonListener listener) {
        mPlayerButtonListener = listener;
    }

    /**
     * The listener is stored as given; null turns completion callbacks off, since onTick checks
     * for null.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }
}
