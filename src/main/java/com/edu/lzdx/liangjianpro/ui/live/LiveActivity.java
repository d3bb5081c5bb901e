/*
 * Shows one live session, chosen by the liveId extra, as a player with a chat room below it.
 * onCreate binds views, registers with EventBus and the WeChat API, and calls initData. Its detail
 * request fills the page, picks a playback or countdown mode from the session status, and logs
 * into the NIM chat SDK. Once the room is entered, history paging, incoming messages, sending and
 * a ten-second watch-count poll start. chatList feeds ChatAdapter, selectTime anchors the history
 * paging and isLive gates the poll. onDestroy undoes this setup and reports viewing time to the
 * study-record endpoint, which an EventBus event can also trigger.
 */
package com.edu.lzdx.liangjianpro.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.AddRecordV2Bean;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.bean.LiveDetailBean;
import com.edu.lzdx.liangjianpro.bean.RoomNumBean;
import com.edu.lzdx.liangjianpro.bean.ShareBean;
import com.edu.lzdx.liangjianpro.event.AddRecordEvent;
import com.edu.lzdx.liangjianpro.event.CourseEvent;
import com.edu.lzdx.liangjianpro.event.NextEvent;
import com.edu.lzdx.liangjianpro.event.VideoEvent;
import com.edu.lzdx.liangjianpro.player.entity.LiveStreamInfo;
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils;
import com.edu.lzdx.liangjianpro.player.widget.PlayerEntityView;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.ShareUril;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveActivity extends BaseActivity {
    @BindView(R.id.videoView)
    PlayerEntityView videoView;
    @BindView(R.id.live_start_time)
    TextView liveStartTime;
    @BindView(R.id.live_watch_num)
    TextView liveWatchNum;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lv_chat)
    RecyclerView lvChat;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rl_chat)
    LinearLayout rlChat;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_live_detail)
    RelativeLayout rlLiveDetail;
    @BindView(R.id.rl_chatRoom)
    RelativeLayout rlChatRoom;
    @BindView(R.id.before_rl)
    RelativeLayout beforeRl;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    @BindView(R.id.min_tv)
    TextView minTv;
    @BindView(R.id.secs_tv)
    TextView secsTv;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.iv_teacher)
    CircleImageView ivTeacher;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.play_rl)
    RelativeLayout playRl;
    @BindView(R.id.play_iv)
    ImageView playIv;
    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_del)
    TextView tv_price_del;
    @BindView(R.id.btn_open_other)
    TextView btn_open_other;
    @BindView(R.id.cv_open_other)
    CardView cv_open_other;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.tv_share_tag)
    TextView tv_share_tag;

    /**
     * Player source built from each successful detail response. TimeCount.onFinish and
     * setVideoInfo reuse it, so both rely on initData having succeeded first.
     */
    LiveStreamInfo mLiveStreamInfo;
    private IWXAPI api;

    /**
     * Chat room id as a string, set from the detail response before doLogin runs. sendMessage,
     * getHistoryMessage and onDestroy all address this room.
     */
    String roomId;
    /**
     * Set from the detail's accid. Together with managerId, which takes the detail's origAccid, it
     * is handed to ChatAdapter when the adapter is created.
     */
    String accId;
    String managerId;

    /**
     * Page size for each history pull.
     */
    int size = 20;
    /**
     * Time anchor for history paging. initData sets it to the current time, and each non-empty
     * page moves it to the time of that page's last message, so the next pull reaches further
     * back.
     */
    long selectTime;
    /**
     * Session id from the liveId intent extra, 0 when the extra is missing. It is sent with the
     * detail, share, watch-count, checkout and study-record calls.
     */
    int liveId;

    /**
     * Preview timer, created only for unbought sessions that allow preview and are not in status
     * 1. It is started on a play tap; when it is null, no preview limit runs.
     */
    CountDownTimer cdt;
    /**
     * Countdown to the start of a status-1 session, ticking once a second.
     */
    TimeCount timeCount;
    /**
     * Incoming-message observer, non-null only after the chat room was entered. onDestroy uses
     * that to decide whether to unregister and leave the room.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg;
    private ImmersionBar mImmersionBar;
    /**
     * Messages in display order, oldest first. History pages are merged at the front; received and
     * sent messages are appended at the end.
     */
    List<ChatRoomMessage> chatList = new ArrayList<>();

    ChatAdapter chatAdapter;

    /**
     * True until the first history page has been scrolled to the bottom. Later pages loaded by
     * pull-to-refresh leave the scroll position alone.
     */
    boolean firstEnter = true;
    boolean isFullScreen = false;

    LiveDetailBean liveDetailBean;

    /**
     * Index into the detail's video list of the entry now playing. NextEvent advances it, and
     * addStudyRecordV2 reads that entry's size.
     */
    int selectedPosition = 0;

    /**
     * Keeps the watch-count poll alive. The back arrow and onDestroy clear it, which ends the poll
     * at its next scheduled run.
     */
    boolean isLive = true;

    CustomProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView and initData touch the view fields. The EventBus
        // registration below is undone in onDestroy.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");


        // Defaults to 0 when the extra is missing.
        liveId = getIntent().getIntExtra("liveId", 0);
        EventBus.getDefault().register(this);


        // Translucent status bar without full screen. onConfigurationChanged repeats the same
        // setup after every configuration change.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .fullScreen(false);
        mImmersionBar.init();



        initView();
        initData();
    }

    private void initView() {
        // The second listener retries initData, so a failed network check can be recovered from
        // the error page without reopening the screen.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
        // Pull-to-refresh loads an older page of chat history, starting from selectTime.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistoryMessage();

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isLive first stops the watch-count poll. The main screen is then
                // started, with the welcome-screen flag passed on, before this activity finishes.
                isLive = false;
                StartMainActivityUtil.start(LiveActivity.this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
                finish();
            }
        });

        // An empty listener still makes the overlay clickable, so taps on it are consumed instead
        // of passing through.
        playRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        videoView.isLive(true);

        // Progress dialog later handed to the share helper.
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        // Both the player and its container get the height computed by UiSizeUtils.
        setPlayerHeight(LiveActivity.this);
        UiSizeUtils.setPlayerHeight(this, rlVideo);
        videoView.setRlBackVisible(false);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionBar = ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .fullScreen(false);
        mImmersionBar.init();
        // Branches on the orientation the activity last requested, not on newConfig. toPortrait
        // itself requests portrait, so it stays consistent with this check.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            toPortrait();
        } else {
            toFullScreen();
        }
    }


    public void toFullScreen() {
        // Gives the player the full height and hides the detail, chat and toolbar areas. The
        // player's own back control is shown, since the toolbar that holds the screen's back arrow
        // is gone.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(layoutParams);
        rlLiveDetail.setVisibility(View.GONE);
        rlChatRoom.setVisibility(View.GONE);
        rlToolbar.setVisibility(View.GONE);
        videoView.setRlBackVisible(true);
        Log.e("ContentValues", "toFullScreen 播放器高度" + videoView.getHeight());
    }

    public void toPortrait() {
        // Undoes toFullScreen: requests portrait again, restores the computed player height and
        // shows the hidden areas.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setPlayerHeight(LiveActivity.this);
        rlLiveDetail.setVisibility(View.VISIBLE);
        rlChatRoom.setVisibility(View.VISIBLE);
        rlToolbar.setVisibility(View.VISIBLE);
        videoView.setRlBackVisible(false);
    }

    private synchronized void setPlayerHeight(Activity activity) {
        UiSizeUtils.setPlayerHeight(activity, videoView);
    }


    private void initData() {
        // With no connection it shows the network error page and returns before any request; the
        // error page's retry listener calls back into this method.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // Resetting the history anchor on each load means the first history pull after a reload
        // starts from now.
        selectTime = System.currentTimeMillis();
        Interface.GetLiveDetail getLiveDetail = RetrofitManager.getInstance().create(Interface.GetLiveDetail.class);
        String token = SpUtils.getInstance(this).getString("token", "");

        // Without a stored token it prompts for login and sends nothing, including the share
        // lookup.
        if (!Utils.notNullOrEmpty(token)) {
            T.showShort(this, "请先登录");
            LoginUtils.getInstance().toLogin(this);
            return;
        }
        // Runs independently of the detail request and only toggles the share icon.
        fetchShareUrl();
        getLiveDetail.getLiveDetail(token, SpUtils.getInstance(this).getInt("userId", 0), liveId).enqueue(new Callback<LiveDetailBean>() {
            @Override
            public void onResponse(Call<LiveDetailBean> call, Response<LiveDetailBean> response) {
                // Only code 200 fills the page. 202 sends the user to log in, 201 shows the server
                // message as a toast, and any other code or a null body changes nothing.
                liveDetailBean = response.body();
                if (liveDetailBean != null) {
                    if (200 == liveDetailBean.getCode()) {
                        ErrorPageView.closeErrorUI(ic_error);
                        // Room id and account are stored before doLogin, because the chat
                        // callbacks and sendMessage read these fields.
                        roomId = "" + liveDetailBean.getData().getRoomId();
                        accId = liveDetailBean.getData().getAccid();
                        doLogin(liveDetailBean.getData().getAccid(), liveDetailBean.getData().getAccToken(), roomId);
                        tvLiveName.setText(liveDetailBean.getData().getName());
                        // startTime is in milliseconds, as the comparison with
                        // System.currentTimeMillis below shows. Dividing by 1000 gives the seconds
                        // string that changeDateFormat receives.
                        liveStartTime.setText(Utils.changeDateFormat(liveDetailBean.getData().getStartTime() / 1000 + "", null));
                        managerId = liveDetailBean.getData().getOrigAccid();

                        // The share-reward tag needs both the app-wide setting and the session's
                        // bounty flag.
                        if (MyApplication.mySetting.showSharingRewardsFlg){
                            tv_share_tag.setVisibility(liveDetailBean.getData().isBountyFlg() ? View.VISIBLE : View.GONE);
                        }else {
                            tv_share_tag.setVisibility(View.GONE);
                        }

                        // Bought sessions hide the purchase card and the preview text. The else
                        // branch, with its prices, purchase links and preview rules, applies only
                        // to unbought sessions.
                        if (liveDetailBean.getData().isBuyFlg()) {
                            cv_open_other.setVisibility(View.GONE);
                            tv_play.setVisibility(View.GONE);

                        } else {
                            cv_open_other.setVisibility(View.VISIBLE);
                            // Equal prices hide the struck-through original price. Its text is
                            // still set below; it is just not shown.
                            if (liveDetailBean.getData().getDiscountPrice() == liveDetailBean.getData().getOriPrice()) {
                                tv_price_del.setVisibility(View.GONE);
                            }
                            tv_price.setText("￥ " + liveDetailBean.getData().getDiscountPrice());
                            tv_price_del.setText("原价 " + liveDetailBean.getData().getOriPrice());
                            tv_price_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                            // The card opens the poster page of this session's type, passing the
                            // type's name and id.
                            btn_open_other.setText("加入" + liveDetailBean.getData().getTypeName() + " 全年免费学");
                            btn_open_other.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(LiveActivity.this, DisplayWebviewActivity.class)
                                            .putExtra("url", liveDetailBean.getData().getPosterUrl())
                                            .putExtra("title", liveDetailBean.getData().getTypeName())
                                            .putExtra("type", 2)
                                            .putExtra("typeId", liveDetailBean.getData().getTypeId()));
                                }
                            });

                            rl_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PayCheckoutActivity.Companion.startAct(LiveActivity.this, new ColumnDetailBean.DataBean().getType(), 1, liveId + "");
                                }
                            });

                            // Preview rules apply to every status except 1. A status-1 session
                            // only gets its player prepared when its countdown ends.
                            if (liveDetailBean.getData().getStatus() != 1) {
                                if (liveDetailBean.getData().isPreviewFlg()) {
                                    // getPreviewTime is in seconds: dividing by 60 gives whole
                                    // minutes (150 gives 2), and multiplying by 1000 gives the
                                    // timer length in milliseconds.
                                    tv_play.setText("当前可试看" + (liveDetailBean.getData().getPreviewTime() / 60) + "分钟");
                                    // The tick interval equals the total length and onTick is
                                    // empty, so only onFinish matters. It shows the overlay with
                                    // the play icon hidden, so it cannot be tapped again, and
                                    // stops and destroys the player.
                                    cdt = new CountDownTimer(liveDetailBean.getData().getPreviewTime() * 1000, liveDetailBean.getData().getPreviewTime() * 1000) {


                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            playRl.setVisibility(View.VISIBLE);
                                            playIv.setVisibility(View.GONE);
                                            tv_play.setText("试看结束");
                                            videoView.onStop();
                                            videoView.onDestroy();
                                        }
                                    };
                                } else {
                                    // When no preview is allowed, the play icon is hidden, so the
                                    // overlay offers no way to start the player.
                                    playIv.setVisibility(View.GONE);
                                    tv_play.setText("试看结束");
                                }
                            }
                        }

                        // A teacher id of 0 means no teacher block is set up, and its visibility
                        // is left as the layout defines it.
                        if (liveDetailBean.getData().getTeacherUserId() != 0) {
                            llTeacher.setVisibility(View.VISIBLE);
                            llTeacher.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(LiveActivity.this, NTeacherDetailActivity.class);
                                    intent.putExtra("teacherId", "" + liveDetailBean.getData().getTeacherUserId());
                                    startActivity(intent);
                                }
                            });
                            tvTeacherName.setText("" + liveDetailBean.getData().getTeacherName());
                            GlideManager.getInstance().glideLoadDisk(LiveActivity.this, liveDetailBean.getData().getTeacherIcon(), R.mipmap.head_icon_placeholder, ivTeacher);
                        }
                        // The share listener is set only here, so the icon does nothing before the
                        // detail loads, even if fetchShareUrl has already shown it.
                        shareIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUril.onShareUM( mDialog, LiveActivity.this, "1", String.valueOf(liveId),
                                        liveDetailBean.getData().getBounty(),
                                        liveDetailBean.getData().isBountyFlg(),
                                        liveDetailBean.getData().isPartnerFlg());
                            }
                        });

                        // A fresh stream info for each response; the status switch below fills it
                        // in.
                        mLiveStreamInfo = new LiveStreamInfo();


                        switch (liveDetailBean.getData().getStatus()) {
                            case 0://离线

                                // Only the first video is loaded here; later entries are reached
                                // through NextEvent. streamStatus 2 matches what setVideoInfo uses
                                // for list entries, while both pull-URL branches use 1.
                                if (liveDetailBean.getData().getVidInfoList() != null && liveDetailBean.getData().getVidInfoList().size() > 0) {
                                    mLiveStreamInfo.replacePlayBackUrl = liveDetailBean.getData().getVidInfoList().get(0).getShdMp4Url();
                                    mLiveStreamInfo.hlsLiveUrl = liveDetailBean.getData().getVidInfoList().get(0).getShdMp4Url();
                                    mLiveStreamInfo.hlsPlaybackUrl = liveDetailBean.getData().getVidInfoList().get(0).getShdMp4Url();
                                    mLiveStreamInfo.streamStatus = 2;
                                    videoView.setBg(liveDetailBean.getData().getFaceImg(), LiveActivity.this);
                                    videoView.initPlayerManager(mLiveStreamInfo);
                                    playRl.setVisibility(View.VISIBLE);
                                    // The player is prepared but not started until the play icon
                                    // is tapped. That tap also starts the preview timer when one
                                    // exists.
                                    playIv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            playRl.setVisibility(View.GONE);
                                            videoView.startPlayer();
                                            if (cdt != null) {
                                                cdt.start();
                                            }
                                        }
                                    });

                                } else {
                                    // With no videos, only the cover image is set and the play
                                    // overlay is not made visible.
                                    videoView.setBg(liveDetailBean.getData().getFaceImg(), LiveActivity.this);
                                }
                                break;
                            case 1://预约

                                beforeRl.setVisibility(View.VISIBLE);
                                videoView.setBg(liveDetailBean.getData().getFaceImg(), LiveActivity.this);
                                // Example: a startTime 3,600,000 ms after now gives 3600 s. The
                                // countdown shows 0 01 00 00, and the timer runs 3,600,000 ms with
                                // a tick each second.
                                int secondsToStart = (int) ((liveDetailBean.getData().getStartTime() - System.currentTimeMillis()) / 1000);
                                processTime(secondsToStart);
                                // 1000L forces long arithmetic. An int product overflows once secondsToStart
                                // passes 2,147,483 s (about 24.8 days) before the start.
                                timeCount = new TimeCount(secondsToStart * 1000L, 1000);
                                timeCount.start();
                                // The pull URL is stored now, but the player is only prepared in
                                // TimeCount.onFinish.
                                mLiveStreamInfo.replacePlayBackUrl = liveDetailBean.getData().getRtmpPullUrl();
                                mLiveStreamInfo.hlsLiveUrl = liveDetailBean.getData().getRtmpPullUrl();
                                mLiveStreamInfo.hlsPlaybackUrl = liveDetailBean.getData().getRtmpPullUrl();
                                mLiveStreamInfo.streamStatus = 1;
                                videoView.setBg(liveDetailBean.getData().getFaceImg(), LiveActivity.this);

                                break;
                            case 2://直播中


                                // Live sessions put the pull URL in all three URL fields with
                                // streamStatus 1. As in the offline branch, the player is prepared
                                // now and started on tap.
                                mLiveStreamInfo.replacePlayBackUrl = liveDetailBean.getData().getRtmpPullUrl();
                                mLiveStreamInfo.hlsLiveUrl = liveDetailBean.getData().getRtmpPullUrl();
                                mLiveStreamInfo.hlsPlaybackUrl = liveDetailBean.getData().getRtmpPullUrl();
                                mLiveStreamInfo.streamStatus = 1;
                                videoView.setBg(liveDetailBean.getData().getFaceImg(), LiveActivity.this);
                                videoView.initPlayerManager(mLiveStreamInfo);
                                playRl.setVisibility(View.VISIBLE);
                                playIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        playRl.setVisibility(View.GONE);
                                        videoView.startPlayer();
                                        if (cdt != null) {
                                            cdt.start();
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    } else if (liveDetailBean.getCode() == 202) {
                        T.showShort(LiveActivity.this, "登录失效，请重新登录");
                        LoginUtils.getInstance().toLogin(LiveActivity.this);
                    } else if (liveDetailBean.getCode() == 201) {
                        T.showShort(LiveActivity.this, liveDetailBean.getMsg());
                        // Shows the error view with an empty message; the server's text appears
                        // only in the toast above.
                        ic_error.setVisibility(View.VISIBLE);
                        tv_message.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<LiveDetailBean> call, Throwable t) {
                // Only a toast is shown; the error page is not shown, and the page keeps whatever
                // it already displays.
                T.showShort(LiveActivity.this, "请检查网络设置");
            }
        });
    }


    private void fetchShareUrl() {
        // The icon becomes VISIBLE only for code 200 with data whose share URL is not the empty
        // string; a null URL also passes this test. Any other outcome, including a network
        // failure, makes it INVISIBLE, which keeps its layout space.
        Retrofit retrofit = RetrofitManager.getInstance();
        Interface.GetShare gs = retrofit.create(Interface.GetShare.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        gs.getShare(token, "1", String.valueOf(liveId), "", "").enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                ShareBean shareBean = response.body();
                if (shareBean != null && 200 == shareBean.getCode()) {
                    if (shareBean.getData() != null && !"".equals(shareBean.getData().getShareUrl())) {
                        shareIv.setVisibility(View.VISIBLE);
                    } else {
                        shareIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    shareIv.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {
                shareIv.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Splits a second count into days, hours, minutes and seconds by successive division and
     * subtraction. Example: 93784 gives 1 day with 7384 left, then 2 hours with 184 left, then 3
     * minutes and 4 seconds, shown as 1, 02, 03, 04. Days are not padded; the other fields get a
     * leading zero below 10.
     */
    public void processTime(int secondIn){
        int day = 0;
        int hour = 0;
        int min = 0;
        int secs = 0;
        day = secondIn / 24 / 3600;
        secondIn = secondIn - day * 24 * 3600;

        hour = secondIn / 3600;
        secondIn = secondIn - hour * 3600;

        min = secondIn / 60;
        secondIn = secondIn - min * 60;

        secs = secondIn;

        dayTv.setText(day+"");
        hourTv.setText(hour<10? "0"+hour: hour+"");
        minTv.setText(min<10? "0"+min: min+"");
        secsTv.setText(secs<10? "0"+secs: secs+"");

    }
    /**
     * Logs into the chat SDK and then enters the room; all chat setup waits until room entry
     * succeeds. A failed login does nothing, and a failed room entry only shows a toast. Either
     * way there is then no observer, no send listener and no watch-count poll.
     */
    public void doLogin(String loginName, String loginToken, String roomId) {
        LoginInfo info = new LoginInfo(loginName, loginToken);
        RequestCallback callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        // roomId here is the parameter, which carries the same value initData
                        // stored in the field.
                        EnterChatRoomData data = new EnterChatRoomData(roomId);
                        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
                            @Override
                            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                                L.d("进入聊天室成功");
                                // The nickname and avatar the room reports for this member are
                                // saved in preferences as liveUserName and liveUserHead.
                                SpUtils.getInstance(LiveActivity.this).save("liveUserName", enterChatRoomResultData.getMember().getNick());
                                SpUtils.getInstance(LiveActivity.this).save("liveUserHead", enterChatRoomResultData.getMember().getAvatar());
                                // Fetches the watch count once now; getRoomNum then repeats the
                                // fetch every ten seconds.
                                getChatRoomNum();
                                getHistoryMessage();
                                getRoomNum();
                                incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
                                    @Override
                                    public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
                                        // Only text messages are kept, matching the text-only
                                        // history pull; other message types are logged and
                                        // dropped.
                                        for (int i = 0; i < chatRoomMessages.size(); i++) {
                                            L.d("收到云信聊天:" + chatRoomMessages.get(i).getContent());
                                            if (chatRoomMessages.get(i).getMsgType() == MsgTypeEnum.text) {
                                                chatList.add(chatRoomMessages.get(i));
                                            }

                                        }
                                        // Messages that arrive before the first history page has
                                        // created the adapter are still added to chatList. They
                                        // appear once the adapter is built.
                                        if (chatAdapter != null) {
                                            chatAdapter.notifyDataSetChanged();
                                            if (chatAdapter.getItemCount() != 0) {
                                                lvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                                            }
                                        }
                                    }
                                };
                                NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
                                etChat.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Send is enabled only while the field holds text, as
                                        // judged by Utils.notNullOrEmpty.
                                        if (Utils.notNullOrEmpty(s.toString())) {
                                            btnSend.setEnabled(true);
                                        } else {
                                            btnSend.setEnabled(false);
                                        }
                                    }
                                });
                                btnSend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendMessage(etChat.getText().toString());

                                    }
                                });

                            }

                            @Override
                            public void onFailed(int i) {
                                T.showShort(LiveActivity.this, "进入直播聊天室失败，请重新进入");
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                T.showShort(LiveActivity.this, "进入直播聊天室失败，请重新进入");
                            }
                        });

                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * Sends text to the room in roomId. Only after the SDK reports success is the field cleared
     * and the message appended to chatList. A failure is only logged and leaves the text in the
     * field for another try.
     */
    public void sendMessage(String content) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                L.d("消息发送成功");
                etChat.getText().clear();
                chatList.add(message);
                // Hiding the keyboard and scrolling to the end happen only once the adapter
                // exists.
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                    //隐藏虚拟键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);

                    if (chatAdapter.getItemCount() != 0) {
                        lvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                L.d("消息发送失败：" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                L.d("消息发送失败：" + throwable.toString());
            }
        });
    }

    /**
     * Pulls up to size (20) text messages older than selectTime. The first successful page creates
     * ChatAdapter over chatList with a vertical LinearLayoutManager; later pages only notify it.
     */
    private void getHistoryMessage() {
        MsgTypeEnum[] msgTypeEnums = {MsgTypeEnum.text};
        NIMClient.getService(ChatRoomService.class).pullMessageHistoryExType(roomId, selectTime, size, QueryDirectionEnum.QUERY_OLD, msgTypeEnums).setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> param) {
                //把新获得的数据集合反转顺序
                Collections.reverse(chatList);
                chatList.addAll(param);
                Collections.reverse(chatList);
                if (chatAdapter == null) {
                    chatAdapter = new ChatAdapter(LiveActivity.this, chatList, managerId, accId);
                    lvChat.setLayoutManager(new LinearLayoutManager(LiveActivity.this, RecyclerView.VERTICAL, false));
                    lvChat.setAdapter(chatAdapter);
                } else {
                    chatAdapter.notifyDataSetChanged();
                }
                // An empty page keeps the anchor, so a further pull asks for the same range again.
                if (param.size() != 0) {
                    selectTime = param.get(param.size() - 1).getTime();
                }
                // Scrolls to the newest message only on the first page; later pages keep the
                // user's position.
                if (chatAdapter.getItemCount() != 0 && firstEnter) {
                    lvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                    firstEnter = false;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * Starts a poll that calls getChatRoomNum every 10 seconds on the thread that calls this
     * method. Each run reschedules itself only while isLive is true, so clearing isLive ends the
     * chain at its next run. Each call starts a separate chain.
     */
    private void getRoomNum() {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int number = msg.what;

                super.handleMessage(msg);
            }
        };
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLive) {
                    getChatRoomNum();
                    mHandler.postDelayed(this, 10000);
                }
            }
        }, 10000);
    }

    @Override
    protected void onResume() {
        // Resumes the player and clears its stop flag, the same flag VideoEvent sets, before
        // super.onResume().
        if (videoView != null) {
            videoView.onResume();
            videoView.setmIsPlayingStop(false);
        }

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the player whenever the screen is no longer visible; onResume resumes it.
        if (videoView != null) {
            videoView.onStop();

        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both timers first, then unregisters the observer and leaves the room, which
        // happens only if room entry had succeeded. Clearing isLive then ends the poll.
        if (cdt != null) {
            cdt.cancel();
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (incomingChatRoomMsg != null) {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, false);
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
        isLive = false;
        // Reads position and duration before videoView.onDestroy() runs, converting milliseconds
        // to seconds. Example: position 125,000 and duration 600,000 report endTime 125 and
        // videoTime 600.
        addStudyRecordV2(videoView.getCurrentPosition()/1000, videoView.getStayTime(), videoView.getDuration()/1000);
        if (videoView != null) {
            videoView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Subscribe
    public void onEventMainThread(NextEvent event) {
        String msg = event.getMsg();
        Log.d("harvic", msg);
        if ("success".equals(msg)) {
            L.d("播放下一集");
            videoView.setStayTime(0);
            if (selectedPosition < liveDetailBean.getData().getVidInfoList().size() -1){
                selectedPosition += 1;
                setVideoInfo(true, selectedPosition);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(AddRecordEvent event) {
        boolean msg = event.getMsg();
        if (msg){
            addStudyRecordV2(videoView.getCurrentPosition()/1000, videoView.getStayTime(), videoView.getDuration()/1000);
        }
    }

    /**
     * Reports one viewing record, only when stayTime is positive. The record is a one-element JSON
     * array with zero plan, product and content ids, viewType 3 and videoFormat 3, posted with the
     * token.
     */
    public void addStudyRecordV2(int currentTime, int stayTime,  int duration) {
        if (stayTime>0){
            Interface.AddStudyRecordV2 studyRecord = RetrofitManager.getInstance().create(Interface.AddStudyRecordV2.class);
            String token = SpUtils.getInstance(this).getString("token", "");
            int userId = SpUtils.getInstance(this).getInt("userId", 0);
            int companyId = SpUtils.getInstance(this).getInt("companyId", 0);
            L.d("添加学习记录V2");
            // The stay time is reset before the request, so the same seconds are not reported
            // twice.
            videoView.setStayTime(0);
            long verifyTime = System.currentTimeMillis();
            Map<String, Object> map = new HashMap<>();
            map.put("tarUserId", userId);
            map.put("tarCompanyId", companyId);
            map.put("viewType", 3);
            map.put("planId", 0);
            map.put("productId", 0);
            map.put("contentId", 0);
            map.put("liveId", liveId);
            map.put("viewTime", stayTime);
            map.put("endTime", currentTime);
            map.put("cacheSize", 0);
            map.put("cacheTime", 0);
            map.put("videoFormat", 3);
            // videoSize is included only when a video list exists, and is taken from the entry at
            // selectedPosition.
            if (liveDetailBean != null && liveDetailBean.getData() != null && liveDetailBean.getData().getVidInfoList() != null && liveDetailBean.getData().getVidInfoList().size() != 0){
                map.put("videoSize", liveDetailBean.getData().getVidInfoList().get(selectedPosition).getShdMp4Size());
            }
            map.put("videoTime", duration);
            map.put("verifyTime", verifyTime);
            List<Map<String, Object>> recordList = new ArrayList<>();
            recordList.add(map);
            String record = JSONArray.toJSONString(recordList);
            // A position past the duration drops the record. Because setStayTime(0) has already
            // run, that stay time is not carried into a later report.
            if (stayTime == 0 || currentTime > duration){
                Log.e("LiveActivity", "record info error,msg:" + record);
                return;
            }
            // The result is only logged; a failure is ignored.
            studyRecord.addStudyRecordV2(token, record).enqueue(new Callback<AddRecordV2Bean>() {
                @Override
                public void onResponse(Call<AddRecordV2Bean> call, Response<AddRecordV2Bean> response) {
                    AddRecordV2Bean studyResult = response.body();
                    if (studyResult != null && studyResult.getCode() == 200) {
                        L.d("添加学习记录V2成功");
                    }
                }

                @Override
                public void onFailure(Call<AddRecordV2Bean> call, Throwable t) {

                }
            });
        }

    }

    /**
     * Points the player at one entry of the video list, preferring its shdMp4Url and falling back
     * to origUrl when that is null. When isDetail is true it also hides the overlay and starts
     * playback; otherwise it only prepares the player. It needs the detail and mLiveStreamInfo
     * that initData set.
     */
    private void setVideoInfo(boolean isDetail, int selectedPosition) {
        if (liveDetailBean.getData().getVidInfoList().get(selectedPosition).getShdMp4Url() != null) {
            mLiveStreamInfo.replacePlayBackUrl = liveDetailBean.getData().getVidInfoList().get(selectedPosition).getShdMp4Url();
            mLiveStreamInfo.hlsLiveUrl = liveDetailBean.getData().getVidInfoList().get(selectedPosition).getShdMp4Url();
            mLiveStreamInfo.hlsPlaybackUrl = liveDetailBean.getData().getVidInfoList().get(selectedPosition).getShdMp4Url();
        } else {
            mLiveStreamInfo.replacePlayBackUrl = liveDetailBean.getData().getVidInfoList().get(selectedPosition).getOrigUrl();
            mLiveStreamInfo.hlsLiveUrl = liveDetailBean.getData().getVidInfoList().get(selectedPosition).getOrigUrl();
            mLiveStreamInfo.hlsPlaybackUrl = liveDetailBean.getData().getVidInfoList().get(selectedPosition).getOrigUrl();
        }

        mLiveStreamInfo.streamStatus = 2;
        videoView.setBg(liveDetailBean.getData().getFaceImg(), this);
        videoView.initPlayerManager(mLiveStreamInfo);
        if (isDetail) {
            playRl.setVisibility(View.GONE);
            videoView.startPlayer();
        }
    }


    /**
     * Updates the watch-count text for this session. Non-200 codes and failures leave the last
     * value on screen.
     */
    void getChatRoomNum() {
        RetrofitManager.getInstance().create(Interface.GetRoomNum.class)
                .getRoomNum(SpUtils.getInstance(this).getString("token", ""), liveId).enqueue(new Callback<RoomNumBean>() {
            @Override
            public void onResponse(Call<RoomNumBean> call, Response<RoomNumBean> response) {
                RoomNumBean roomNumBean = response.body();
                if (roomNumBean != null && roomNumBean.getCode() == 200) {
                    liveWatchNum.setText("观看直播人数" + roomNumBean.getData().getNum() + "人");
                }
            }

            @Override
            public void onFailure(Call<RoomNumBean> call, Throwable t) {

            }
        });
    }

    @Subscribe
    public void onPayEvent(CourseEvent event) {
        StartMainActivityUtil.start(this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
    }
    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        boolean msg = event.getMsg();
        L.d("VideoEvent:" + msg);
        if (!msg){
            videoView.setmIsPlayingStop(true);
        }else {
            videoView.setmIsPlayingStop(false);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StartMainActivityUtil.start(this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
    }

    /**
     * Countdown shown before a scheduled session. Each tick redraws the day, hour, minute and
     * second fields. At the end, the pre-start panel is hidden and the player is prepared with the
     * pull URL that initData stored, behind its play overlay.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            beforeRl.setVisibility(View.GONE);
            videoView.initPlayerManager(mLiveStreamInfo);
            playRl.setVisibility(View.VISIBLE);
            playIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRl.setVisibility(View.GONE);
                    // The player is prepared again just before it starts, in addition to the
                    // preparation done in onFinish.
                    videoView.initPlayerManager(mLiveStreamInfo);
                    videoView.startPlayer();
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            processTime((int) (millisUntilFinished / 1000));
        }
    }

}
