/*
 * Runs a camera live-stream screen. onCreate sets up the capture SDK and the preview, then either
 * reuses a room passed in the intent or waits for the start button to create one on the server.
 * Every start path runs startAV on a background thread, which starts the RTMP push to the room's
 * push URL, starts the chronometer and launches a ticker that polls the viewer count.
 * createLiveRoomBean holds the room shared by startAV, the poll, the invite dialog and deleteRoom.
 * The exit dialog and the back key stop streaming and then ask the server to delete the room.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;
import com.edu.lzdx.liangjianpro.bean.LiveStatisticBean;
import com.edu.lzdx.liangjianpro.bean.PeopleNumBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.view.AddFridentDialog;
import com.edu.lzdx.liangjianpro.view.SeeLivePeopleDialog;
import com.netease.LSMediaCapture.Statistics;
import com.netease.LSMediaCapture.lsLogUtil;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePlayActivity extends BaseActivity implements lsMessageHandler, View.OnClickListener {
    @BindView(R.id.liveShowRel)
    RelativeLayout liveShowRel;
    @BindView(R.id.btn_star_live)
    Button btn_star_live;
    @BindView(R.id.peopleNum)
    TextView peopleNum;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.addFriend)
    ImageView addFriend;
    @BindView(R.id.closeLive)
    ImageView closeLive;
    @BindView(R.id.imagSelect)
    ImageView imagSelect;
    @BindView(R.id.timeLinear)
    LinearLayout timeLinear;
    @BindView(R.id.companyInformation)
    LinearLayout companyInformation;
    @BindView(R.id.editRel)
    RelativeLayout editRel;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.timeDetailLinear)
    LinearLayout timeDetailLinear;
    @BindView(R.id.liveTitle)
    TextView liveTitle;
    @BindView(R.id.netWorkStatus)
    TextView netWorkStatus;
    @BindView(R.id.chronometer)
    Chronometer chronometer;


    /**
     * Built in onCreate and passed to initLiveStream in startAV, together with the room's push
     * URL.
     */
    private lsMediaCapture.LiveStreamingPara mLiveStreamingPara;
    private lsMediaCapture mLSMediaCapture = null;
    /**
     * Holds the result of initLiveStream; startAV returns it when streaming does not start.
     */
    private boolean m_liveStreamingInitFinished = false;
    /**
     * Set once streaming starts and never cleared here; deleteRoom opens the end screen only while
     * it is true.
     */
    private boolean m_liveStreamingOn = false;
    /**
     * The current room, taken from the intent's bean or from the server's create reply. deleteRoom
     * and sendMessageToServer return early while it or its data is null.
     */
    private CreateLiveRoomBean createLiveRoomBean;
    private String recordPath;
    /**
     * The thread running startAV; the thread sets this back to null when it finishes.
     */
    private Thread mThread;
    private boolean mUseFilter;
    private CreateLiveRoomBean mBean;
    private boolean isSelectCompanyRecord = false;
    /**
     * Sent to createRoom as the record type: 0 by default, 1 while the image toggle is on.
     */
    private int recordType = 0;

    /**
     * Created during construction on the main thread, so the ticker's reposts run on the main
     * looper.
     */
    private Handler mHandler = new Handler();
    private int stayTime = 0;
    /**
     * Starts the ticker only once; later startAV calls find it non-null and skip that step.
     */
    private Thread liveThread = null;
    /**
     * The first run happens on liveThread; after that the runnable reposts itself through mHandler
     * every 1000 ms. stayTime counts ticks: runs 1 to 4 only count, the fifth reaches 5, polls the
     * viewer count and resets to 0. A poll therefore goes out about every 5 s until onDestroy
     * removes the callback.
     */
    private Runnable timeRunnable = new Runnable() {

        @Override

        public void run() {
            stayTime++;
            if (stayTime >= 5) {// 5s
                sendMessageToServer();
                stayTime = 0;
            }
            mHandler.postDelayed(this, 1000);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        ButterKnife.bind(this);
        // A bean under this extra means the room already exists, so it is reused instead of
        // creating a new one.
        mBean = (CreateLiveRoomBean) getIntent().getSerializableExtra("IS_LIVE_AGAIN");
        //1、设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //调节窗口屏幕亮度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Window brightness is fixed at 70% of the maximum while this screen is shown.
        layoutParams.screenBrightness = 0.7f;
        getWindow().setAttributes(layoutParams);

        //初始化lsMediaCapture
        lsMediaCapture.LsMediaCapturePara lsMediaCapturePara = new lsMediaCapture.LsMediaCapturePara();
        lsMediaCapturePara.setContext(getApplicationContext());
        // Routes SDK events to handleMessage below.
        lsMediaCapturePara.setMessageHandler(this);
        lsMediaCapturePara.setLogLevel(lsLogUtil.LogLevel.INFO);
        lsMediaCapturePara.setUploadLog(true);
        mLSMediaCapture = new lsMediaCapture(lsMediaCapturePara);

        //3.初始化直播参数
        mLiveStreamingPara = new lsMediaCapture.LiveStreamingPara();
        mLiveStreamingPara.setStreamType(lsMediaCapture.StreamType.AV);
        //设置格式为RTMP
        mLiveStreamingPara.setFormatType(lsMediaCapture.FormatType.RTMP);
        //打开质量控制
        mLiveStreamingPara.setQosOn(true);

        NeteaseView cameraPreview = (NeteaseView) findViewById(R.id.videoview);
        lsMediaCapture.VideoQuality videoQuality = lsMediaCapture.VideoQuality.MEDIUM;
        //开始视频预览
        mLSMediaCapture.startVideoPreview(cameraPreview, true, mUseFilter, videoQuality, true);
        if (mUseFilter) {
            mLSMediaCapture.setBeautyLevel(5);
            mLSMediaCapture.setFilterStrength(0.5f);
            mLSMediaCapture.setFilterType(VideoEffect.FilterType.clean);
        }

        if (mBean != null) {
            createLiveRoomBean = mBean;
            // Overwrites the passed room name with the stored user name plus a fixed suffix;
            // startAV shows the same text as liveTitle.
            createLiveRoomBean.getData().setRoomName(SpUtils.getInstance(this).getString("userName", "") + "发起的直播");
            btn_star_live.setVisibility(View.GONE);
            // startAV runs off the UI thread. On failure the start button comes back with a toast
            // so the user can try again.
            mThread = new Thread() {
                public void run() {
                    if (!startAV()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btn_star_live.setVisibility(View.VISIBLE);
                                Toast.makeText(LivePlayActivity.this, "直播开启失败，请仔细检查推流地址, 正在退出当前界面。。。", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    mThread = null;
                }
            };
            mThread.start();
        }

    }

    @OnClick({R.id.btn_star_live, R.id.peopleNum, R.id.camera, R.id.addFriend, R.id.closeLive, R.id.imagSelect})
    public void onCLicks(View view) {
        switch (view.getId()) {
            case R.id.btn_star_live://开始直播
                // With a room from the intent, streaming starts again on that room; otherwise a
                // new room is created from the typed title.
                if (mBean != null) {
                    createLiveRoomBean = mBean;
                    btn_star_live.setVisibility(View.GONE);
                    mThread = new Thread() {
                        public void run() {
                            if (!startAV()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_star_live.setVisibility(View.VISIBLE);
                                        Toast.makeText(LivePlayActivity.this, "直播开启失败，请仔细检查推流地址, 正在退出当前界面。。。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            mThread = null;
                        }
                    };
                    mThread.start();
                } else {
                    createRoom();
                }

                break;
            case R.id.peopleNum:
                new SeeLivePeopleDialog().createLoadingDialog(LivePlayActivity.this).show();
                break;
            case R.id.camera:
                if (mLSMediaCapture != null) {
                    mLSMediaCapture.switchCamera();
                }
                break;
            case R.id.addFriend:
                // The invite dialog receives the current room, which is null until one has been
                // created or passed in.
                new AddFridentDialog().createLoadingDialog(LivePlayActivity.this, createLiveRoomBean).show();
                break;
            case R.id.imagSelect:
                // Flips between the two record types; only rooms created after the flip read the
                // new recordType.
                if (isSelectCompanyRecord) {
                    imagSelect.setImageResource(R.mipmap.cut);
                    isSelectCompanyRecord = false;
                    recordType = 0;
                } else {
                    imagSelect.setImageResource(R.mipmap.add);
                    isSelectCompanyRecord = true;
                    recordType = 1;
                }
                break;
            case R.id.closeLive:
                // Confirm stops the local stream before deleting the room on the server; cancel
                // only closes the dialog.
                final AlertDialog presentDialog = new AlertDialog.Builder(LivePlayActivity.this).setView(R.layout.exit_room_dialog).create();
                presentDialog.show();
                presentDialog.getWindow().findViewById(R.id.cancel_tv)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presentDialog.dismiss();
                            }
                        });
                presentDialog.getWindow().findViewById(R.id.login_out_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presentDialog.dismiss();
                        stopAV();
                        deleteRoom(true);
                        // When opened from the welcome screen, the activity is left open here.
                        // deleteRoom finishes it once the request ends, after launching the end
                        // screen if the server answered 200 and streaming had started.
                        if (getIntent().getBooleanExtra("isFromWelcomeActivity", false)) {
                            return;
                        }
                        finish();
                    }
                });
                break;
        }
    }

    private void createRoom() {
        Interface.CreateLiveRoom createLiveRoom = RetrofitManager.getInstance().create(Interface.CreateLiveRoom.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        // companyId defaults to 0 when unset and is sent as a string, so 12 becomes "12".
        int companyId = SpUtils.getInstance(MyApplication.getInstance()).getInt("companyId", 0);
        Call<CreateLiveRoomBean> call = createLiveRoom.CreateLiveRoom(token, editText.getText().toString(), recordType, companyId + "");
        call.enqueue(new Callback<CreateLiveRoomBean>() {
            @Override
            public void onResponse(Call<CreateLiveRoomBean> call, Response<CreateLiveRoomBean> response) {
                // The reply replaces the room whatever its code, so later calls see it. A null
                // body does nothing, 201 shows a failure toast, 200 starts streaming as onCreate
                // does, and any other code is ignored.
                createLiveRoomBean = response.body();
                if (createLiveRoomBean != null) {
                    if (createLiveRoomBean.getCode() == 201) {
                        Toast.makeText(LivePlayActivity.this, "创建房间失败", Toast.LENGTH_SHORT).show();
                    } else if (createLiveRoomBean.getCode() == 200) {
                        btn_star_live.setVisibility(View.GONE);
                        mThread = new Thread() {
                            public void run() {
                                if (!startAV()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btn_star_live.setVisibility(View.VISIBLE);
                                            Toast.makeText(LivePlayActivity.this, "直播开启失败，请仔细检查推流地址, 正在退出当前界面。。。", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                mThread = null;
                            }
                        };
                        mThread.start();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateLiveRoomBean> call, Throwable t) {
                Toast.makeText(LivePlayActivity.this, "创建房间异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    // 关闭功能
    private void stopAV() {
        if (mLSMediaCapture != null) {
            mLSMediaCapture.stopLiveStreaming();
            //停止预览并释放相关的Camera资源
            mLSMediaCapture.stopVideoPreview();
        }
    }

    /**
     * Runs on a worker thread, so every view change inside it is posted with runOnUiThread.
     * Returns true once streaming has started; otherwise it returns the init flag, and callers
     * restore the start button when that flag is false. Without room data the init step is skipped
     * and the flag keeps its earlier value.
     */
    private boolean startAV() {
        //用推流地址初始化直播
        if (createLiveRoomBean.getData() != null) {
            m_liveStreamingInitFinished = mLSMediaCapture.initLiveStream(mLiveStreamingPara, createLiveRoomBean.getData().getPushUrl());
        }
        if (mLSMediaCapture != null && m_liveStreamingInitFinished) {
            mLSMediaCapture.startLiveStreaming();
            m_liveStreamingOn = true;
            try {
                // The base is set to now, so hour computes to 0 and the format becomes "00:%s":
                // "00:" followed by the chronometer's own "MM:SS". These calls are posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);
                        chronometer.setFormat("0" + String.valueOf(hour) + ":%s");
                        chronometer.start();
                    }
                });
            } catch (Exception e) {

            }
            if (liveThread == null) {
                liveThread = new Thread(timeRunnable);
                liveThread.start();
            }
            // Swaps the setup views for the live overlay and sets the title from the stored user
            // name.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    companyInformation.setVisibility(View.GONE);
                    editRel.setVisibility(View.GONE);
                    liveShowRel.setVisibility(View.VISIBLE);
                    liveTitle.setVisibility(View.VISIBLE);
                    timeDetailLinear.setVisibility(View.VISIBLE);
                    liveTitle.setText(SpUtils.getInstance(LivePlayActivity.this).getString("userName", "") + "发起的直播");
                }
            });
            return true;
        }
        return m_liveStreamingInitFinished;
    }

    @Override

    public void handleMessage(int i, Object o) {
        Log.d("=====直播信息回调", i + "");
        //统计信息
        if (i == 35) {
            Statistics statistics = (Statistics) o;
            // Levels 1 to 3 set the good, average and poor network texts; any other level leaves
            // the previous text in place.
            switch (statistics.networkLevel) {
                case 1:
                    netWorkStatus.setText("网络较好");
                    break;
                case 2:
                    netWorkStatus.setText("网络一般");
                    break;
                case 3:
                    netWorkStatus.setText("网络较差");
                    break;
            }
        }

    }


    /**
     * fromClick is true from the exit dialog and the back key. For a welcome-screen launch this
     * activity then finishes once the request ends, whatever the reply (without a room, at once);
     * other launches are finished by the caller.
     */
    private void deleteRoom(final Boolean fromClick) {
        // Computed once before the request, so the no-room path and both callbacks use the same
        // answer.
        final boolean finishHere = fromClick && getIntent().getBooleanExtra("isFromWelcomeActivity", false);
        if (createLiveRoomBean == null || createLiveRoomBean.getData() == null) {
            if (finishHere) {
                finish();
            }
            return;
        }
        Interface.DeleteLiveRoom deleteLiveRoom = RetrofitManager.getInstance().create(Interface.DeleteLiveRoom.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        // The room is identified by its cid; the reply carries the statistics passed to the end
        // screen.
        Call<LiveStatisticBean> call = deleteLiveRoom.DeleteLiveRoom(token, createLiveRoomBean.getData().getCid());
        call.enqueue(new Callback<LiveStatisticBean>() {
            @Override
            public void onResponse(Call<LiveStatisticBean> call, Response<LiveStatisticBean> response) {
                LiveStatisticBean statisticBean = response.body();
                if (statisticBean != null && statisticBean.getCode() == 200) {
                    if (m_liveStreamingOn) {
                        Intent intent = new Intent(LivePlayActivity.this, LivePlayerEndActivity.class);
                        intent.putExtra("BEAN", statisticBean);
                        // Passes the welcome flag on to the end screen unchanged.
                        intent.putExtra("isFromWelcomeActivity", getIntent().getBooleanExtra("isFromWelcomeActivity", false));
                        startActivity(intent);
                    }
                }
                if (finishHere) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LiveStatisticBean> call, Throwable t) {
                if (finishHere) {
                    finish();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed. It stops streaming and leaves the same way as the exit
            // dialog.
            case KeyEvent.KEYCODE_BACK:
                stopAV();
                deleteRoom(true);
                if (!getIntent().getBooleanExtra("isFromWelcomeActivity", false)) {
                    finish();
                }
                return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker, then the push and preview, and finally releases the capture SDK.
        super.onDestroy();
        try {
            // Without this, the ticker would keep reposting itself and polling after the activity
            // is gone.
            mHandler.removeCallbacks(timeRunnable);
        } catch (Exception e) {

        }
        stopAV();
        if (mLSMediaCapture != null) {
            // Released after stopAV, because stopAV still calls into this object.
            mLSMediaCapture.uninitLsMediaCapture(false);
        }
    }

    /**
     * Called by the ticker about every 5 s. Returns before sending when there is no room yet. A
     * 200 reply sets the label to the count plus a suffix, so 12 becomes 12人观看; null bodies, other
     * codes and failures leave the label as it was.
     */
    public void sendMessageToServer() {
        Interface.IsKnownLive isKnownLive = RetrofitManager.getInstance().create(Interface.IsKnownLive.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        if (createLiveRoomBean == null || createLiveRoomBean.getData() == null) {
            return;
        }
        Call<PeopleNumBean> call = isKnownLive.IsKnownLive(token, createLiveRoomBean.getData().getCid());
        call.enqueue(new Callback<PeopleNumBean>() {
            @Override
            public void onResponse(Call<PeopleNumBean> call, Response<PeopleNumBean> response) {
                PeopleNumBean peopleNumBean = response.body();
                if (peopleNumBean != null && peopleNumBean.getCode() == 200) {
                    peopleNum.setText(peopleNumBean.getData().getLiveViewNum() + "人观看");
                }
            }

            @Override
            public void onFailure(Call<PeopleNumBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
