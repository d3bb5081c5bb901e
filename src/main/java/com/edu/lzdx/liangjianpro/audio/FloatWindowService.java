/*
 * Runs a service that holds one shared audio Player and shows or hides a floating overlay view in
 * response to broadcasts. onCreate registers a receiver for UPDATE_ACTION and creates the Player.
 * Each broadcast's boolean "msg" extra calls show() or hide(), but only while isExist is true.
 * mHasShown records whether the overlay is attached to the WindowManager, so the view is added or
 * removed at most once per state change. onDestroy detaches the overlay if it is attached,
 * unregisters the receiver, and releases and clears the Player.
 */
package com.edu.lzdx.liangjianpro.audio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.utils.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;

public class FloatWindowService extends Service {
    private static final String TAG = "FloatWindowService";
    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    RelativeLayout mFloatLayout;
    Button mFloatView;
    CircleImageView bgIv;
    TextView titleTv;
    CheckBox playIv;
    ImageView closeIv;
    RelativeLayout rlPlay;
    MyReceiver myReceiver;
    private static final String UPDATE_ACTION = "com.lzdx.edu.liangjian.ACTIVE_NUMBER";
    /**
     * True exactly while mFloatLayout is attached to the window manager; show and hide check it so
     * the view is never added twice or removed while detached.
     */
    private boolean mHasShown;
    private Timer mTimer = new Timer();
    /**
     * Static, so one Player is shared by every instance of this service; onDestroy stops it and
     * sets it to null, so the next onCreate builds a fresh one through getPlayer.
     */
    private static Player player;
    private static int activeNumber = 1;
    boolean isPlaying = false;
    boolean isExist = false;

    public  Player getPlayer() {
        if (player == null) {
            player = new Player();
        }
        return player;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        // BroadcastReceiver负责接收Activity传回的数据
        myReceiver = new MyReceiver();
        // BroadcastReceiver只接收UPDATE_ACTION this action
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_ACTION);
        registerReceiver(myReceiver, intentFilter);
        player = getPlayer();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        // Removal is skipped unless the overlay was shown, because WindowManager rejects removing
        // a view that is not attached.
        if (mFloatLayout != null && mHasShown) {
            mWindowManager.removeView(mFloatLayout);
        }
        unregisterReceiver(myReceiver);// 解除广播
        // stop releases the underlying MediaPlayer, and nulling the static field makes getPlayer
        // create a new Player later.
        player.stop();
        player = null;
    }

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as false and therefore hides the overlay.
            boolean message = intent.getBooleanExtra("msg", false);
            // Broadcasts are ignored entirely unless isExist is true.
            if(isExist) {
                if (message) {
                    show();
                } else {
                    hide();
                }
            }

        }
    }

    /**
     * 隐藏悬浮窗口
     */
    public void hide() {
        if (mHasShown) {
            mWindowManager.removeViewImmediate(mFloatLayout);
        }
        mHasShown = false;
    }

    /**
     * 显示悬浮窗口
     */
    public void show() {
        if (!mHasShown) {
            // Places the overlay 48 dp down, converted to pixels for the device's screen density.
            wmParams.y = DensityUtil.dip2px(this, 48);
            mWindowManager.addView(mFloatLayout, wmParams);
        }
        mHasShown = true;
    }

    public boolean ismHasShown() {
        return mHasShown;
    }
}
