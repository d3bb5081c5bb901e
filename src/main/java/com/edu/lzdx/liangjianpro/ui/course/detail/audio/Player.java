/*
 * Streams one audio lesson at a time through a single Android MediaPlayer and reports listening
 * progress to the server. setData stores the lesson and purchase context, then resets the player
 * and starts asynchronous preparation. onPrepared optionally starts or seeks, and starts a
 * one-second tick that counts played seconds in stayTime while isPause is false. Counted seconds
 * are posted by addStudyRecordV2 after five counted seconds, on pause, on completion and before
 * release. onCompletion and onSeekComplete apply a preview limit to unpurchased lessons, and
 * completion may post an AudioNextEvent so a subscriber loads the next lesson.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.AddRecordV2Bean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexBean;
import com.edu.lzdx.liangjianpro.event.AudioNextEvent;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 音频播放逻辑
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * Created once in the constructor and reused for every lesson through reset in init.
     */
    public MediaPlayer mediaPlayer; // 媒体播放器
    /**
     * Last buffering percentage passed to onBufferingUpdate.
     */
    public int percent = 0;
    /**
     * Set false by setData and true at the end of onPrepared, so callers can tell whether the
     * current source has finished preparing.
     */
    public boolean isPrepared = false;
    int contentId = 0;
    String title;
    int time = 0;
    int productId = 0;
    int planId;
    boolean needPlay = false;
    Context context;
    /**
     * Index of the current lesson in indexList, used for the reported file size and for both
     * preview-limit checks.
     */
    int position;
    List<ColumnIndexBean.DataBean.ListBean> indexList;
    /**
     * Resume point in seconds; onPrepared multiplies it by 1000 for seekTo.
     */
    int startTime;
    /**
     * Seconds counted while playing since the last sent report; addStudyRecordV2 zeroes it when it
     * sends.
     */
    int stayTime = 0;
    boolean isShown = false;
    /**
     * When buyFlag and userBuyFlg are both false, the lesson is subject to the previewNum limit.
     */
    boolean buyFlag;
    boolean userBuyFlg;
    /**
     * Runs timeRunnable once to begin the tick chain; non-null means the chain is already running,
     * so onPrepared does not start another.
     */
    Thread thread;
    /**
     * Created with the no-arg constructor, so it posts to the Looper of the thread that built this
     * Player, and every tick after the first runs there.
     */
    private Handler mHandler = new Handler();   //每秒调度一次计时任务
    /**
     * Starts true so nothing is counted before playback; play, seekTo and onPrepared clear it,
     * while pause, stop, errors and the preview limits set it.
     */
    private boolean isPause = true;
    /**
     * Lessons playable without purchase, counted from index 0: previewNum 3 allows positions 0 to
     * 2.
     */
    int previewNum;

    /**
     * Registers this object for all five player callbacks; any exception is printed and swallowed,
     * which can leave listeners unset.
     */
    public Player() {
        try {
            mediaPlayer = getMedia();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);    //设置媒体流类型
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MediaPlayer getMedia() {
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Loads a lesson by storing its playback and purchase state, resetting the player with the url
     * and starting preparation; playback only begins later in onPrepared, and only when needPlay
     * is true.
     */
    public void setData(int contentId, String url, int productId, boolean needPlay, Context context, List<ColumnIndexBean.DataBean.ListBean> indexList, int position, int startTime, int previewNum, boolean buyFlag, boolean userBuyFlg) {
        this.contentId = contentId;
        isPrepared = false;
        isShown = true;
        this.productId = productId;
        this.needPlay = needPlay;
        this.context = context;
        this.indexList = indexList;
        this.position = position;
        this.startTime = startTime;
        this.buyFlag = buyFlag;
        this.userBuyFlg = userBuyFlg;
        this.previewNum = previewNum;
        init(url);
        playUrl();
    }

    //初始化MediaPlayer
    public void init(String url) {
        try {
            // reset returns the player to the idle state that setDataSource requires, even if a
            // previous lesson was playing; only IOException is caught, so other exceptions reach
            // setData's caller.
            mediaPlayer.reset();//重置多媒体
            mediaPlayer.setDataSource(url);//为多媒体对象设置播放路径
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playUrl() {
        try {
            // Returns at once; the player later calls onPrepared, or onError if loading fails.
            mediaPlayer.prepareAsync();//装载流媒体缓冲
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        mediaPlayer.start();
        isPause = false;
    }

    /**
     * Takes milliseconds; onSeekComplete then starts playback or pauses again, depending on the
     * preview limit.
     */
    public void seekTo(int i) {
        isPause = false;
        mediaPlayer.seekTo(i);
    }

    public void pause() {
        mediaPlayer.pause();
        isPause = true;
        // Pausing also sends the seconds counted so far.
        addStudyRecordV2();
    }

    public void addStudyRecordV2() {
        // Sends only when at least one second was counted and the duration is at least one second;
        // all times are whole seconds from integer division, so 125400 ms gives videoTime 125 and
        // a position of 63900 ms gives endTime 63.
        if (stayTime > 0 && mediaPlayer.getDuration() / 1000 > 0) {
            Interface.AddStudyRecordV2 api = RetrofitManager.getInstance().create(Interface.AddStudyRecordV2.class);
            // Missing preferences yield an empty token and ids of 0.
            String token = SpUtils.getInstance(context).getString("token", "");
            String userId = String.valueOf(SpUtils.getInstance(context).getInt("userId", 0));
            String companyId = String.valueOf(SpUtils.getInstance(context).getInt("companyId", 0));
            L.d("添加学习记录V2");
            long verifyTime = System.currentTimeMillis();
            HashMap<String, Object> map = new HashMap<>();
            map.put("tarUserId", userId);
            map.put("tarCompanyId", companyId);
            map.put("viewType", 3);
            map.put("planId", planId);
            map.put("productId", productId);
            map.put("contentId", contentId);
            map.put("liveId", 0);
            map.put("viewTime", stayTime);
            map.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
            map.put("cacheSize", 0);
            map.put("cacheTime", 0);
            map.put("videoFormat", 3);

            if (null != indexList) {
                // position must be a valid index whenever indexList is set.
                map.put("videoSize", indexList.get(position).getFilesize());
            }
            map.put("videoTime", mediaPlayer.getDuration() / 1000);
            map.put("verifyTime", verifyTime);
            List<HashMap<String, Object>> list = new ArrayList<>();
            list.add(map);
            // The request body is a JSON array holding this one record.
            String msg = JSONArray.toJSONString(list);
            int total = mediaPlayer.getDuration() / 1000;
            int finish = mediaPlayer.getCurrentPosition() / 1000;

            // A position past the duration is only logged, and stayTime is kept, so it keeps
            // growing and the check repeats on the next call; otherwise stayTime is zeroed before
            // sending so these seconds are not counted again.
            if (stayTime == 0 || finish > total) {
                Log.e("Player", "record info error,msg:" + msg);
                return;
            } else {
                stayTime = 0;
            }
            // Asynchronous; a success is only logged and a failure is ignored, with its seconds
            // already cleared.
            api.addStudyRecordV2(token, msg).enqueue(new Callback<AddRecordV2Bean>() {
                @Override
                public void onResponse(Call<AddRecordV2Bean> call, Response<AddRecordV2Bean> response) {
                    AddRecordV2Bean bean = response.body();
                    if (bean != null && bean.getCode() == 200) {
                        L.d("添加学习记录V2成功");
                    }
                }

                @Override
                public void onFailure(Call<AddRecordV2Bean> call, Throwable t) {
                }
            });
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // 释放前先上报，释放后的播放器无法再读取时长和进度
            addStudyRecordV2();
            // Releasing ends playback; removing the callbacks stops the tick chain, and clearing
            // thread lets the next onPrepared start a new one.
            mediaPlayer.release();
            isPause = true;
            isShown = false;
            mHandler.removeCallbacks(timeRunnable);
            thread = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (needPlay) {
            // With a startTime, the player is not started here: the seek leads to onSeekComplete,
            // which applies the preview limit and starts it, e.g. startTime 90 seeks to 90000 ms.
            if (startTime == 0) {
                player.start();
            } else {
                player.seekTo(startTime * 1000);
            }
            isPause = false;
        }
        // Drops seconds left over from a previous lesson so they are not reported with this one.
        stayTime = 0;
        if (thread == null) {
            thread = new Thread(timeRunnable);
            thread.start();
        }
        isPrepared = true;
    }

    public boolean getPause() {
        return isPause;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        L.d("mediaPlayer", "onCompletion");
        addStudyRecordV2();
        // Moves on only if another lesson exists and it is purchased or within the preview limit,
        // by posting AudioNextEvent for a subscriber. With previewNum 3, position 2 tests 3 >= 3
        // and stops, while position 1 tests 2 >= 3 and advances.
        if (indexList != null) {
            if (position < indexList.size() - 1) {
                if (!buyFlag && !userBuyFlg && position + 1 >= previewNum) {
                    isPause = true;
                } else {
                    EventBus.getDefault().post(new AudioNextEvent(""));
                }
            } else {
                isPause = true;
                L.d("已播放到最后一节结束");
            }
        } else {
            isPause = true;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int bufferingProgress) {
        percent = bufferingProgress;
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getTime(){
        // Integer division of two millisecond values: 30000 of 120000 gives 0, only a position
        // equal to the duration gives 1, and a duration of 0 throws ArithmeticException.
        return mediaPlayer.getCurrentPosition() / getDuration();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Each tick counts one second while playing and, from five counted seconds on, tries a report
     * that zeroes stayTime, so reports go out about every five seconds of playback. It reposts
     * itself every 1000 ms even while paused, until stop removes it.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPause) {
                stayTime = stayTime + 1;
                L.d("stayTime: " + stayTime);
                if (stayTime >= 5) {
                    addStudyRecordV2();
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public int getPreviewTime() {
        return time;
    }

    public int getProductId() {
        return productId;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * True when the given product is the one loaded by the last setData.
     */
    public boolean isSame(int productId) {
        return this.productId == productId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        L.d("player error");
        isPause = true;
        return true;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setIsShown(boolean isShown) {
        this.isShown = isShown;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        if (!buyFlag && !userBuyFlg && position >= previewNum) {
            isPause = true;
            T.showShort(context, "企业开通后才可收听");
        } else {
            mediaPlayer.start();
            isPause = false;

        }
    }
}
