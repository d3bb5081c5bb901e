/*
 * Plays one course chapter's audio through a single MediaPlayer and reports listening time as
 * study records. setData sets the source and prepares asynchronously, onPrepared seeks to the
 * saved start second and starts a one-second counter, and onSeekComplete uses the purchase,
 * free-play and preview flags to decide whether playback really starts. While audio plays the
 * counter adds seconds to stayTime, and at 15 it posts a record; pause, stop and completion also
 * post one, using the professional endpoint when that mode is set. Each record adds speed-scaled
 * time to the chapter's cumulative total, writes it into the shared chapter list and broadcasts
 * that list over EventBus. A custom notification mirrors the play state and sends broadcast
 * actions for play/pause, next, previous and close.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONArray;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.AddRecordV2Bean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexAudioInfoBean;
import com.edu.lzdx.liangjianpro.event.AudioEvent;
import com.edu.lzdx.liangjianpro.event.AudioNextEvent;
import com.edu.lzdx.liangjianpro.event.UpdatePlayListEvent;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerDesign implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener,MediaPlayer.OnSeekCompleteListener {


	/**
	 * The one player every method drives; the constructor obtains it through getMedia and
	 * registers this object for all five callback kinds.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Last buffering percentage reported by onBufferingUpdate, 0 to 100.
	 */
	public int percent = 0;
	/**
	 * Cleared by setData and set again only in onPrepared, so it is false while a new source is
	 * preparing.
	 */
	public boolean isPrepared = false;
	/**
	 * Thread created once by setStart to run timeRunnable for the first time.
	 */
	Thread thread;
	private Timer timer;
	/**
	 * Id of the current chapter; sent in every record and in the notification's open intent, and
	 * replaced by fetchPlay when this player moves to a neighbouring chapter itself.
	 */
	int contentId = 0;
	/**
	 * Index of the current chapter in indexList; compared with previewNum to decide whether an
	 * unpaid user may hear it.
	 */
	int position;
	int time = 0;
	int productId = 0;
	String title;
	Context context;
	List<ColumnIndexABean.ListBean> indexList;
	/**
	 * Resume point in seconds; onPrepared treats 0 and 1 alike and starts from the beginning.
	 */
	int startTime;
	/**
	 * Read by onSeekComplete to decide whether playback starts once the initial seek lands.
	 */
	boolean needPlay = false;
	/**
	 * Static and shared by all instances; while true, next and previous are handed to the screen
	 * through AudioNextEvent instead of being loaded here.
	 */
	public  static boolean isActivity = true;
	int stayTime = 0;// 学习记录停留时长
	int planId;
	boolean isShown = false;// 该player是否已经显示
	float speed = 1.0f;// 播放速度
	/**
	 * Chapters whose index is below this count are open to unpaid users, e.g. 2 opens positions 0
	 * and 1.
	 */
	int previewNum;//试听章节数
	boolean buyFlag;//是否已经购买课程
	boolean userBuyFlg;//企业后台配置是否可以免费播放课程
	boolean userActivationFlg = false;//员工是否激活,默认是没激活

	NotificationManager notificationManagerCompat;
	public Notification notification;
	/**
	 * Fixed id passed to notify and cancel, so every update replaces the same notification.
	 */
	public int id = 112299775;
	/**
	 * Preview length in seconds; for unpaid users it caps the endTime sent when a history exists.
	 */
	public int tryTime;//试听时长
	String name = "";
	/**
	 * Seeded from the chapter's cumulative time and increased by viewTime in each record; sent as
	 * cumulativeTime and written back into the chapter.
	 */
	float  recordTime = 0;//累计学习时长
	/**
	 * Held weakly; when it is null, cleared or recycled the notification falls back to the
	 * launcher icon.
	 */
	WeakReference<Bitmap> bitmap;
	private boolean isFirstFlag = true;//是否为有效学习
	/**
	 * In milliseconds, like historyLocal below: both are compared with player positions and
	 * divided by 1000 when reported.
	 */
	private int hisstory = 0;//历史记录
	private int historyLocal = 0;//本地上一次记录

	boolean isFromProfessionalManager = false;//是否是专业技术管理，默认为false
	private String  orderNum = "";//订单号,专业技术管理用到
	/**
	 * Position in milliseconds captured by pause, stop, completion and the counter just before a
	 * record is built.
	 */
	int currentPosition = 0; //当前播放位置
	/**
	 * When run, counts a second only while not paused, posts a record once 15 seconds have built
	 * up and reschedules itself on mHandler.
	 */
	TimerTask  timerTasks = new TimerTask() {
		@Override
		public void run() {
			if (!isPause) {
				stayTime = stayTime + 1;

				L.d("stayTime: " + stayTime);

				if (stayTime >= 15) {
					currentPosition = mediaPlayer.getCurrentPosition();
					addStudyRecordV2();
				}
			}

			mHandler.postDelayed(this, 1000);
		}
	};



	/**
	 * The listeners are set only if creating the player succeeds; any exception is printed and
	 * construction continues.
	 */
	public PlayerDesign() {
		try {
			  // 得到音频对象
			mediaPlayer = getMedia();
			// 设置播放的类型
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);// 设置缓冲监听
			mediaPlayer.setOnPreparedListener(this);// 设置播放准备就绪监听
			mediaPlayer.setOnCompletionListener(this);// 设置播放完监听
			mediaPlayer.setOnErrorListener(this);//设置错误的监听
			mediaPlayer.setOnSeekCompleteListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the existing player if there is one, so repeated calls do not create new instances.
	 */
	public MediaPlayer getMedia() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	public Thread getThread() {
		if(thread == null){
			return null;
		}
		return thread;
	}

	/**
	 * Preconditions: indexList is non-null and position is a valid index, since the chapter's
	 * cumulative time is read first. Playback does not start here; it depends on the later
	 * onPrepared and onSeekComplete callbacks.
	 */
	public void setData(int contentId, String url, int productId,
						boolean needPlay, Context context,
						List<ColumnIndexABean.ListBean> indexList, int position, int startTime,int previewNum,boolean buyFlag,boolean userBuyFlg,boolean userActivationFlg) {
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
		this.userActivationFlg = userActivationFlg;
		this.recordTime = indexList.get(position).getCumulativeTime();

		init(url);
		playUrl();
	}

	/**
	 *  是否为有效学习
	 * @param isFirstFlag
	 */
	public void isFirstFlag(boolean isFirstFlag){
    	this.isFirstFlag = isFirstFlag;
	}

	/**
	 * 历史有效学习时长
	 * @param hisstory  有效时长
	 * @param historyLocal  本地上一次记录时长
	 */
	public void setFirstSeeEndTime(int hisstory,int historyLocal){
    	this.hisstory = hisstory;
    	this.historyLocal = historyLocal;
	}

	/**
	 * reset is needed before setDataSource on a player that already holds a source. An empty or
	 * null URL skips both calls and leaves the old source in place; exceptions are printed.
	 */
	public void init(String url) {
		try {

			if (mediaPlayer != null) {
				if (!TextUtils.isEmpty(url)) {
					mediaPlayer.reset();
					mediaPlayer.setDataSource(url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * prepareAsync returns at once and onPrepared fires later. The speed event announces 1.0
	 * because a fresh source starts at normal speed. An illegal player state is caught and
	 * printed.
	 */
	public void playUrl(){
		try {
			mediaPlayer.prepareAsync();// 准备
			EventBus.getDefault().post(new AudioEvent("speed", 1.0f));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置用户是否激活
	 * @param active
	 */
	public void setActiveFlag(boolean active){
	    this.userActivationFlg = active;
	}

	/**
	 * With start true the access check is skipped. With false, a bought or free-play course
	 * starts; otherwise only a chapter below previewNum starts, and a playing chapter outside the
	 * preview is paused, which also posts a record. Example: previewNum 3 and position 3 is not
	 * started.
	 */
	public void play(Boolean start) {
		if (start) {
			// 播放
			mediaPlayer.start();
			isPause = false;
			updateNotification(true);
		}else{
			//是否有购买或者是付费课程是否可以免费播放
			if(buyFlag||userBuyFlg){
				mediaPlayer.start();
				isPause = false;
				updateNotification(true);
			}else{//没有购买，判断播放的章节是否为试听的
				if(position>=previewNum){//此章节不是在试听之内
					if(mediaPlayer.isPlaying()){
						pause();
					}
				}else{//章节在试听之内，播放的时候累加时间
					mediaPlayer.start();
					isPause = false;
					updateNotification(true);
				}
			}
		}

	}

	/**
	 * Marks the player as playing before the seek; onSeekComplete then applies the access rules
	 * again and may set isPause back to true.
	 */
	public void seekTo(int msec) {
		isPause = false;
		updateNotification(true);
		mediaPlayer.seekTo(msec);
	}

	/**
	 * 设置播放倍速
	 * @param sf 倍速
	 */
	public void speed(float sf) {
		try {
			if (Build.VERSION.SDK_INT >= 23) {
				this.speed = sf;
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.setPlaybackParams(
							mediaPlayer.getPlaybackParams().setSpeed(speed));
				} else
				{
					mediaPlayer.setPlaybackParams(
							mediaPlayer.getPlaybackParams().setSpeed(speed));
					mediaPlayer.pause();
				}

				EventBus.getDefault().post(new AudioEvent("speed", speed));
			} else {
				EventBus.getDefault().post(new AudioEvent("speed", 1.0f));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取播放倍速
	 */
	public float getSpeed() {
		if (mediaPlayer != null && Build.VERSION.SDK_INT >= 23) {
			return mediaPlayer.getPlaybackParams().getSpeed();
		} else {
			return 1.0f;
		}
	}

	/**
	 * The position is captured before pausing so the record reports where listening stopped. The
	 * record then goes to the endpoint that matches the current mode.
	 */
	public void pause() {
		currentPosition = mediaPlayer.getCurrentPosition();
		mediaPlayer.pause();
		isPause = true;
		updateNotification(false);
		if (isFromProfessionalManager){
			addStudyProfessionalRecordV2();

		}else {
			addStudyRecordV2();
		}
	}

	/**
	 * 添加学习记录
	 */
	public void addStudyRecordV2() {
		try {
			// Nothing is recorded until at least one second has been counted and playback is past
			// its first second.
			if (stayTime > 0 && mediaPlayer.getCurrentPosition() / 1000 > 0) {
				float viewTime;
				// Counted seconds are scaled by playback speed, e.g. 15 seconds at 1.5x gives 22.5
				// seconds of viewTime.
				if (Build.VERSION.SDK_INT >= 23) {
					viewTime = stayTime * getSpeed();
				} else {
					viewTime = stayTime * 1;
				}

				recordTime += viewTime;
				Interface.AddStudyRecordV2 addStudyRecordV2 = RetrofitManager
						.getInstance().create(Interface.AddStudyRecordV2.class);
				String token = SpUtils.getInstance(context).getString("token", "");
				String userId = String.valueOf(SpUtils.getInstance(context).getInt("userId", 0));
				String companyId = String.valueOf(SpUtils.getInstance(context).getInt("companyId", 0));

				L.d("添加学习记录V2");
				long thisTime = System.currentTimeMillis();
				Map<String, Object> recordMap = new HashMap<>();
				recordMap.put("tarUserId", userId);
				recordMap.put("tarCompanyId", companyId);
				recordMap.put("viewType", 3);
				recordMap.put("planId", planId);
				recordMap.put("productId", productId);
				recordMap.put("contentId", contentId);
				recordMap.put("liveId", 0);
				recordMap.put("viewTime", viewTime);
				recordMap.put("cumulativeTime", recordTime);
				Log.d("======音频时长长度", recordTime + "");
				Log.d("=====本地存储的时间长度", hisstory + "====" + historyLocal);
				// Paid and activated, or free-play: with isFirstFlag and a nonzero server history
				// larger than the local one, endTime is the later of server history and playback.
				// Example: hisstory 120000, historyLocal 60000 and position 90000 give 120;
				// position 150000 gives 150.
				if ((buyFlag && userActivationFlg) || userBuyFlg) {//购买之后
					if (isFirstFlag){
						if (hisstory == 0){
							recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
						}else {
							if (hisstory > historyLocal){
								if (hisstory < mediaPlayer.getCurrentPosition()){
									recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
								}else {
									recordMap.put("endTime", hisstory / 1000);
								}
							}else {
								recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
							}
						}
					}else {
						recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
					}

				} else {
					if (isFirstFlag){
						if (hisstory == 0){
							recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
						}else {
							if (hisstory > historyLocal){
								if (tryTime > hisstory / 1000){
									recordMap.put("endTime", hisstory / 1000);
								}else {
									recordMap.put("endTime",tryTime);
								}
							}else {
								if (tryTime > historyLocal / 1000){
									recordMap.put("endTime",historyLocal / 1000);
								}else {
									recordMap.put("endTime",tryTime);
								}


							}
						}
					}else {
						recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
					}

				}
				recordMap.put("cacheSize", 0);
				recordMap.put("cacheTime", 0);
				recordMap.put("videoFormat", 3);
				if(indexList !=null)
				recordMap.put("videoSize", indexList.get(position).getFilesize());
				// getDuration and getCurrentPosition are in milliseconds; the integer division
				// sends whole seconds.
				recordMap.put("videoTime", mediaPlayer.getDuration() / 1000);
				// Wall-clock milliseconds at the moment the record is built.
				recordMap.put("verifyTime", thisTime);

				//更新列表的数据
				indexList.get(position).setCumulativeTime(recordTime);
				if (isFirstFlag){
					if (hisstory == 0){
						indexList.get(position).setLastRecord(mediaPlayer.getCurrentPosition() / 1000);
					}else {
						if (hisstory > historyLocal){
							indexList.get(position).setLastRecord(hisstory / 1000);
						}else {
							indexList.get(position).setLastRecord(historyLocal / 1000);
						}
					}
				}else {
				    indexList.get(position).setLastRecord(mediaPlayer.getCurrentPosition() / 1000);
				}

				EventBus.getDefault().post(new UpdatePlayListEvent(indexList));

				final List<Map<String, Object>> list = new ArrayList<>();
				list.add(recordMap);
				// The server gets a JSON array holding this single record map.
				final String recordJson = JSONArray.toJSONString(list);
				Log.d("音频上传的参数",recordJson);
				int duration = mediaPlayer.getDuration() / 1000;
				int currentPosition = mediaPlayer.getCurrentPosition() / 1000;

				// No request is sent when the position in seconds is past the duration; the
				// recordTime increase and list update above have already happened.
				if (stayTime == 0
						|| currentPosition > duration) {
					Log.e("PlayerDesign", "record info error,msg:"
							+ recordJson);
					return;
				}
				// Reset before sending, so the next record counts only seconds played after this
				// point, whatever the request's outcome.
				stayTime = 0;

				// Sent asynchronously; a reply is only logged, and only when its code is 200.
				addStudyRecordV2.addStudyRecordV2(token, recordJson).enqueue(new Callback<AddRecordV2Bean>() {
					@Override
					public void onResponse(Call<AddRecordV2Bean> call, Response<AddRecordV2Bean> response) {
						AddRecordV2Bean addRecordV2Bean = response.body();
						if (addRecordV2Bean == null) return;
						if (addRecordV2Bean.getCode() == 200) L.d("添加学习记录V2成功");
					}

					@Override
					public void onFailure(Call<AddRecordV2Bean> call, Throwable t) {
						OkGo.<String>post("https://api.example/producer/study/addRecord_v2")
								.tag(this)
								.cacheMode(CacheMode.NO_CACHE)
								.params("access_token", token)
								.params("recordJson", recordJson)
								.execute(new StringCallback() {
									@Override
									public void onSuccess(com.lzy.okgo.model.Response<String>
																  response) {
										L.d("添加学习记录V2成功"+response.body());
									}

									@Override
									public void onError(com.lzy.okgo.model.Response<String> response) {
										super.onError(response);
									}

								});
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加专业技术学习记录
	 */
	public void  addStudyProfessionalRecordV2(){
		try {
			if (stayTime > 0 && mediaPlayer.getCurrentPosition() / 1000 > 0) {
				float viewTime;
				if (Build.VERSION.SDK_INT >= 23) {
					viewTime = stayTime * speed;
				} else {
					viewTime = stayTime * 1;
				}

				recordTime += viewTime;
				Interface.AddProfessionalStudyRecord addStudyRecordV2 = RetrofitManager
						.getInstance().create(Interface.AddProfessionalStudyRecord.class);
				String token = SpUtils.getInstance(context).getString("token", "");
				String userId = String.valueOf(SpUtils.getInstance(context).getInt("userId", 0));
				String companyId = String.valueOf(SpUtils.getInstance(context).getInt("companyId", 0));

				L.d("添加学习记录V2");
				long thisTime = System.currentTimeMillis();
				Map<String, Object> recordMap = new HashMap<>();
				recordMap.put("tarUserId", userId);
				recordMap.put("tarCompanyId", companyId);
				recordMap.put("viewType", 3);
				recordMap.put("planId", planId);
				recordMap.put("productId", productId);
				recordMap.put("contentId", contentId);
				recordMap.put("liveId", 0);
				recordMap.put("viewTime", viewTime);
				recordMap.put("cumulativeTime", recordTime);
				Log.d("======音频时长长度", recordTime + "");
				if ((buyFlag && userActivationFlg) || userBuyFlg) {//购买之后
					if (isFirstFlag){
						if (hisstory == 0){
							recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
						}else {
							if (hisstory > historyLocal){
								recordMap.put("endTime", hisstory / 1000);
							}else {
								recordMap.put("endTime", historyLocal / 1000);
							}
						}
					}else {
						recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
					}

				} else {
					if (isFirstFlag){
						if (hisstory == 0){
							recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
						}else {
							if (hisstory > historyLocal){
								if (tryTime > hisstory / 1000){
									recordMap.put("endTime", hisstory / 1000);
								}else {
									recordMap.put("endTime",tryTime);
								}
							}else {
								if (tryTime > historyLocal / 1000){
									recordMap.put("endTime",historyLocal / 1000);
								}else {
									recordMap.put("endTime",tryTime);
								}
							}
						}
					}else {
						recordMap.put("endTime", mediaPlayer.getCurrentPosition() / 1000);
					}

				}
				recordMap.put("cacheSize", 0);
				recordMap.put("cacheTime", 0);
				recordMap.put("videoFormat", 3);
				if(indexList !=null)
					recordMap.put("videoSize", indexList.get(position).getFilesize());
				recordMap.put("videoTime", mediaPlayer.getDuration() / 1000);
				recordMap.put("verifyTime", thisTime);
				recordMap.put("orderId",orderNum);

				//更新列表的数据
				indexList.get(position).setCumulativeTime(recordTime);
				if (isFirstFlag){
					if (hisstory == 0){
						// currentPosition here is still the field, in milliseconds, because the
						// local with the same name is declared further down.
						indexList.get(position).setLastRecord(currentPosition / 1000);
					}else {
						if (hisstory > historyLocal){
							indexList.get(position).setLastRecord(hisstory / 1000);
						}else {
							indexList.get(position).setLastRecord(historyLocal / 1000);
						}
					}
				}else {
					indexList.get(position).setLastRecord(currentPosition / 1000);
				}

				EventBus.getDefault().post(new UpdatePlayListEvent(indexList));

				final List<Map<String, Object>> list = new ArrayList<>();
				list.add(recordMap);
				final String recordJson = JSONArray.toJSONString(list);
				Log.d("音频上传的参数",recordJson);
				int duration = mediaPlayer.getDuration() / 1000;
				int currentPosition = mediaPlayer.getCurrentPosition() / 1000;

				if (stayTime == 0
						|| currentPosition > duration) {
					Log.e("PlayerDesign", "record info error,msg:"
							+ recordJson);
					return;
				}
				stayTime = 0;

				addStudyRecordV2.addProfessionalStudyRecord(token, recordJson).enqueue(new Callback<AddRecordV2Bean>() {
					@Override
					public void onResponse(Call<AddRecordV2Bean> call, Response<AddRecordV2Bean> response) {
						AddRecordV2Bean addRecordV2Bean = response.body();
						if (addRecordV2Bean == null) return;
						if (addRecordV2Bean.getCode() == 200) L.d("添加学习记录V2成功");
					}

					@Override
					public void onFailure(Call<AddRecordV2Bean> call, Throwable t) {

					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<ColumnIndexABean.ListBean> getIndexList() {
		return indexList;
	}

	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}

	/**
	 * 设置试听时间
	 * @param tryTime
	 */
	public void setPreviewTime(int tryTime){
		this.tryTime = tryTime;
	}

	/**
	 * The final record is posted before release because it reads position and duration from the
	 * player, which can no longer be used after release.
	 */
	public void stop() {
		if (mediaPlayer != null) {
			currentPosition = mediaPlayer.getCurrentPosition();
			isPause = true;
			isShown = false;
			if (isFromProfessionalManager){
				addStudyProfessionalRecordV2();
			}else {
				addStudyRecordV2();

			}
			mediaPlayer.release();
		}
	}

	/**
	 * Both branches seek the same way: startTime 42 becomes 42000 ms, and values of 1 or less go
	 * to 0. needPlay only sets isPause here; starting is left to onSeekComplete. The counter is
	 * started once and the notification is built or refreshed.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d("======onPrepared","===================");
		if (needPlay) {
			if (startTime <= 1) {
				mp.seekTo(0);
			} else {
				mp.seekTo(startTime * 1000);
			}

			isPause = false;
		} else {
			if (startTime <= 1) {
				mp.seekTo(0);
			} else {
				mp.seekTo(startTime * 1000);
			}
			isPause = true;
		}


		setStart();//开启计时
		isPrepared = true;
		initNotification();
	}


	// 起一个线程开始计时
	public void setStart() {
		if (thread == null) {
			thread = new Thread(timeRunnable);
			thread.start();

		}

	}

	/**
	 * Also decides which action the notification's play/pause button sends.
	 */
	private boolean isPause = true;// 是否暂停

	public boolean getPause() {
		return isPause;
	}

	/**
	 * currentPosition is set to the full duration so the completion record reports the end. The
	 * next chapter then plays if access allows; otherwise the player stays paused. Example: unpaid
	 * with previewNum 2, completing position 0 goes on to 1, while completing 1 shows the toast.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		L.d("mediaPlayer","onCompletion");
		currentPosition = mediaPlayer.getDuration();
		if (isFromProfessionalManager){
			addStudyProfessionalRecordV2();

		}else {
			addStudyRecordV2();
		}
		if (indexList != null) {
			if (position < indexList.size() - 1) {
				if (buyFlag  || userBuyFlg|| position + 1 < previewNum) {//已购买或者是后台设置课程可以免费播放
					if(buyFlag && userActivationFlg) {//已激活才可以播放
						// A bought course still needs an activated user; bought but not activated
						// stops here with a toast, while free-play or preview access goes on.
						onAudioNext(true);}else if(buyFlag && !userActivationFlg){
						isPause = true;
						updateNotification(false);
						T.showShort(context,"企业开通或购买后才可收听");
					}else {
						onAudioNext(true);
					}
				} else {
					isPause = true;
					updateNotification(false);

                    T.showShort(context,"企业开通或购买后才可收听");

				}
			}else {
				isPause = true;
				updateNotification(false);
				L.d("已播放到最后一节结束");

			}
		}

	}

	/**
	 * True moves to the next chapter, false to the previous one. With isActivity set, only the
	 * event is posted and position stays unchanged; otherwise position moves and fetchPlay loads
	 * the chapter. Going back has no access check.
	 */
	public void onAudioNext(boolean nextOrOn) {
		if (nextOrOn) {
			if (indexList != null) {
				if (position < indexList.size() - 1) {
					if (buyFlag || userBuyFlg || position + 1 < previewNum) {
						if (isActivity){
							EventBus.getDefault().post(new AudioNextEvent("next"));

						}else{
							position++;
							fetchPlay();
						}
					} else {
						isPause = true;

					}
				} else {
					isPause = true;
				}
			} else {
				isPause = true;
			}

		} else {
			if (position > 0) {
				if (isActivity){
					EventBus.getDefault().post(new AudioNextEvent("on"));

				}else{
					position--;
					fetchPlay();
				}
			}
		}
	}
	/**
	 * After fresh info arrives, the state for the new chapter is reset: start at 0, cumulative
	 * time from the chapter, and both histories cleared. needPlay and the access flags keep the
	 * values from the last setData. An error leaves the current chapter unchanged.
	 */
	void fetchPlay(){
		fetchPlayInfo(position, new AudioActivity.PlayInfoListener(){
			@Override
			public void onPlayInfo() {
				contentId = indexList.get(position).getContentId();
				startTime = 0;
				recordTime = indexList.get(position).getCumulativeTime();
				hisstory = 0;
				historyLocal = 0;
				init(indexList.get(position).getUrl());
				playUrl();
			}

			@Override
			public void onError() {
			}
		});
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		this.percent = percent;

	}

	// 每秒累加一次学习停留时长
	private Handler mHandler = new Handler();
	/**
	 * Runs every second, but counts only while the player is actually playing. At 15 seconds it
	 * captures the position and posts a record, which resets stayTime to 0 when the record is
	 * sent.
	 */
	private Runnable timeRunnable = new Runnable() {
		public void run() {
			try {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						stayTime = stayTime + 1;
						L.d("stayTime: " + stayTime);
						if (stayTime >= 15) {
								currentPosition = mediaPlayer.getCurrentPosition();
							if (isFromProfessionalManager){
								addStudyProfessionalRecordV2();
							}else {
								addStudyRecordV2();

							}
						}
					}
				}
				mHandler.postDelayed(this, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	public long getTime() {
		return mediaPlayer.getCurrentPosition() / getDuration();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public int getContentId() {
		return contentId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * True until initNotification first builds the notification; after that, calls to
	 * initNotification only update it.
	 */
	boolean isInit = true;

	/**
	 * A null bitmap leaves the previous weak reference in place.
	 */
	public void setNameAndImg(String name, Bitmap bitmap) {
		this.name = name;
		if (bitmap != null) {
			this.bitmap = new WeakReference<>(bitmap);
		}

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
	 * Compares only the product (column) id, not the chapter.
	 */
	public boolean isSame(int productId) {
		return this.productId == productId;
	}

	public void setPlanId(int planId) {
		this.planId = planId;
	}

	/**
	 * The order number is sent as orderId in professional records only.
	 */
	public void isFromProfessionalManager(boolean fromProfessionalManager,String orderNum) {
		this.isFromProfessionalManager = fromProfessionalManager;
		this.orderNum = orderNum;
	}

	public int getPosition() {
		return position;
	}


	/**
	 * Returning true marks the error as handled, so MediaPlayer does not go on to call
	 * onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		L.d("player error");
		return true;
	}

	public boolean isShown() {
		return isShown;
	}

	public void setIsShown(boolean isShown) {
		this.isShown = isShown;
	}

	/**
	 * Runs after every seek, including user seeks, so a seek on a paused player with needPlay set
	 * starts playback if access allows. A bought course that is not activated falls through to the
	 * preview check.
	 */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (buyFlag && userActivationFlg) {//跳转完成再判断是否需要播放
			if (needPlay) {
				// 播放
				mediaPlayer.start();
				isPause = false;

			} else {

				isPause = true;
			}
		} else if (userBuyFlg) {
			if (needPlay) {
				// 播放
				mediaPlayer.start();
				isPause = false;
			} else {

				isPause = true;
			}
		} else {
			if (position >= previewNum) {
				isPause = true;
			} else {
				if (needPlay) {
					// 播放
					mediaPlayer.start();
					isPause = false;

				} else {

					isPause = true;
				}
			}
		}
	}



	/**
	 * 初始化通知栏
	 */
	public void initNotification() {

		if (!isInit) {
			updateNotification(true);
			return;
		}

		// RemoteViews needs the app package to inflate the notification layouts.
		String pkg_name = MyApplication.getInstance().getPackageName();

		RemoteViews remoteViews = new RemoteViews(pkg_name, R
				.layout.notification_audio);
		RemoteViews defaultRemoteViews = new RemoteViews(pkg_name, R
				.layout.notification_default_audio);
		remoteViews.setImageViewResource(R.id.iv_icon,R.mipmap.bg_colunm_section);
		remoteViews.setTextViewText(R.id.tv_notigication_songName,
				indexList.get(position).getTitle());
		remoteViews.setTextViewText(R.id.tv_notigication_singer, name);

		defaultRemoteViews.setTextViewText(R.id.tv_notigication_songName,
				indexList.get(position).getTitle());
		defaultRemoteViews.setTextViewText(R.id.tv_notigication_singer, name);
		if (bitmap == null || bitmap.get() == null || bitmap.get().isRecycled()) {
			remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);
			defaultRemoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);
		} else {
			remoteViews.setImageViewBitmap(R.id.iv_icon, bitmap.get());
			defaultRemoteViews.setImageViewBitmap(R.id.iv_icon, bitmap.get());
		}


		notificationManagerCompat = (NotificationManager) MyApplication.getInstance().getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent playpauseIntent =   null;
		// The first play/pause action is chosen from the player's state when the notification is
		// built; updateNotification later chooses it from isPause.
		if (!mediaPlayer.isPlaying()) {
			playpauseIntent = new Intent(
					"musicnotificaion.To.PLAY");
		} else {
			playpauseIntent = new Intent(
					"musicnotificaion.To.PAUSE");
		}

		PendingIntent pendting_playpauseIntent = PendingIntent
				.getBroadcast(MyApplication.getInstance().getApplicationContext(), 1, playpauseIntent, 0);
		Intent nextIntent = new Intent("musicnotificaion.To.NEXT");
		PendingIntent pendting_nextIntent = PendingIntent.getBroadcast(MyApplication.getInstance().getApplicationContext(), 2,
				nextIntent, 0);

		Intent onIntent = new Intent("musicnotificaion.To.ON");
		PendingIntent pendting_onIntent = PendingIntent.getBroadcast(MyApplication.getInstance().getApplicationContext(), 2,
				onIntent, 0);

		Intent closeIntent = new Intent("musicnotificaion.To.CLOSE");
		PendingIntent pendting_closeIntent = PendingIntent
				.getBroadcast(MyApplication.getInstance().getApplicationContext(), 0, closeIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

		// 每个按钮绑定不同的intent
		remoteViews.setOnClickPendingIntent(R.id.iv_next,
				pendting_nextIntent);
		remoteViews.setOnClickPendingIntent(R.id.iv_on,
				pendting_onIntent);
		remoteViews.setOnClickPendingIntent(R.id.start_or_stop,
				pendting_playpauseIntent);
		remoteViews.setOnClickPendingIntent(R.id.iv_close,
				pendting_closeIntent);

		defaultRemoteViews.setOnClickPendingIntent(R.id.iv_next,
				pendting_nextIntent);
		defaultRemoteViews.setOnClickPendingIntent(R.id.iv_on,
				pendting_onIntent);
		defaultRemoteViews.setOnClickPendingIntent(R.id.start_or_stop,
				pendting_playpauseIntent);
		defaultRemoteViews.setOnClickPendingIntent(R.id.iv_close,
				pendting_closeIntent);
		Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(),
				AudioDesignActivity.class).putExtra("columnId", String.valueOf(productId)).
				putExtra("playContentId", contentId);

		PendingIntent contentPendIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 10,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification = new NotificationCompat.Builder(MyApplication.getInstance().getApplicationContext(), pkg_name)

				.setSmallIcon(R.mipmap.ic_launcher)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setOngoing(false)
				.setChannelId("lzdx_edu_audio")
				.setCustomContentView(defaultRemoteViews)
				.setCustomBigContentView(remoteViews)
				.setContentIntent(contentPendIntent)
				.build();


		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
		// On API 26 and later the channel has to exist before a notification can be posted on it.
		if (Build.VERSION.SDK_INT >= 26) {
			// 创建通知通道
			NotificationChannel channel = new NotificationChannel("lzdx_edu_audio", "示例学堂", NotificationManager.IMPORTANCE_HIGH);

			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			channel.enableVibration(false);
			notificationManagerCompat.createNotificationChannel(channel);
		}




		notificationManagerCompat.notify(id, notification);

		// Set only after a successful notify; an exception thrown earlier leaves isInit true, so
		// the next call tries the full build again.
		isInit = false;
	}

	/**
	 * Does nothing before initNotification has built the notification. isOn selects the button
	 * icon (the stop icon while playing), and isPause selects which action the button sends. The
	 * text, cover and intents are rewritten before re-posting under the same id.
	 */
	public void updateNotification(boolean isOn){
		if(notification==null){
			return;
		}

		if(isOn){
			//更新控件的图片,  和通知栏相关状态
			notification.contentView.setImageViewResource(R.id.start_or_stop, R.mipmap.icon_audio_stop);
			notification.bigContentView.setImageViewResource(R.id.start_or_stop, R.mipmap.icon_audio_stop);
			notification.bigContentView.setTextViewText(R.id.tv_notigication_songName,
					indexList.get(position).getTitle());

		}else{
			notification.contentView.setImageViewResource(R.id.start_or_stop, R.mipmap.icon_audio_play);
			notification.bigContentView.setImageViewResource(R.id.start_or_stop, R.mipmap.icon_audio_play);
			notification.bigContentView.setTextViewText(R.id.tv_notigication_songName,
					indexList.get(position).getTitle());
		}

		if (bitmap == null || bitmap.get() == null || bitmap.get().isRecycled()) {
			notification.contentView.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);
			notification.bigContentView.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);

		} else {
			notification.contentView.setImageViewBitmap(R.id.iv_icon, bitmap.get());
			notification.bigContentView.setImageViewBitmap(R.id.iv_icon, bitmap.get());
		}
		notification.contentView.setTextViewText(R.id.tv_notigication_songName,
				indexList.get(position).getTitle());
		notification.contentView.setTextViewText(
				R.id.tv_notigication_singer, name);
		notification.bigContentView.setTextViewText(R.id.tv_notigication_songName,
				indexList.get(position).getTitle());
		notification.bigContentView.setTextViewText(
				R.id.tv_notigication_singer, name);
		Intent playPuaseIntent =  null;
		if (isPause) {
			playPuaseIntent = new Intent(
					"musicnotificaion.To.PLAY");
		} else {
			playPuaseIntent = new Intent(
					"musicnotificaion.To.PAUSE");
		}

		PendingIntent pendting_playpauseIntent = PendingIntent
				.getBroadcast(MyApplication.getInstance().getApplicationContext(), 1, playPuaseIntent, 0);

		//点击notification的意图
		Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(),
				AudioDesignActivity.class).putExtra("columnId", String.valueOf(productId))
				.putExtra("playContentId", contentId);

		PendingIntent contentPendIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 10,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentPendIntent;
		// 每个按钮绑定不同的intent
		notification.contentView.setOnClickPendingIntent(
				R.id.start_or_stop, pendting_playpauseIntent);
		notification.bigContentView.setOnClickPendingIntent(R.id.start_or_stop, pendting_playpauseIntent);


		try{
			notificationManagerCompat.notify(id, notification);
		}catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * true stops playback and releases the player; false only pauses it. Both post a record before
	 * the notification is cancelled.
	 */
	public void closeNotification(boolean isStop){
		try {
			if(isStop){
				stop();
			}else{
				pause();
			}

			if (notificationManagerCompat != null) {
				notificationManagerCompat.cancel(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取播放信息，看是否有最新更新,url是否可播放
	 */
	private void fetchPlayInfo(final int position, final AudioActivity.PlayInfoListener listener) {

			Interface.GetColumnIndex api = RetrofitManager.getInstance().create(Interface.GetColumnIndex.class);
			String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
			api.fetchAudioPlayInfo(token, String.valueOf(productId), String.valueOf(indexList.get(position).getContentId())).enqueue(new Callback<ColumnIndexAudioInfoBean>() {
				@Override
				public void onResponse(Call<ColumnIndexAudioInfoBean> call, Response<ColumnIndexAudioInfoBean> response) {
					ColumnIndexAudioInfoBean columnIndex = response.body();
					if (columnIndex == null || columnIndex.getCode() != 200 || columnIndex.getData() == null) {
						listener.onError();
						return;
					}
					indexList.get(position).setVideoInfo(columnIndex.getData());
					indexList.get(position).setUrl(columnIndex.getData().getUrl());
					indexList.get(position).setFilesize(columnIndex.getData().getFileSize());
					indexList.get(position).setDuration(columnIndex.getData().getDuration());
					listener.onPlayInfo();
				}

				@Override
				public void onFailure(Call<ColumnIndexAudioInfoBean> call, Throwable t) {

				}
			});

	}


	interface PlayInfoListener {
		void onPlayInfo();

		void onError();
	}

}
