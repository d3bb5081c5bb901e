/*
 * Runs as a started service that relays audio notification actions to one shared PlayerDesign
 * instance. On Android O and later, creating the service builds a notification with custom views,
 * creates its channel and moves the service to the foreground. A receiver registered in onCreate
 * turns each of five broadcast actions into a startService call that carries the action as an
 * extra. onStartCommand maps that extra to play, pause, onAudioNext(true), onAudioNext(false) or
 * closeNotification(false) on the player. Destroying the service unregisters the receiver and
 * calls closeNotification(true).
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;

public class FloatWindowService extends Service {
	// Tag for Log
	private static final String TAG = "FloatWindowService";
	// Update Action
	private static final String UPDATE_ACTION = "com.lzdx.edu.liangjian.ACTIVE_NUMBER";
	// window manager
	WindowManager mWindowManager;
	// window manager params
	WindowManager.LayoutParams wmParams;
	// the status of adding view
	private boolean mHasShown;
	MyReceiver myReceiver;
	NotificationManager notificationManagerCompat;

	/**
	 * Static, so one player is shared by every service instance and by callers that never touch
	 * the service; it is created lazily on first request.
	 */
	private static PlayerDesign player;
	/**
	 * getPlayer and getPlayers both return this same static instance, creating it if it does not
	 * yet exist.
	 */
	public static PlayerDesign getPlayer(){
		if (player==null){
			player=new PlayerDesign();
		}
		return player;
	}
	public PlayerDesign getPlayers(){
		if (player==null){
			player=new PlayerDesign();
		}
		return player;
	}
	private static int activeNumber = 1;
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "onCreate");
		// The foreground notification is built only on Android O and later, where the channel API
		// used in initNotify exists. On older versions the service runs without it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			initNotify();
		}
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(MUSIC_NOTIFICATION_ACTION_PLAY);
		filter.addAction(MUSIC_NOTIFICATION_ACTION_PAUSE);
		filter.addAction(MUSIC_NOTIFICATION_ACTION_NEXT);
		filter.addAction(MUSIC_NOTIFICATION_ACTION_ON);
		filter.addAction(MUSIC_NOTIFICATION_ACTION_CLOSE);
		// Registered for the life of the service and removed in onDestroy. These are the same five
		// action strings that onStartCommand understands.
		registerReceiver(myReceiver, filter);
		// Makes player non-null before any onStartCommand runs, because those handlers dereference
		// it directly.
		player=getPlayer();
	}

	public static final String MUSIC_NOTIFICATION_ACTION_PLAY = "musicnotificaion.To.PLAY";
	public static final String MUSIC_NOTIFICATION_ACTION_PAUSE = "musicnotificaion.To.PAUSE";
	public static final String MUSIC_NOTIFICATION_ACTION_NEXT = "musicnotificaion.To.NEXT";
	public static final String MUSIC_NOTIFICATION_ACTION_ON = "musicnotificaion.To.ON";
	public static final String MUSIC_NOTIFICATION_ACTION_CLOSE = "musicnotificaion.To.CLOSE";
	public Notification notification;
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void initNotify(){
		String  channelId= MyApplication.getInstance().getPackageName();
		RemoteViews contentView = new RemoteViews(channelId, R.layout.notification_audio);
		RemoteViews contentView1 = new RemoteViews(channelId, R.layout.notification_default_audio);
		notificationManagerCompat = (NotificationManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// The builder is given the package name as its channel id, but setChannelId replaces it
		// with the channel created below. contentView1 is the compact view and contentView the
		// expanded one.
		notification = new NotificationCompat.Builder(MyApplication.getInstance().getApplicationContext(),channelId)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setOngoing(false)
				.setChannelId("lzdx_edu_audio")
				.setCustomContentView(contentView1)
				.setCustomBigContentView(contentView)
				.build();
		// Plain assignment replaces every flag the builder set and leaves only FLAG_ONGOING_EVENT,
		// so the notification is ongoing despite setOngoing(false).
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel("lzdx_edu_audio", "示例学院", NotificationManager.IMPORTANCE_HIGH);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			channel.enableVibration(false);
			// On O and later the channel must exist before startForeground posts the notification.
			// Creating a channel whose id already exists does not duplicate it.
			notificationManagerCompat.createNotificationChannel(channel);
			startForeground(112299775,notification);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, or one without the action extra, goes straight to the default result.
		// Action strings that match no case are ignored by the switch.
		if (intent != null && intent.getStringExtra("action") != null) {
			switch (intent.getStringExtra("action")) {
				case MUSIC_NOTIFICATION_ACTION_PLAY:
					player.play(false);
					break;
				case MUSIC_NOTIFICATION_ACTION_PAUSE:
					player.pause();
					break;
				case MUSIC_NOTIFICATION_ACTION_NEXT:
					player.onAudioNext(true);
					break;
				case MUSIC_NOTIFICATION_ACTION_ON:
					player.onAudioNext(false);
					break;
				case MUSIC_NOTIFICATION_ACTION_CLOSE:
					player.closeNotification(false);
					break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is reachable only through
		// startService.
		return null;
	}
	
	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		super.onDestroy();
		unregisterReceiver(myReceiver);
		player.closeNotification(true);
	}
	/**
	 * Non-static, so it can call the enclosing service's startService. Each matched action is sent
	 * back to this service as an extra, so all handling happens in onStartCommand.
	 */
	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction()!=null){
				Intent intent1;
				// forward the broadcast action to the service as a start command
				switch (intent.getAction()) {
					case MUSIC_NOTIFICATION_ACTION_PLAY:
						intent1 = new Intent(getApplicationContext(), FloatWindowService.class);
						intent1.putExtra("action", MUSIC_NOTIFICATION_ACTION_PLAY);
						startService(intent1);
						break;
					case MUSIC_NOTIFICATION_ACTION_PAUSE:
						intent1 = new Intent(getApplicationContext(), FloatWindowService.class);
						intent1.putExtra("action", MUSIC_NOTIFICATION_ACTION_PAUSE);
						startService(intent1);
						break;
					case MUSIC_NOTIFICATION_ACTION_NEXT:
						intent1 = new Intent(getApplicationContext(), FloatWindowService.class);
						intent1.putExtra("action", MUSIC_NOTIFICATION_ACTION_NEXT);
						startService(intent1);
						break;
					case MUSIC_NOTIFICATION_ACTION_ON:
						intent1 = new Intent(getApplicationContext(), FloatWindowService.class);
						intent1.putExtra("action", MUSIC_NOTIFICATION_ACTION_ON);
						startService(intent1);
						break;
					case MUSIC_NOTIFICATION_ACTION_CLOSE:
						intent1 = new Intent(getApplicationContext(), FloatWindowService.class);
						intent1.putExtra("action", MUSIC_NOTIFICATION_ACTION_CLOSE);
						startService(intent1);
						break;
				}
			}

		}

	}

	static boolean isExist;

	/**
	 * Delegates to the static player, which is null until getPlayer, getPlayers or onCreate has
	 * created it.
	 */
	public boolean isPlaying() {
		return player.isPlaying();
	}
}
