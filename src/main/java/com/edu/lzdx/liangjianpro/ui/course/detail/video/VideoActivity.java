package com.edu.lzdx.liangjianpro.ui.course.detail.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.APPConfig;
import com.edu.lzdx.liangjianpro.bean.ActivationBean;
import com.edu.lzdx.liangjianpro.bean.AddRecordV2Bean;
import com.edu.lzdx.liangjianpro.bean.CollectBean;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexInfoBean;
import com.edu.lzdx.liangjianpro.bean.CommentListBean;
import com.edu.lzdx.liangjianpro.bean.CommentReplayResultBean;
import com.edu.lzdx.liangjianpro.bean.CommentSubmitBean;
import com.edu.lzdx.liangjianpro.bean.DeleteRoomBean;
import com.edu.lzdx.liangjianpro.bean.GetWelfareCourseBean;
import com.edu.lzdx.liangjianpro.bean.OpenUrlBean;
import com.edu.lzdx.liangjianpro.bean.VipAreaBean;
import com.edu.lzdx.liangjianpro.bean.VipCouponExhcanggeBean;
import com.edu.lzdx.liangjianpro.bean.VipCouponNumBean;
import com.edu.lzdx.liangjianpro.event.AddRecordEvent;
import com.edu.lzdx.liangjianpro.event.CourseEvent;
import com.edu.lzdx.liangjianpro.event.LastRecordEvent;
import com.edu.lzdx.liangjianpro.event.NextEvent;
import com.edu.lzdx.liangjianpro.event.TabSelectEvent;
import com.edu.lzdx.liangjianpro.event.VideoEvent;
import com.edu.lzdx.liangjianpro.event.VideoEventEndTime;
import com.edu.lzdx.liangjianpro.player.entity.LiveStreamInfo;
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils;
import com.edu.lzdx.liangjianpro.player.widget.PlayerEntityView;
import com.edu.lzdx.liangjianpro.ui.column.CommentAdapter;
import com.edu.lzdx.liangjianpro.ui.column.IndexAdapter;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.vip.CurriculumExchangeActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.ScreenListener;
import com.edu.lzdx.liangjianpro.utils.ShareUril;
import com.edu.lzdx.liangjianpro.utils.SoftKeyBoardListener;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.edu.lzdx.liangjianpro.view.InputTextMsgDialog;
import com.edu.lzdx.liangjianpro.view.NCommentDialog;
import com.edu.lzdx.liangjianpro.view.RatingBar;
import com.edu.lzdx.liangjianpro.view.ShareWXDialog;
import com.edu.lzdx.liangjianpro.view.WarnTextDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoActivity extends BaseActivity {
    public static VideoActivity videoActivity;
    private List<Float> initTFLs = new ArrayList<>();
    private List<Integer> initVideoTypes =  new ArrayList<>();

    private List<Boolean> list =  new ArrayList<>();
    List<ColumnIndexBean.DataBean.ListBean> indexList = new ArrayList<>();
    boolean buyFlag = false;
    boolean userBuyFlg = false;
    boolean vipFlg = false;
    boolean isCollected = false;
    boolean vipProductFlg = false;
    int selectedPosition = 0;
    int playContentId = 0;
    String productId;
    String columnId;
    String teacherId;
    private int welfareProductId = 0;
    private boolean getStatus = false;
    @BindView(R.id.videoView)
    PlayerEntityView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_share)
    RelativeLayout ll_share;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.tl_view)
    TabLayout tl_view;
    @BindView(R.id.tl_video_type_view)
    TabLayout tl_video_type_view;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_main)
    LinearLayout rlIndex;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_dialog)
    RelativeLayout rlRb;
    @BindView(R.id.tv_index_message)
    TextView tvIndexMessage;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_title_name_info)
    TextView tv_title_name_info;
    @BindView(R.id.tv_comment_list_num)
    TextView tvCommentListNum;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.tv_column_name)
    TextView tvColumnName;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.wv_introduction)
    WebView wvIntroduction;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_teacher_des)
    TextView tvTeacherDes;
    @BindView(R.id.rb_comment_detail)
    RatingBar rbCommentDetail;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.nsv_view)
    NestedScrollView nsv_view;
    @BindView(R.id.btn_buy)
    TextView btn_buy;
    @BindView(R.id.btn_open_other)
    LinearLayout btn_open_other;
    @BindView(R.id.ll_info)
    RelativeLayout ll_info;
    @BindView(R.id.text_info)
    TextView text_info;
    @BindView(R.id.iv_more_detail)
    ImageView iv_more_detail;
    @BindView(R.id.ll_more_div)
    LinearLayout ll_more_div;
    @BindView(R.id.ll_video_type_div)
    LinearLayout ll_video_type_div;
    @BindView(R.id.ll_speed_div)
    RelativeLayout ll_speed_div;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.btn_open_other_text)
    TextView btn_open_other_text;
    @BindView(R.id.cv_open_other)
    CardView cv_open_other;
    @BindView(R.id.rl_btn_div)
    RelativeLayout rl_btn_div;
    @BindView(R.id.tv_try)
    TextView tv_try;
    @BindView(R.id.rl_try)
    RelativeLayout rl_try;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.cv_open_comment)
    RelativeLayout cv_open_comment;
    @BindView(R.id.aplayRel)
    RelativeLayout aplayRel;
    @BindView(R.id.buy_activation)
    TextView buy_activation;
    @BindView(R.id.vip_buy_activation)
    TextView vip_buy_activation;
    @BindView(R.id.rl_buy)
    LinearLayout rl_buy;
    @BindView(R.id.audio_iv)
    ImageView audioIv;
    @BindView(R.id.btn_try)
    TextView btn_try;
    @BindView(R.id.play_iv)
    ImageView playIv;
    @BindView(R.id.play_rl)
    RelativeLayout playRl;
    @BindView(R.id.study_start_rel)
    RelativeLayout study_start_rel;
    @BindView(R.id.study_start_text)
    TextView study_start_text;
    @BindView(R.id.rl_trans)
    RelativeLayout rl_trans;
    IndexAdapter indexAdapter;
    CommentAdapter commentAdapter;
    NCommentDialog commentDialog;
    @BindView(R.id.tv_comment_num_detail)
    TextView tv_comment_num_detail;
    ColumnIndexBean columnIndexBean;
    ColumnDetailBean columnDetailBean;
    ColumnDetailBean toPosterColumDetailBean;
    InputTextMsgDialog inputTextMsgDialog;
    @BindView(R.id.tv_trans)
    TextView tv_trans;
    @BindView(R.id.tv_vip_tag)
    TextView tv_vip_tag;
    @BindView(R.id.tv_share_tag)
    TextView tv_share_tag;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_del)
    TextView tv_price_del;
    private IWXAPI api;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.tv_share_wx_p)
    TextView tv_share_wx_p;
    private ImmersionBar mImmersionBar;
    private WarnTextDialog warnTextDialog;
    private boolean isFromWelcomeActivity = false;
    private boolean isFormProfessionManager = false;
    int planId;
    private String orderNum = "";
private final String[] warnText = {
        "https://oss.course.example/anti_brush_course/1_3x.png",
        "https://oss.course.example/anti_brush_course/2_3x.png",
        "https://oss.course.example/anti_brush_course/3_3x.png",
        "https://oss.course.example/anti_brush_course/4_3x.png",
        "https://oss.course.example/anti_brush_course/5_3x.png",
        "https://oss.course.example/anti_brush_course/6_3x.png",
};
    private Handler mHandler = new Handler();
    private Thread thread;
    private boolean stopThread = false;
    private float warnTiem = 0;
    private int warnIndex = 0;
    private int AntiBrushTime = 300;
    private float nowSpeed = 1.0f;
    SoftKeyBoardListener softKeyBoardListener;
    // Counts playback seconds (scaled by speed) and pauses with a reminder once the anti-brush limit is reached
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoView.getPlayStatus()) {
                warnTiem = warnTiem + 1 * nowSpeed;
                if (warnTiem >= AntiBrushTime) {
                    if (warnTextDialog != null) {
                        warnTiem = 0;
                        videoView.onStop();
                        warnTextDialog.getWindow().setDimAmount(0);
                        warnTextDialog.show();
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                            warnTextDialog.initView(true);
                        }else {
                            warnTextDialog.initView(false);
                        }
                        warnTextDialog.setDialogText(warnText[warnIndex]);
                        warnIndex++;
                        if (warnIndex == 6)
                            warnIndex = 0;
                    }
                }
            }
            if (!stopThread)
                mHandler.postDelayed(this, 1 * 1000);
        }

    };
    CustomProgressDialog mDialog;
    String token = "";
    int userId, companyId;
    Boolean hasCompany;
    OpenUrlBean openUrl;
    int contentId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoActivity = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this,null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mImmersionBar = ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .fullScreen(false);
        mImmersionBar.init();
        initView();
        initData();
    }
    private void initScreennListener(){
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                videoView.onStop();
                videoView.setmIsPlayingStop(true);
            }

            @Override
            public void onUserPresent() {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            toPortrait();
        }
        else {
            toFullScreen();
        }
    }

    public void toFullScreen(){
        scrollView.setVisibility(View.GONE);
        rlToolbar.setVisibility(View.GONE);
        rl_btn_div.setVisibility(View.GONE);
        srl_view.setVisibility(View.GONE);
        nsv_view.setVisibility(View.GONE);
        videoView.setRlBackVisible(true);
        setPlayerHeight(this);
        UiSizeUtils.setPlayerHeight(this,ll_more_div);
        UiSizeUtils.setPlayerHeight(this,ll_video_type_div);
        UiSizeUtils.setPlayerHeight(this,rl_try);
        UiSizeUtils.setPlayerHeight(this,rl_trans);
    }
    public void toPortrait(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setPlayerHeight(this);
        scrollView.setVisibility(View.VISIBLE);
        rlToolbar.setVisibility(View.VISIBLE);
        srl_view.setVisibility(View.VISIBLE);
        initDivShowView();
        videoView.setRlBackVisible(false);
        UiSizeUtils.setPlayerHeight(this,ll_more_div);
        UiSizeUtils.setPlayerHeight(this,ll_video_type_div);
        UiSizeUtils.setPlayerHeight(this,rl_try);
        UiSizeUtils.setPlayerHeight(this,rl_trans);
    }
    public void setHot() {
        Interface.SendStatisticHot courseApi = RetrofitManager.getInstance().create(Interface.SendStatisticHot.class);
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        courseApi.SendStatisticHot(token, 7, columnId).enqueue(new Callback<DeleteRoomBean>() {
            @Override
            public void onResponse(Call<DeleteRoomBean> call, Response<DeleteRoomBean> response) {
                Log.d("===========发送成功", "=====hot");
            }

            @Override
            public void onFailure(Call<DeleteRoomBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (videoView != null) videoView.onStop();
        if (isFromWelcomeActivity) {
            Intent intent = new Intent(VideoActivity.this, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new TabSelectEvent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView != null) videoView.onStop();
            if (isFromWelcomeActivity) {
                Intent intent = new Intent(VideoActivity.this, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new TabSelectEvent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private synchronized void setPlayerHeight(Activity activity) {
        UiSizeUtils.setPlayerHeight(activity, videoView);
    }

    private void initView() {
        Log.d("======= 重新创建","重新创建");
        warnTextDialog = new WarnTextDialog(this, R.style.warn_text_dialog, view -> {
            if (videoView != null) {
                videoView.startPlayer();
                warnTextDialog.dismiss();
            }
        }, view -> {
            if (warnTextDialog != null) {
                warnTextDialog.dismiss();
            }
        });
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (inputTextMsgDialog != null) {
                    inputTextMsgDialog.dismiss();
                }
            }
        });
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, v -> {

        }, v -> {
            fetch();
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView != null) videoView.onStop();
                if (isFromWelcomeActivity) {
                    Intent intent = new Intent(VideoActivity.this, MainActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new TabSelectEvent());
                }
                finish();
            }
        });

        study_start_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserActivation();
            }
        });
        setPlayerHeight(this);
        UiSizeUtils.setPlayerHeight(this,rlVideo);
        UiSizeUtils.setPlayerHeight(this,ll_more_div);
        UiSizeUtils.setPlayerHeight(this,ll_video_type_div);
        UiSizeUtils.setPlayerHeight(this,rl_try);
        UiSizeUtils.setPlayerHeight(this,rl_trans);
        videoView.setRlBackVisible(false);
        srl_view.setEnableRefresh(false);
        srl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getComment();
            }
        });
        videoView.setOnClickTopMore(new PlayerEntityView.OnClickTopMore() {
            @Override
            public void onClick() {
                if (isFormProfessionManager) {
                    ll_speed_div.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    ll_speed_div.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
                ll_more_div.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnClickVideoType(new PlayerEntityView.OnClickVideoType() {
            @Override
            public void onClick() {
                ll_video_type_div.setVisibility(View.VISIBLE);
            }
        },false);

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (columnDetailBean != null) {
                    ShareWXDialog mShareWXDialog =  ShareUril.onShareUM(mDialog,VideoActivity.this, "2", columnId, columnDetailBean.getData().getBounty(), columnDetailBean.getData().isBountyFlg(), columnDetailBean.getData().isPartnerFlg());
                    mShareWXDialog.setPageFlag("VideoActivity");
                    mShareWXDialog.setPosterVisible();
                }
            }
        });
        ll_more_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_more_div.setVisibility(View.GONE);
            }
        });
        ll_video_type_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_video_type_div.setVisibility(View.GONE);
            }
        });

        btn_open_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean hasCompany = SpUtils.getInstance(VideoActivity.this).getBoolean("hasCompany",false);
                int companyId=SpUtils.getInstance(VideoActivity.this).getInt("companyId",0);
                if ("".equals(token) || (!hasCompany && companyId==500)) {
                    fetchOpen(token);
                } else {
                    if (buy_activation.getVisibility() == View.VISIBLE) {
                            setUserActivation();
                    }
                    if ("申请管理员购买".equals(btn_open_other_text.getText())) {
                        fetchApple(token);
                    }
                }
            }
        });
        text_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nsv_view.setVisibility(View.VISIBLE);
            }
        });
        iv_more_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nsv_view.setVisibility(View.GONE);
            }
        });

        initTFLs.add(1f);
        initTFLs.add(1.25f);
        initTFLs.add(1.5f);
        initTFLs.add(1.75f);
        initTFLs.add(2f);
        tl_view.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                videoView.setSpeed(initTFLs.get(tab.getPosition()));
                nowSpeed = initTFLs.get(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initVideoTypes.add(APPConfig.Companion.getVIDEO_TYPE_ORIGN());
        initVideoTypes.add(APPConfig.Companion.getVIDEO_TYPE_SHD());
        initVideoTypes.add(APPConfig.Companion.getVIDEO_TYPE_HD());
        initVideoTypes.add(APPConfig.Companion.getVIDEO_TYPE_SD());
        int videoType = 0;
        switch (MyApplication.appConfig.getSharpness()) {
            case 1:
                videoType = 3;
                break;
            case 2:
                videoType = 2;
                break;
            case 3:
                videoType = 1;
                break;
            default:
                videoType = 0;
                break;
        }
        tl_video_type_view.getTabAt(videoType).select();
        tl_video_type_view.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tl_view.getTabAt(0).select();
                videoFormat = initVideoTypes.get(tab.getPosition());
                int position = videoView.getVideoView().getCurrentPosition();
                videoView.getVideoView().setVideoURI(getVideoUrl(selectedPosition),false);
                if (indexList != null && selectedPosition <= indexList.size() - 1) {
                    videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                }
                videoView.getVideoView().seekTo(position,indexList.get(selectedPosition).isFirstFlag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        rl_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_try.setVisibility(View.GONE);
            }
        });
        btn_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRl.setVisibility(View.GONE);
                rl_try.setVisibility(View.GONE);
                videoView.setStayTime(0);
                videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                if (selectedPosition <= indexList.size() - 1) {
                    videoView.getVideoView().seekTo(0,indexList.get(selectedPosition).isFirstFlag());
                }
                videoView.startPlayer();
                videoView.getVideoView().setTryHistory(columnIndexBean.getData().getPreviewTime());
                istyy = true ;
            }
        });
        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(token)) {
                    T.showShort(VideoActivity.this, "登录后才能购买");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginUtils.getInstance().toLogin(VideoActivity.this);
                        }
                    }, 2000);
                } else {
                        if(null!=columnDetailBean && null !=columnDetailBean.getData())
                        {
                            PayCheckoutActivity.Companion.startAct(VideoActivity.this,columnDetailBean.getData().getType(),2,columnDetailBean.getData().getProductId()+"");
                        }
                }
            }
        });
        buy_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserActivation();
            }
        });
        vip_buy_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vip_buy_activation.getVisibility() == View.VISIBLE) {
                    if ("VIP免费兑换".equals(vip_buy_activation.getText().toString())) {
                        VipAreaBean.VipCurriculumPoolBean.ProductListBean productListBean = new VipAreaBean.VipCurriculumPoolBean.ProductListBean();
                        productListBean.setProductId(columnDetailBean.getData().getProductId().intValue());
                        productListBean.setTitle(columnDetailBean.getData().getTitle());
                        productListBean.setSubTitle(columnDetailBean.getData().getSubTitle());
                        productListBean.setCrePrice(columnDetailBean.getData().getDiscountPrice());
                        productListBean.setOriPrice(columnDetailBean.getData().getOriginalPrice());
                        productListBean.setRedeemFlg(false);
                        productListBean.setAuthorName(columnDetailBean.getData().getAuthorName());
                        productListBean.setFaceImg(columnDetailBean.getData().getFaceImg());
                        Intent intent = new Intent(VideoActivity.this, CurriculumExchangeActivity.class);
                        intent.putExtra(CurriculumExchangeActivity.ITEM_DETAIL, productListBean);
                        intent.putExtra("IS_FROM_VIDEO", "IS_FROM_VIDEO");
                        startActivity(intent);
                    } else {
                        if ("立即领取".equals(vip_buy_activation.getText().toString())) {
                            getWWelfareCourse();
                        }
                    }
                }
            }
        });

        tv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUril.mTag = 0;
                ShareUril.fetchV2(mDialog,VideoActivity.this,  "2", columnId,api);
            }
        });
        tv_share_wx_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUril.mTag = 1;
                ShareUril.fetchV2(mDialog,VideoActivity.this,  "2", columnId,api);
            }
        });
        tv_vip_tag.setVisibility(MyApplication.mySetting.showVipPaidCourseFlg ? View.VISIBLE:View.GONE);
        rl_trans.setOnClickListener(v -> {

        });
    }

    public void showCreatePosterDialog(String url){
        int m = (int)(Math.random()*4);
        switch (m){
            case 0:
            case 1:
                CreateTwoPosterFragmentDialog twoFagmentDialog = new CreateTwoPosterFragmentDialog();
                twoFagmentDialog.toSetColumnDetailBean(toPosterColumDetailBean,url);
                twoFagmentDialog.show(getSupportFragmentManager(), String.valueOf(2));
                break;
            case 2:
                CreateNewPosterFragmentDialog fagmentDialog = new CreateNewPosterFragmentDialog();
                fagmentDialog.toSetColumnDetailBean(toPosterColumDetailBean,url);
                fagmentDialog.show(getSupportFragmentManager(), String.valueOf(2));
                break;
            case 3:
                CreateThreePosterFragmentDialog threeFagmentDialog = new CreateThreePosterFragmentDialog();
                threeFagmentDialog.toSetColumnDetailBean(toPosterColumDetailBean,url);
                threeFagmentDialog.show(getSupportFragmentManager(), String.valueOf(2));
                break;
        }
    }

    private void initData() {
        mLiveStreamInfo = new LiveStreamInfo();
        columnId = getIntent().getStringExtra("columnId");
        welfareProductId = getIntent().getIntExtra("welfareProductId", 0);
        getStatus = getIntent().getBooleanExtra("getStatus", false);
        isFromNewPerson = getIntent().getBooleanExtra("isFromNewPerson", false);
        isFromWelcomeActivity = getIntent().getBooleanExtra("isFromWelcomeActivity", false);
        companyId = SpUtils.getInstance(this).getInt("companyId",0);
        orderNum = getIntent().getStringExtra("OrderNum");
        isFormProfessionManager = getIntent().getBooleanExtra("IsFromProfessionalManager", false);
        playContentId = getIntent().getIntExtra("playContentId", 0);
        planId = getIntent().getIntExtra("planId",0);
        token = SpUtils.getInstance(this).getString("token", "");
        userId = SpUtils.getInstance(this).getInt("userId", 0);
        hasCompany = SpUtils.getInstance(this).getBoolean("hasCompany", false);
        fetch();
        if (TextUtils.isEmpty(token)) {
            if (MyApplication.mySetting.showWannaLearnFlg) {
                btn_open_other.setVisibility(View.VISIBLE);
            } else {
                btn_open_other.setVisibility(View.GONE);
            }
        }
    }

    private void fetch() {
        if (NetWorkUtils.isConnected(this)) {
            mDialog.show();
            getCouponData();
            mCommentPage = 0;
            getComment();
        } else {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            T.showShort(this, "请检查网络设置");
        }
    }
    public boolean isVipFlag = false;
    private int vipValidVoucherNum = 0;
    private void getCouponData() {
        RetrofitManager.getInstance().create(Interface.GetVipCouponMes.class).getVipCouponNum(SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")).enqueue(new Callback<VipCouponNumBean>() {
            @Override
            public void onResponse(Call<VipCouponNumBean> call, Response<VipCouponNumBean> response) {
                VipCouponNumBean mVipCouponNumBean = response.body();
                if (mVipCouponNumBean != null && mVipCouponNumBean.getCode() == 200) {
                    // 用户满足条件
                    vipValidVoucherNum = mVipCouponNumBean.getData().getVipValidVoucherNum();
                    isVipFlag = mVipCouponNumBean.getData().isVip();
                }
                // the buy bar reads the voucher count, so the detail is asked for once it is known
                getDetail();
            }

            @Override
            public void onFailure(Call<VipCouponNumBean> call, Throwable t) {
                getDetail();
            }
        });
    }

    int mCommentPage = 0;

    public List<CommentListBean.DataBean.ListBean> commentList = new ArrayList<>();

    private void getComment() {
        Interface.GetCourseCommentList mGetCourseCommentList = RetrofitManager.getInstance().create(Interface.GetCourseCommentList.class);
        Call<CommentListBean> call = mGetCourseCommentList.GetCourseCommentList(token, Integer.parseInt(columnId), mCommentPage, 10);
        call.enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                CommentListBean courseCommentListBean = response.body();
                srl_view.finishLoadMore();
                if (courseCommentListBean != null) {
                    if (200 == courseCommentListBean.getCode()) {
                        if (courseCommentListBean.getData().getList() != null && courseCommentListBean.getData().getList().size() > 0) {
                            commentList.addAll(courseCommentListBean.getData().getList());
                            tvCommentListNum.setText("共" + courseCommentListBean.getData().getList().size() + "个评价");
                            if (commentAdapter == null) {
                                commentAdapter = new CommentAdapter(VideoActivity.this, courseCommentListBean.getData().getList(), onClickListeners);
                                rvComment.setHasFixedSize(true);
                                rvComment.setNestedScrollingEnabled(false);//强制控件不可滑动
                                FullyLinearLayoutManager manager = new FullyLinearLayoutManager(VideoActivity.this);
                                rvComment.setItemAnimator(new DefaultItemAnimator());
                                rvComment.setLayoutManager(manager);
                                rvComment.setAdapter(commentAdapter);
                            } else {
                                if (mCommentPage == 0) {
                                    commentAdapter.getData().clear();
                                }
                                commentAdapter.getData().addAll(courseCommentListBean.getData().getList());
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            srl_view.setEnableLoadMore(false);
                        }
                        mCommentPage++;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                T.showShort(VideoActivity.this, "请检查网络设置");
            }
        });
    }

    CommentAdapter.OnClickListeners onClickListeners = new CommentAdapter.OnClickListeners() {
        @Override
        public void onClick(int pos) {
            if (!buyFlag && !userBuyFlg) {
                Toast toast = Toast.makeText(VideoActivity.this, "企业开通后才可回复", Toast.LENGTH_SHORT);
                toast.show();
            }else {
                inputTextMsgDialog = new InputTextMsgDialog(commentList.get(pos),VideoActivity.this, R.style.MyDialogStyle);
                inputTextMsgDialog.show();
                inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            toReplay(commentList.get(pos), msg);
                        } else {
                            Toast toast = Toast.makeText(VideoActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                });
            }
        }
    };

    public void toReplay(CommentListBean.DataBean.ListBean bean, String msg) {
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        int userId = SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0);
        Interface.ToCommentOther mToCommentOther = RetrofitManager.getInstance().create(Interface.ToCommentOther.class);
        Call<CommentReplayResultBean> repaly = mToCommentOther.ToCommentOther(token, bean.getAuthorUserId(), bean.getId(), msg, bean.getProductId(), 0);
        repaly.enqueue(new Callback<CommentReplayResultBean>() {
            @Override
            public void onResponse(Call<CommentReplayResultBean> call, Response<CommentReplayResultBean> response) {
                CommentReplayResultBean mBean = response.body();
                if (mBean != null) {
                    if (200 == mBean.getCode()) {
                        Toast toast = Toast.makeText(VideoActivity.this, "回复成功", Toast.LENGTH_SHORT);
                        toast.show();
                        commentList.clear();
                        mCommentPage = 0;
                        getComment();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentReplayResultBean> call, Throwable t) {
                Toast toast = Toast.makeText(VideoActivity.this, "回复失败", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void fetchCompanyOpenUrl() {
        RetrofitManager.getInstance().create(Interface.GetCompanyOpenurl.class).getUrl(token).enqueue(new Callback<OpenUrlBean>() {
            @Override
            public void onResponse(Call<OpenUrlBean> call, Response<OpenUrlBean> response) {
                openUrl = response.body();
                if (openUrl != null && openUrl.getCode() == 200 && openUrl.getData() != null) {
                    if ("".equals(token)) {
                        initNoCompanyView();
                        initBuyView();
                    } else {
                        if (!hasCompany && companyId==500) {
                            initNoCompanyView();
                            initBuyView();
                        } else {
                            initBuyFlagBtnOtherView();
                        }
                    }
                } else {
                    initBtnOtherView();
                }
            }

            @Override
            public void onFailure(Call<OpenUrlBean> call, Throwable t) {
                initBtnOtherView();
            }
        });
    }

    private void getWWelfareCourse() {
        RetrofitManager.getInstance().create(Interface.GetWelfareCourse.class).getWelfareCourse(token, welfareProductId).enqueue(new Callback<GetWelfareCourseBean>() {
            @Override
            public void onResponse(Call<GetWelfareCourseBean> call, Response<GetWelfareCourseBean> response) {
                GetWelfareCourseBean mBean = response.body();
                if (mBean != null) {
                    if (mBean.getCode() == 200) {
                        userBuyFlg = true;
                        videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                        rl_btn_div.setVisibility(View.GONE);
                        vip_buy_activation.setVisibility(View.GONE);
                        if (rl_try.getVisibility() != View.GONE) {
                            rl_try.setVisibility(View.GONE);
                            if (videoView != null) {
                                videoView.startPlayer();
                            }
                        }
                        study_start_rel.setVisibility(View.GONE);
                        indexAdapter.notifyDataSetChanged();
                        Toast.makeText(VideoActivity.this, "领取成功,课程有效期15天", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VideoActivity.this, mBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetWelfareCourseBean> call, Throwable t) {

            }
        });
    }

    private void initNoCompanyView() {
        tv_try.setText("试看结束\n开通示例学院可学习更多内容");
        btn_open_other_text.setText("申请企业团购");
        if (MyApplication.mySetting.showWannaLearnFlg) {
            btn_open_other.setVisibility(View.VISIBLE);
        } else {
            btn_open_other.setVisibility(View.GONE);
        }
    }

    private void initBtnOtherView() {
        if ("".equals(token)) {
            btn_open_other.setVisibility(View.GONE);
        } else {
            // 来自详情获取到的数据
            initBuyFlagBtnOtherView();
        }
    }

    private void initBuyFlagBtnOtherView() {

        if (userBuyFlg) {
            btn_open_other.setVisibility(View.GONE);
            rl_buy.setVisibility(View.GONE);
            cv_open_other.setVisibility(View.GONE);
        } else {
            if (buyFlag && userActivationFlg) {
                // 完成激活
                btn_open_other.setVisibility(View.GONE);
                rl_buy.setVisibility(View.GONE);
                cv_open_other.setVisibility(View.GONE);
            } else {
                if (!vipFlg && !vipProductFlg) {
                    // vip开关 关闭
                    // 该门产品为非vip商品
                    btn_open_other_text.setText("申请管理员购买");
                    if (buyFlag) {
                        // 非vip用户
                        if (!isVipFlag) {
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.GONE);
                                buy_activation.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.VISIBLE);
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.VISIBLE);
                                setWannalLeanVisible();
                                buy_activation.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // vip用户
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.GONE);
                                buy_activation.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.VISIBLE);
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                setWannalLeanVisible();
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //管理员购买
                        btn_open_other_text.setText("申请管理员购买");
                        rl_buy.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.VISIBLE);
                        aplayRel.setVisibility(View.VISIBLE);
                        buy_activation.setVisibility(View.GONE);
                        btn_buy.setVisibility(View.VISIBLE);
                        setWannalLeanVisible();
                    }
                } else if (!vipFlg && vipProductFlg) {
                    // 开关关闭 该产品为vip商品
                    //管理员购买
                    btn_open_other_text.setText("申请管理员购买");
                    if (buyFlag) {
                        if (isVipFlag) {
                            // vip卡用户
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                btn_open_other_text.setText("申请管理员购买");
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.GONE);
                                buy_activation.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.VISIBLE);
                                if (vipValidVoucherNum > 0) {
                                    vip_buy_activation.setVisibility(View.VISIBLE);
                                    rl_buy.setVisibility(View.VISIBLE);
                                    ll_price.setVisibility(View.GONE);
                                    btn_buy.setVisibility(View.GONE);
                                } else {
                                    vip_buy_activation.setVisibility(View.GONE);
                                    rl_buy.setVisibility(View.VISIBLE);
                                    ll_price.setVisibility(View.VISIBLE);
                                    btn_buy.setVisibility(View.VISIBLE);
                                }
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                btn_open_other_text.setText("申请管理员购买");
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                                setWannalLeanVisible();

                                if (vipValidVoucherNum > 0) {
                                    vip_buy_activation.setVisibility(View.VISIBLE);
                                    rl_buy.setVisibility(View.VISIBLE);
                                    ll_price.setVisibility(View.GONE);
                                    btn_buy.setVisibility(View.GONE);
                                } else {
                                    vip_buy_activation.setVisibility(View.GONE);
                                    rl_buy.setVisibility(View.VISIBLE);
                                    ll_price.setVisibility(View.VISIBLE);
                                    btn_buy.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // 非vip用户
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                btn_open_other_text.setText("申请管理员购买");
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.GONE);
                                buy_activation.setVisibility(View.VISIBLE);
                                vip_buy_activation.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                                setWannalLeanVisible();
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                btn_open_other_text.setText("申请管理员购买");
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.GONE);
                                vip_buy_activation.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                                setWannalLeanVisible();
                            }
                        }
                    } else {
                        setWannalLeanVisible();
                        if (isVipFlag) {
                            btn_open_other_text.setText("申请管理员购买");
                            rl_buy.setVisibility(View.VISIBLE);
                            ll_price.setVisibility(View.VISIBLE);
                            aplayRel.setVisibility(View.VISIBLE);
                            buy_activation.setVisibility(View.GONE);
                            btn_buy.setVisibility(View.VISIBLE);
                            if (vipValidVoucherNum > 0) {
                                vip_buy_activation.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.GONE);
                            } else {
                                vip_buy_activation.setVisibility(View.GONE);
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.VISIBLE);
                            }

                        } else {
                            btn_open_other_text.setText("申请管理员购买");
                            rl_buy.setVisibility(View.VISIBLE);
                            ll_price.setVisibility(View.VISIBLE);
                            aplayRel.setVisibility(View.VISIBLE);
                            buy_activation.setVisibility(View.GONE);
                            btn_buy.setVisibility(View.VISIBLE);
                            vip_buy_activation.setVisibility(View.GONE);
                        }
                    }
                } else if (vipFlg && !vipProductFlg) {
                    // 开关打开 该门产品不是vip商品
                    btn_open_other_text.setText("申请管理员购买");
                    if (buyFlag) {
                        if (isVipFlag) {
                            // vip卡用户
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                aplayRel.setVisibility(View.GONE);
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.VISIBLE);
                                vip_buy_activation.setVisibility(View.GONE);
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                setWannalLeanVisible();
                                aplayRel.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                                vip_buy_activation.setVisibility(View.GONE);
                            }
                        } else {
                            // 非vip用户
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                aplayRel.setVisibility(View.GONE);
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.VISIBLE);
                                vip_buy_activation.setVisibility(View.GONE);
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                aplayRel.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.VISIBLE);
                                ll_price.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                                vip_buy_activation.setVisibility(View.GONE);
                                setWannalLeanVisible();
                            }
                        }
                    } else {
                        aplayRel.setVisibility(View.VISIBLE);
                        rl_buy.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.VISIBLE);
                        buy_activation.setVisibility(View.GONE);
                        btn_buy.setVisibility(View.VISIBLE);
                        vip_buy_activation.setVisibility(View.GONE);
                        setWannalLeanVisible();
                    }
                } else if (vipFlg && vipProductFlg) {
                    // 开关打开 且是VIP商品
                    btn_open_other_text.setText("申请管理员购买");
                    if (buyFlag) {
                        if (isVipFlag) {
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                ll_price.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.GONE);
                                vipBuyVisible();
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                ll_price.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.GONE);
                                aplayRel.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.GONE);
                                setWannalLeanVisible();
                                vipBuyVisible();
                            }
                        } else {
                            if (buyFlag && !userActivationFlg && quotaFlg) {
                                ll_price.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.VISIBLE);
                                aplayRel.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.VISIBLE);
                                fromPlanActivation();
                            } else if (buyFlag && !userActivationFlg && !quotaFlg) {
                                ll_price.setVisibility(View.VISIBLE);
                                rl_buy.setVisibility(View.VISIBLE);
                                buy_activation.setVisibility(View.GONE);
                                aplayRel.setVisibility(View.VISIBLE);
                                btn_buy.setVisibility(View.VISIBLE);
                                setWannalLeanVisible();
                            }
                        }
                    } else {
                        setWannalLeanVisible();
                        if (isVipFlag) {
                            ll_price.setVisibility(View.VISIBLE);
                            rl_buy.setVisibility(View.VISIBLE);
                            buy_activation.setVisibility(View.GONE);
                            aplayRel.setVisibility(View.VISIBLE);
                            btn_buy.setVisibility(View.VISIBLE);
                            vipBuyVisible();
                        } else {
                            ll_price.setVisibility(View.VISIBLE);
                            rl_buy.setVisibility(View.VISIBLE);
                            buy_activation.setVisibility(View.GONE);
                            aplayRel.setVisibility(View.VISIBLE);
                            btn_buy.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        if (!buyFlag) {
            setWannalLeanVisible();
            btn_open_other_text.setText("申请管理员购买");
            tv_try.setText("试看结束\n点击\"申请管理员购买\"按钮可向管理员申请开通该门课程");
        }


    }

    private void fromPlanActivation() {
        study_start_rel.setVisibility(View.VISIBLE);
        cv_open_other.setVisibility(View.GONE);

    }

    private void vipBuyVisible() {
        if (vipValidVoucherNum > 0) {
            ll_price.setVisibility(View.GONE);
            rl_buy.setVisibility(View.VISIBLE);
            btn_buy.setVisibility(View.GONE);
            vip_buy_activation.setVisibility(View.VISIBLE);
        }
    }

    private void setWannalLeanVisible() {
        if (MyApplication.mySetting.showWannaLearnFlg) {
            btn_open_other.setVisibility(View.VISIBLE);
        } else {
            btn_open_other.setVisibility(View.GONE);
        }
    }
    private void getIndex() {
        Interface.GetColumnIndex mGetColumnIndex = RetrofitManager.getInstance().create(Interface.GetColumnIndex.class);
        Call<ColumnIndexBean> index = null;
        if (isFormProfessionManager) {
            index = mGetColumnIndex.getColumnProfessionalManagerIndex(token, orderNum, columnId);
        } else {
            index = mGetColumnIndex.getColumnIndex(token, userId, companyId, columnId);
        }
        index.enqueue(new Callback<ColumnIndexBean>() {
            @Override
            public void onResponse(Call<ColumnIndexBean> call, Response<ColumnIndexBean> response) {
                columnIndexBean = response.body();
                if (columnIndexBean != null) {
                    if (planId!=0){
                        columnIndexBean.getData().setPreviewNum(0);
                        columnIndexBean.getData().setPreviewTime(0);
                    }
                }
                if (!isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (columnIndexBean != null) {
                    addPlayClick();
                    if (columnIndexBean.getCode() == 200) {
                        if (columnIndexBean.getData() != null && columnIndexBean.getData().getList() != null) {
                            indexList.clear();
                            indexList.addAll(columnIndexBean.getData().getList());
                            int time=0;
                            boolean isNewLastRecord=true;

                            for (int i = 0; i < indexList.size(); i++) {

                                list.add(false);
                                if (playContentId == indexList.get(i).getContentId()) {
                                    selectedPosition = i;
                                    isNewLastRecord=false;
                                }
                                time+=indexList.get(i).getDuration();
                            }
                            if(isNewLastRecord)
                            {

                                for(int i = 0; i < indexList.size(); i++)
                                {
                                    if(columnIndexBean.getData().getLastContent()==indexList.get(i).getContentId())
                                    {
                                        selectedPosition=i;
                                    }
                                }
                            }
                            int mimute= time/60;
                            tvIndexMessage.setText("共"+String.valueOf(indexList.size())+"个章节 "+String.valueOf(mimute)+"分钟");
                            list.set(selectedPosition, true);
                            indexAdapter = new IndexAdapter(VideoActivity.this, indexList, list, columnIndexBean.getData().getPreviewNum(), buyFlag, userBuyFlg, userActivationFlg);
                            rvIndex.setHasFixedSize(true);
                            rvIndex.setNestedScrollingEnabled(false);//强制控件不可滑动
                            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(VideoActivity.this);
                            rvIndex.setItemAnimator(new DefaultItemAnimator());
                            rvIndex.setLayoutManager(manager);
                            indexAdapter.setOnItemClickListener(new IndexAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    recordTime = columnIndexBean.getData().getList().get(position).getCumulativeTime();
                                    if (!Utils.notNullOrEmpty(SpUtils.getInstance(VideoActivity.this).getString("token", ""))) {
                                        LoginUtils.getInstance().toLogin(VideoActivity.this);
                                        return;
                                    }
                                    if (selectedPosition == position) return;
                                    columnIndexBean.getData().getList().get(selectedPosition).setLastRecord(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord()+videoView.getStayTime() );
                                    if (isFormProfessionManager) {
                                        addStudyPrfessionalRecordV2(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord(),videoView.getStayTime(),columnIndexBean.getData().getList().get(selectedPosition).getDuration());
                                    } else {
                                        addStudyRecordV2(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord(),videoView.getStayTime(),columnIndexBean.getData().getList().get(selectedPosition).getDuration());
                                    }
                                    tl_view.getTabAt(0).select();
                                    if (buyFlag && userActivationFlg || userBuyFlg) {
                                        for (int i = 0; i < list.size(); i++) {
                                            list.set(i, false);
                                        }
                                        videoView.setStayTime(0);
                                        list.set(position, true);
                                        selectedPosition = position;
                                        indexAdapter.notifyDataSetChanged();
                                        history = 0;
                                        historyLocal = 0;
                                        fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                            @Override
                                            public void onPlayInfo() {
                                                setVideoInfo(columnIndexBean, false, selectedPosition);
                                                videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                                                videoView.seekTo(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord() >= indexList.get(selectedPosition).getDuration() -5 ? 0:columnIndexBean.getData().getList().get(selectedPosition).getLastRecord(),indexList.get(selectedPosition).isFirstFlag());
                                                checkWifi();
                                            }
                                            @Override
                                            public void onError() {

                                            }
                                        });
                                    } else {
                                        if (position >= columnIndexBean.getData().getPreviewNum()) {
                                            if (!Utils.notNullOrEmpty(SpUtils.getInstance(VideoActivity.this).getString("token", ""))) {
                                                T.showShort(VideoActivity.this, "请先登录");
                                                LoginUtils.getInstance().toLogin(VideoActivity.this);
                                                return;
                                            }
                                        } else {
                                            for (int i = 0; i < list.size(); i++) {
                                                list.set(i, false);
                                            }
                                            videoView.setStayTime(0);
                                            list.set(position, true);
                                            selectedPosition = position;
                                            indexAdapter.notifyDataSetChanged();
                                            fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                                @Override
                                                public void onPlayInfo() {
                                                    setVideoInfo(columnIndexBean, true, selectedPosition);
                                                    videoView.seekTo(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord() >= indexList.get(selectedPosition).getDuration() -5 ? 0:columnIndexBean.getData().getList().get(selectedPosition).getLastRecord(),indexList.get(selectedPosition).isFirstFlag());
                                                }

                                                @Override
                                                public void onError() {

                                                }
                                            });

                                        }
                                    }
                                }
                            });
                            rvIndex.setAdapter(indexAdapter);
                            if (playContentId == 0) {
                                if (columnIndexBean.getData().getLastContent() == 0 && (!Utils.notNullOrEmpty(SpUtils.getInstance(VideoActivity.this).getString("token", "")) || columnIndexBean.getData().getLastContent() != 0)) {
                                    fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                        @Override
                                        public void onPlayInfo() {
                                            setVideoInfo(columnIndexBean, false, selectedPosition);
                                            playRl.setVisibility(View.VISIBLE);
                                        }
                                        @Override
                                        public void onError() {

                                        }
                                    });
                                } else {
                                    fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                        @Override
                                        public void onPlayInfo() {
                                            setVideoInfo(columnIndexBean, false, selectedPosition);
                                            videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                                            videoView.seekTo(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord() >= indexList.get(selectedPosition).getDuration() -5 ? 0:columnIndexBean.getData().getList().get(selectedPosition).getLastRecord(),indexList.get(selectedPosition).isFirstFlag());
                                            if (buyFlag && userActivationFlg || userBuyFlg) {
                                                checkWifi();
                                            } else if (selectedPosition >= columnIndexBean.getData().getPreviewNum()) {
                                                playRl.setVisibility(View.VISIBLE);
                                            } else {
                                                checkWifi();
                                            }
                                        }
                                        @Override
                                        public void onError() {

                                        }
                                    });
                                }
                            } else {
                                fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                    @Override
                                    public void onPlayInfo() {
                                        setVideoInfo(columnIndexBean, false, selectedPosition);
                                        videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                                        videoView.seekTo(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord() >= indexList.get(selectedPosition).getDuration() -5 ? 0:indexList.get(selectedPosition).getLastRecord(),indexList.get(selectedPosition).isFirstFlag());
                                        Log.d("=====学习任务进度",indexList.get(selectedPosition).getLastRecord()+"===="+(indexList.get(selectedPosition).getDuration() -5));
                                        if (buyFlag && userActivationFlg || userBuyFlg) {
                                            checkWifi();
                                        } else {
                                            if (selectedPosition >= columnIndexBean.getData().getPreviewNum()) {
                                                if (!Utils.notNullOrEmpty(SpUtils.getInstance(VideoActivity.this).getString("token", ""))) {
                                                    T.showShort(VideoActivity.this, "请先登录");
                                                    LoginUtils.getInstance().toLogin(VideoActivity.this);
                                                    return;
                                                }
                                                playRl.setVisibility(View.VISIBLE);
                                            } else {
                                                checkWifi();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnIndexBean> call, Throwable t) {
                T.showShort(VideoActivity.this, "请检查网络设置");
            }
        });
    }

    private void addPlayClick() {
        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.notNullOrEmpty(SpUtils.getInstance(VideoActivity.this).getString("token", ""))) {
                    LoginUtils.getInstance().toLogin(VideoActivity.this);
                    return;
                }
                if (buyFlag && userActivationFlg || userBuyFlg) {
                    checkWifi();
                    videoView.setPlayImag();
                    videoView.setmIsPlayingStop(false);
                } else {
                    if (selectedPosition >= columnIndexBean.getData().getPreviewNum()) {
                        if (!Utils.notNullOrEmpty(SpUtils.getInstance(VideoActivity.this).getString("token", ""))) {
                            T.showShort(VideoActivity.this, "请先登录");
                            LoginUtils.getInstance().toLogin(VideoActivity.this);
                            return;
                        }
                        if (buyFlag && quotaFlg) {
                            T.showShort(VideoActivity.this, "激活后才可观看");
                        } else {
                            T.showShort(VideoActivity.this, "企业开通或购买后才可观看");
                        }
                    } else {
                        checkWifi();
                        videoView.setPlayImag();
                        videoView.setmIsPlayingStop(false);
                    }
                }
            }
        });
    }

    public boolean is4GStream = false;

    private void checkWifi() {
        // 提醒4g网络 继续观看会产生通用流量费用，建议您在Wi-Fi环境下观看
        onVideoPlay();
        try {
            if (!Utils.hasWifiConnection(VideoActivity.this)) {
                if (!isFinishing() && !is4GStream) {
                    new AlertDialog.Builder(VideoActivity.this).setCancelable(true).setTitle("您正在使用非Wi-Fi网络").setMessage("继续观看会产生通用流量费用，建议您在Wi-Fi环境下观看").setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            is4GStream = true;
                        }
                    }).setNegativeButton("暂停", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoView.setmIsPlayingStop(true);
                            videoView.onResume();
                        }
                    }).show();
                }
            }
        } catch (Exception e) {
        }

    }

    private void onVideoPlay() {
        playRl.setVisibility(View.GONE);
        rl_try.setVisibility(View.GONE);
        rl_trans.setVisibility(View.GONE);
        videoView.startPlayer();
    }

    @Subscribe
    public void onEventMainThread(NextEvent event) {
        String msg = event.getMsg();
        Log.d("harvic", msg);
        if ("success".equals(msg)) {
            L.d("播放下一集");
            if (isFormProfessionManager) {
                addStudyPrfessionalRecordV2(columnIndexBean.getData().getList().get(selectedPosition).getDuration(),videoView.getStayTime(),columnIndexBean.getData().getList().get(selectedPosition).getDuration());
            } else {
                addStudyRecordV2(columnIndexBean.getData().getList().get(selectedPosition).getDuration(),videoView.getStayTime(),columnIndexBean.getData().getList().get(selectedPosition).getDuration());
            }
            videoView.setStayTime(0);
            recordTime = columnIndexBean.getData().getList().get(selectedPosition).getCumulativeTime();
            if (selectedPosition < list.size() -1) {
                // 有下一集
                if ((buyFlag && userActivationFlg) || userBuyFlg || (selectedPosition + 1 < columnIndexBean.getData().getPreviewNum())) {
                    selectedPosition++;
                    fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                        @Override
                        public void onPlayInfo() {
                            setVideoInfo(columnIndexBean, true, selectedPosition);
                            if (indexList.get(selectedPosition).getLastRecord() >= indexList.get(selectedPosition).getDuration()) {
                                videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                            }
                            videoView.seekTo(columnIndexBean.getData().getList().get(selectedPosition).getLastRecord() >= indexList.get(selectedPosition).getDuration() -5 ? 0:indexList.get(selectedPosition).getLastRecord(),indexList.get(selectedPosition).isFirstFlag());
                            for (int i = 0; i < list.size(); i++) {
                                list.set(i, false);
                            }
                            list.set(selectedPosition, true);
                            indexAdapter.notifyDataSetChanged();


                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    // 试看结束
                    videoView.setmIsPlayingStop(true);
                    if (buyFlag && quotaFlg) {
                        T.showShort(VideoActivity.this, "激活后才可观看");
                    } else {
                        T.showShort(VideoActivity.this, "企业开通或购买后才可观看");
                    }
                }
            } else {
                // 本门课程播放完毕
                L.d("最后一节课程播放完毕");
                if (selectedPosition + 1 <= columnIndexBean.getData().getPreviewNum()) {
                    if (rl_try.getVisibility() != View.VISIBLE) {
                        playRl.setVisibility(View.VISIBLE);
                        videoView.setmIsPlayingStop(true);
                    }
                } else {
                    videoView.setmIsPlayingStop(true);
                }
            }


        }
    }

    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        boolean msg = event.getMsg();
        L.d("VideoEvent:" + msg);
        if (!msg) {
            videoView.setmIsPlayingStop(true);
        } else {
            videoView.setmIsPlayingStop(false);
        }
    }

    boolean isHot=false;

    float recordTime = 0;

    @Subscribe
    public void onEventMainThread(AddRecordEvent event) {
        if (event.getMsg()) {
            if(recordTime==0) {
                recordTime = columnIndexBean.getData().getList().get(selectedPosition).getCumulativeTime();
            }
            if (isFormProfessionManager) {
                addStudyPrfessionalRecordV2(videoView.getCurrentPosition()/1000, videoView.getStayTime(), videoView.getDuration()/1000);
            } else {
                addStudyRecordV2(videoView.getCurrentPosition()/1000, videoView.getStayTime(), videoView.getDuration()/1000);
            }
        }
        if (!isHot) {
            isHot = true;
            setHot();
        }
    }

    private void setVideoInfo(ColumnIndexBean bean, boolean isPlay, int position) {
        mLiveStreamInfo.replacePlayBackUrl = getVideoUrl(position);
        mLiveStreamInfo.hlsLiveUrl = getVideoUrl(position);
        mLiveStreamInfo.hlsPlaybackUrl = getVideoUrl(position);
        if ((buyFlag && userActivationFlg) || userBuyFlg) {
            mLiveStreamInfo.endTime = 0;
        } else {
            mLiveStreamInfo.endTime = bean.getData().getPreviewTime();
        }
        mLiveStreamInfo.streamStatus = 2;
        mLiveStreamInfo.isZero = true;
        videoView.initPlayerManager(mLiveStreamInfo);
        contentId=bean.getData().getList().get(position).getContentId();
        if (isPlay) {
            checkWifi();
        }
    }


    LiveStreamInfo mLiveStreamInfo;


    private void collectProduct(final int i) {
        Interface.Collect mCollect = RetrofitManager.getInstance().create(Interface.Collect.class);
        Call<CollectBean> call = mCollect.collect(token, userId, columnId, companyId, i);
        call.enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                CollectBean collectBean = response.body();
                if (collectBean != null) {
                    if (200 == collectBean.getCode()) {
                        if (i == 1) {
                            T.showShort(VideoActivity.this, "收藏成功");
                            ivZan.setImageResource(R.mipmap.ic_shoucang_on);
                            isCollected = true;
                        } else {
                            T.showShort(VideoActivity.this, "取消收藏成功");
                            ivZan.setImageResource(R.mipmap.ic_shoucang);
                            isCollected = false;
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {

            }
        });
    }
    public boolean userActivationFlg;
    public boolean quotaFlg;
    private void getDetail() {
        Interface.GetColumnDetail mGetColumnDetail = RetrofitManager.getInstance().create(Interface.GetColumnDetail.class);
        Call<ColumnDetailBean> index = mGetColumnDetail.getColumnDetail(token, columnId, userId, companyId,
                playContentId != 0);
        index.enqueue(new Callback<ColumnDetailBean>() {
            @Override
            public void onResponse(Call<ColumnDetailBean> call, Response<ColumnDetailBean> response) {
                columnDetailBean = response.body();
                if (columnDetailBean != null) {
                    //分享海报
                    toPosterColumDetailBean = columnDetailBean;
                    if (columnDetailBean.getCode() == 200) {
                        ErrorPageView.closeErrorUI(ic_error);
                        if (columnDetailBean.getData().getInterventions() == 1) {
                            // 开启防刷课
                            AntiBrushTime = columnDetailBean.getData().getTimes() * 60;
                            if (thread == null) {
                                //声明线程对象
                                thread = new Thread(timeRunnable);
                                //启动线程
                                thread.start();
                            }
                        }
                        // 初始化权限相关
                        buyFlag = columnDetailBean.getData().isBuyFlg();
                        getIndex();
                        vipFlg = columnDetailBean.getData().isVipChooseFlg();
                        userBuyFlg = columnDetailBean.getData().isUserBuyFlg();
                        if (getStatus) {
                            userBuyFlg = true;
                        }
                        if (isFormProfessionManager){
                            userBuyFlg = true;
                        }
                        userActivationFlg = columnDetailBean.getData().isUserActivationFlg();
                        quotaFlg = columnDetailBean.getData().isQuotaFlg();
                        vipProductFlg = columnDetailBean.getData().isVipProductFlg();
                        int vipStatus = columnDetailBean.getData().getVipStatus();
                        if (vipStatus == 1) {
                            isVipFlag = true;
                        } else {
                            isVipFlag = false;
                        }
                        fetchCompanyOpenUrl();
                        if (vipFlg) {
                            tv_vip_tag.setText("VIP课");
                            tv_vip_tag.setBackgroundResource(R.drawable.red_radius_5_bg);
                        } else {
                            tv_vip_tag.setText("付费课");
                            tv_vip_tag.setBackgroundResource(R.drawable.orange_radius_bg);
                        }
                        tvColumnName.setText(columnDetailBean.getData().getTitle());
                        productId=String.valueOf(columnDetailBean.getData().getProductId());
                        tv_price.setText("￥" + String.valueOf(columnDetailBean.getData().getDiscountPrice()));
                        if (columnDetailBean.getData().getOriginalPrice() > columnDetailBean.getData().getDiscountPrice()) {
                            tv_price_del.setVisibility(View.VISIBLE);
                        } else {
                            tv_price_del.setVisibility(View.GONE);
                        }
                        if (MyApplication.mySetting.showSharingRewardsFlg) {
                            tv_share_tag.setVisibility(columnDetailBean.getData().isBountyFlg() ? View.VISIBLE:View.GONE);
                        } else {
                            tv_share_tag.setVisibility(View.GONE);
                        }
                        tv_price_del.setText("原价 " + String.valueOf(columnDetailBean.getData().getOriginalPrice()));
                        tv_price_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvStudyNum.setText(columnDetailBean.getData().getAuthorName() + " · " + columnDetailBean.getData().getStudyNum() + "人学习");
                        float score = columnDetailBean.getData().getUserScore();
                        tvScore.setText(columnDetailBean.getData().getUserScore() + "分");
                        tv_comment_num_detail.setText("" + columnDetailBean.getData().getUserScore());
                        rbCommentDetail.setStar(score <= 0 ? 5 : score);
                        tvCommentNum.setText(columnDetailBean.getData().getMarkNum() + "热评");
                        GlideManager.getInstance().glideLoad(VideoActivity.this, columnDetailBean.getData().getAuthorIcon(), R.mipmap.head_icon_placeholder, ivTeacher);
                        videoView.setBg(columnDetailBean.getData().getFaceImg(), VideoActivity.this);
                        isCollected = columnDetailBean.getData().isCollectionFlg();
                        if (isCollected) {
                            ivZan.setImageResource(R.mipmap.ic_shoucang_on);
                        } else {
                            ivZan.setImageResource(R.mipmap.ic_shoucang);
                        }
                        ll_zan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if ("".equals(token)) {
                                    T.showShort(VideoActivity.this, "请登录后再收藏");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoginUtils.getInstance().toLogin(VideoActivity.this);
                                        }
                                    }, 2000);
                                } else {
                                    if (isCollected) {
                                        collectProduct(0);
                                    } else {
                                        collectProduct(1);
                                    }
                                }
                            }
                        });
                        tvTeacherName.setText(columnDetailBean.getData().getAuthorName());
                        tv_title_name_info.setText(columnDetailBean.getData().getTitle());
                        tvTeacherDes.setText(columnDetailBean.getData().getCompany());
                        teacherId = columnDetailBean.getData().getAuthorUserId();
                        if (!"0".equals(columnDetailBean.getData().getAuthorUserId())) {
                            rlTeacher.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(VideoActivity.this, NTeacherDetailActivity.class);
                                    intent.putExtra("teacherId", columnDetailBean.getData().getAuthorUserId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            rlTeacher.setVisibility(View.GONE);
                        }
                        wvIntroduction.loadDataWithBaseURL("about:blank", Utils.getNewContent(columnDetailBean.getData().getDetail()), "text/html", "utf-8", null);
                        if (!buyFlag && !userBuyFlg) {
                            rlRb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    T.showShort(VideoActivity.this, "企业开通后才可评论");
                                }
                            });
                            cv_open_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if ("".equals(token)) {
                                        T.showShort(VideoActivity.this, "请登录后再评论");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoginUtils.getInstance().toLogin(VideoActivity.this);
                                            }
                                        }, 2000);
                                    } else {
                                        T.showShort(VideoActivity.this, "企业开通后才可评论");
                                    }
                                }
                            });
                        } else {
                            rlRb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    comment();
                                }
                            });
                            cv_open_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    comment();
                                }
                            });
                        }

                    } else if (columnDetailBean.getCode() == 201) {
                        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
                        T.showShort(VideoActivity.this, columnDetailBean.getMsg());
                    } else if (columnDetailBean.getCode() == 202) {
                        mDialog.dismiss();
                        T.showShort(VideoActivity.this, "登录失效，请重新登录");
                        LoginUtils.getInstance().toLogin(VideoActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnDetailBean> call, Throwable t) {
                T.showShort(VideoActivity.this, "请检查网络设置");
            }
        });
    }

    private void setUserActivation() {
        String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
        Interface.SetUserActivation mSetUserActivation;
        mSetUserActivation = RetrofitManager.getInstance().create(Interface.SetUserActivation.class);
        mSetUserActivation.addActivationk(token, columnId).enqueue(new Callback<ActivationBean>() {
            @Override
            public void onResponse(Call<ActivationBean> call, Response<ActivationBean> response) {
                ActivationBean activationBean = response.body();
                if (response.body().getCode() == 200) {
                    userActivationFlg = true;
                    videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                    rl_btn_div.setVisibility(View.GONE);
                    if (rl_try.getVisibility() != View.GONE) {
                        rl_try.setVisibility(View.GONE);
                        if (videoView != null) {
                            videoView.startPlayer();
                        }
                    }
                    study_start_rel.setVisibility(View.GONE);
                    indexAdapter.notifyDataSetChanged();
                } else if (response.body().getCode() == 210) {
                    if (planId!=0){
                        T.showShort(VideoActivity.this, response.body().getMsg());
                    }else {
                        userActivationFlg = false;
                        quotaFlg = false;
                        rl_buy.setVisibility(View.VISIBLE);
                        buy_activation.setVisibility(View.GONE);
                        ll_price.setVisibility(View.VISIBLE);
                        T.showShort(VideoActivity.this,  response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<ActivationBean> call, Throwable t) {
                T.showShort(VideoActivity.this, "激活失败");
            }
        });
    }

    private void fetchApple(String token) {
        Interface.GetCompanyApply getCompanyApply = RetrofitManager.getInstance().create(Interface.GetCompanyApply.class);
        Call<OpenUrlBean> url = getCompanyApply.getUrl(token, productId);
        url.enqueue(new Callback<OpenUrlBean>() {
            @Override
            public void onResponse(Call<OpenUrlBean> call, Response<OpenUrlBean> response) {
                if (response.body() == null || response.body().getCode() != 200) {
                    T.showShort(VideoActivity.this, "推荐失败");
                } else {
                    T.showShort(VideoActivity.this, "已将该课程推荐给管理员");
                }
            }

            @Override
            public void onFailure(Call<OpenUrlBean> call, Throwable t) {
                T.showShort(VideoActivity.this, "推荐失败");
            }
        });
    }

    private void fetchOpen(String token) {
        if (openUrl != null && openUrl.getData() != null && openUrl.getData().getOpenUrl() != null) {
            Intent intent = new Intent(VideoActivity.this, DisplayWebviewActivity.class);
            intent.putExtra("url", openUrl.getData().getOpenUrl());
            intent.putExtra("title", "开通示例学院");
            startActivity(intent);
        } else {
            Intent intent = new Intent(VideoActivity.this, DisplayWebviewActivity.class);
            intent.putExtra("url", "https://h5.course.example/activity/quantity/open.html?userId=" + userId);
            intent.putExtra("title", "开通示例学院");
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void comment() {
        if ("".equals(token)) {
            T.showShort(VideoActivity.this, "请登录后再评论");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginUtils.getInstance().toLogin(VideoActivity.this);
                }
            }, 2000);
            return;
        }
        View.OnClickListener ButtonOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(commentDialog.getComment())) {
                    T.showShort(VideoActivity.this, "请输入评论内容");
                } else {
                    mDialog.show();
                    Interface.Comment comment = RetrofitManager.getInstance().create(Interface.Comment.class);
                    Call<CommentSubmitBean> call = comment.comment(token, Integer.parseInt(teacherId), userId, 1, commentDialog.getComment(), Integer.parseInt(columnId), (int) commentDialog.getScore(), companyId);
                    call.enqueue(new Callback<CommentSubmitBean>() {
                        @Override
                        public void onResponse(Call<CommentSubmitBean> call, Response<CommentSubmitBean> response) {
                            mDialog.dismiss();
                            commentDialog.dismiss();
                            CommentSubmitBean commentSubmitBean = response.body();
                            if (commentSubmitBean != null) {
                                if (200 == commentSubmitBean.getCode()) {
                                    T.showShort(VideoActivity.this, "评论成功");
                                    mCommentPage = 0;
                                    commentList.clear();
                                    getComment();
                                    float score = (float) commentSubmitBean.getData().getScore();
                                    tvScore.setText(Utils.saveDigit(commentSubmitBean.getData().getScore()) + "分");
                                    tv_comment_num_detail.setText("" + Utils.saveDigit(commentSubmitBean.getData().getScore()));
                                    rbCommentDetail.setStar(score <= 0 ? 5 : score);
                                    tvCommentNum.setText(commentSubmitBean.getData().getNum() + "热评");
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                } else {
                                    T.showShort(VideoActivity.this, commentSubmitBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CommentSubmitBean> call, Throwable t) {
                            mDialog.dismiss();
                            T.showShort(VideoActivity.this, "评论失败");
                        }
                    });
                }

            }
        };
        commentDialog = new NCommentDialog(this, R.style.change_info_dialog, ButtonOnClick);
        commentDialog.show();
        showSoftInputFromWindow(commentDialog.getCommentEt());
    }

    private void fetchPlayInfo(int position, PlayInfoListener listener) {
        Interface.GetColumnIndex mGetColumnIndex = RetrofitManager.getInstance().create(Interface.GetColumnIndex.class);
        Call<ColumnIndexInfoBean> index = null;
        if (isFormProfessionManager) {
            index = mGetColumnIndex.fetchProfessionalPlayInfo(token, String.valueOf(productId), String.valueOf(indexList.get(position).getContentId()),orderNum);
        } else {
            index = mGetColumnIndex.fetchPlayInfo(token, String.valueOf(productId), String.valueOf(indexList.get(position).getContentId()));
        }
        index.enqueue(new Callback<ColumnIndexInfoBean>() {
            @Override
            public void onResponse(Call<ColumnIndexInfoBean> call, Response<ColumnIndexInfoBean> response) {
                ColumnIndexInfoBean infoBean = response.body();
                rl_trans.setVisibility(View.GONE);
                if (infoBean != null && infoBean.getCode() == 200 && infoBean.getData() != null) {
                    indexList.get(position).setVideoInfo(infoBean.getData());
                    indexList.get(position).setUrl(infoBean.getData().getUrl());
                    indexList.get(position).setFilesize(infoBean.getData().getFileSize());
                    indexList.get(position).setDuration(infoBean.getData().getDuration());
                    indexList.get(position).setFirstFlag(infoBean.getData().isFirstFlag());
                    listener.onPlayInfo();
                } else {
                    if (infoBean != null && infoBean.getCode() == 206) {
                        videoView.onStop();
                        tv_trans.setText("该章节正在转码中，预计共需耗时"+indexList.get(position).getDuration()/60+"分钟，请稍后再来观看。");
                        rl_trans.setVisibility(View.VISIBLE);
                    }
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ColumnIndexInfoBean> call, Throwable t) {
                listener.onError();
            }
        });
    }

    interface PlayInfoListener {
        void onPlayInfo();

        void onError();
    }

    /**
     * 显示输入键盘
     */
    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    protected void onResume() {
        if (videoView == null || rl_try == null) {
        } else {
            boolean trailShow = rl_try.getVisibility() == View.VISIBLE;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFormProfessionManager) {
            addStudyPrfessionalRecordV2(videoView.getCurrentPosition()/1000,videoView.getStayTime(),videoView.getDuration()/1000);
        } else {

            addStudyRecordV2(videoView.getCurrentPosition()/1000,videoView.getStayTime(),videoView.getDuration()/1000);
        }
        if (videoView != null && !MyApplication.appConfig.isPlay()) {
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
        Log.d("====onDestroy", "onDestroy");
        stopThread = true;
        if (videoView != null) {
            videoView.onStop();
            videoView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        if (warnTextDialog != null) {
            if (warnTextDialog.isShowing()) {
                warnTextDialog.dismiss();
            }
        }
    }

    private void initBuyView() {
        initDivShowView();
        if (userBuyFlg){
            btn_open_other.setVisibility(View.GONE);
            rl_buy.setVisibility(View.GONE);
        }else {
        if (buyFlag && userActivationFlg) {
            btn_open_other.setVisibility(View.GONE);
            rl_buy.setVisibility(View.GONE);
        } else {
            if (!vipFlg && !vipProductFlg) {
                // vip开关 关闭
                // 该门产品为非vip商品
                btn_open_other_text.setText("申请企业团购");
                if (isVipFlag){
                    rl_buy.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    aplayRel.setVisibility(View.VISIBLE);
                    buy_activation.setVisibility(View.GONE);
                    vip_buy_activation.setVisibility(View.GONE);
                    btn_buy.setVisibility(View.VISIBLE);
                }else {
                    rl_buy.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    buy_activation.setVisibility(View.GONE);
                    aplayRel.setVisibility(View.VISIBLE);
                    vip_buy_activation.setVisibility(View.GONE);
                    btn_buy.setVisibility(View.VISIBLE);
                }
            } else if (!vipFlg && vipProductFlg) {
                // 开关关闭 该产品为vip商品
                btn_open_other_text.setText("申请企业团购");
                if (isVipFlag) {
                    // vip卡用户
                    buy_activation.setVisibility(View.GONE);
                    vip_buy_activation.setVisibility(View.GONE);
                    if (vipValidVoucherNum>0){
                        rl_buy.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.GONE);
                        btn_buy.setVisibility(View.GONE);
                        aplayRel.setVisibility(View.VISIBLE);
                        vip_buy_activation.setVisibility(View.VISIBLE);
                    }else {
                        rl_buy.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.VISIBLE);
                        btn_buy.setVisibility(View.VISIBLE);
                        aplayRel.setVisibility(View.VISIBLE);
                        vip_buy_activation.setVisibility(View.GONE);
                    }
                } else {
                    // 非vip用户
                    rl_buy.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    btn_buy.setVisibility(View.VISIBLE);
                    aplayRel.setVisibility(View.VISIBLE);
                    buy_activation.setVisibility(View.GONE);
                    vip_buy_activation.setVisibility(View.GONE);
                }
            } else if (vipFlg && !vipProductFlg) {
                // 开关打开 该门产品不是vip商品
                btn_open_other_text.setText("申请企业团购");
                if (isVipFlag) {
                    // vip卡用户
                    buy_activation.setVisibility(View.GONE);
                    vip_buy_activation.setVisibility(View.GONE);
                    rl_buy.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    btn_buy.setVisibility(View.VISIBLE);
                    aplayRel.setVisibility(View.VISIBLE);
                } else {
                    // 非vip用户
                    buy_activation.setVisibility(View.GONE);
                    vip_buy_activation.setVisibility(View.GONE);
                    rl_buy.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    btn_buy.setVisibility(View.VISIBLE);
                    aplayRel.setVisibility(View.VISIBLE);
                }
            } else if (vipFlg && vipProductFlg) {
                btn_open_other_text.setText("申请企业团购");
                //开关打开 且是vip商品
                if (isVipFlag) {
                    // vip卡用户
                    if (vipValidVoucherNum > 0) {
                        rl_buy.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.GONE);
                        vip_buy_activation.setVisibility(View.VISIBLE);
                        aplayRel.setVisibility(View.VISIBLE);
                        buy_activation.setVisibility(View.GONE);
                        btn_buy.setVisibility(View.GONE);
                    } else {
                        rl_buy.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.VISIBLE);
                        vip_buy_activation.setVisibility(View.GONE);
                        aplayRel.setVisibility(View.VISIBLE);
                        buy_activation.setVisibility(View.GONE);
                        btn_buy.setVisibility(View.VISIBLE);
                    }

                } else {
                    //非vip卡用户
                    aplayRel.setVisibility(View.VISIBLE);
                    vip_buy_activation.setVisibility(View.GONE);
                    rl_buy.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    buy_activation.setVisibility(View.GONE);
                    btn_buy.setVisibility(View.VISIBLE);
                }
            }
        }
        }

        if (isFromNewPerson) {
            if (!getStatus) {
                vip_buy_activation.setVisibility(View.VISIBLE);
                ll_price.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                vip_buy_activation.setText("立即领取");
            }
        }

    }

    private void getCouponExchange() {
        RetrofitManager.getInstance().create(Interface.GetVipCouponExcahnge.class).GetVipCouponExcahnge(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), columnId + "", 1).enqueue(new Callback<VipCouponExhcanggeBean>() {
            @Override
            public void onResponse(Call<VipCouponExhcanggeBean> call, Response<VipCouponExhcanggeBean> response) {
                VipCouponExhcanggeBean mVipCouponExhcanggeBean = response.body();
                if (mVipCouponExhcanggeBean != null && mVipCouponExhcanggeBean.getCode() == 200) {
                    userBuyFlg = true;
                    videoView.getVideoView().setUserBuyMessage(userBuyFlg,buyFlag,userActivationFlg);
                    rl_btn_div.setVisibility(View.GONE);
                    if (rl_try.getVisibility() != View.GONE) {
                        rl_try.setVisibility(View.GONE);
                        if (videoView != null) {
                            videoView.startPlayer();
                        }
                    }
                    indexAdapter.notifyDataSetChanged();
                    Toast.makeText(VideoActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VipCouponExhcanggeBean> call, Throwable t) {
                Toast.makeText(VideoActivity.this, "兑换失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initDivShowView() {
        cv_open_other.setVisibility(View.VISIBLE);
        if (!"".equals(token)) {
            if (!hasCompany && companyId == 500) {
                rl_btn_div.setVisibility(View.VISIBLE);
            } else {
                if (!buyFlag && !userBuyFlg) {
                    // 用户未购买
                    rl_btn_div.setVisibility(View.VISIBLE);
                } else {
                    if (buyFlag && !userActivationFlg) {
                        // 用户已经购买，但是没有激活
                        rl_btn_div.setVisibility(View.VISIBLE);
                        cv_open_other.setVisibility(View.VISIBLE);
                    } else {
                        rl_btn_div.setVisibility(View.GONE);
                        cv_open_other.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void addStudyRecordV2(long duration,int timestamp,long videoLenth) {
        float s = (float) timestamp * videoView.getSpeed();
        Log.d("=========stayTime2=",timestamp+"====="+s+"===="+videoView.getSpeed());
        recordTime = recordTime + s;
        videoView.getVideoView().setEndTime(duration);
        if (s > 0 & duration > 0) {
            Interface.AddStudyRecordV2 mAddStudyRecord = RetrofitManager.getInstance().create(Interface.AddStudyRecordV2.class);
            L.d("添加学习记录V2");
            videoView.setStayTime(0);
            long key = System.currentTimeMillis();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tarUserId", userId);
            map.put("tarCompanyId", companyId);
            map.put("viewType", 3);
            map.put("planId", planId);
            map.put("productId", columnId);
            map.put("contentId",contentId);
            map.put("liveId", 0);
            map.put("viewTime",s);
            map.put("cumulativeTime", recordTime);
            if (buyFlag && userActivationFlg||userBuyFlg) {
                if (indexList.get(selectedPosition).isFirstFlag()) {
                    if (history == 0 ) {
                        map.put("endTime",duration);
                    } else {
                        if (history/1000 > videoView.getCurrentPosition()/1000) {
                            map.put("endTime",history/1000);
                        } else {
                            map.put("endTime",videoView.getCurrentPosition()/1000);
                        }
                    }
                } else {
                    map.put("endTime",duration);
                }
            } else {
                if (indexList.get(selectedPosition).isFirstFlag()) {
                    if (history == 0) {
                        if (istyy) {
                            map.put("endTime",columnIndexBean.getData().getPreviewTime());
                        } else {
                            map.put("endTime",duration);
                        }
                    } else {
                        if (history/1000 > videoView.getCurrentPosition()/1000) {
                            map.put("endTime", history/1000);
                        } else {
                            map.put("endTime",videoView.getCurrentPosition()/1000);
                        }
                    }
                } else {
                    map.put("endTime",duration);

                }
            }
            map.put("cacheSize", 0);
            map.put("cacheTime", 0);
            map.put("videoFormat", videoFormat);
            columnIndexBean.getData().getList().get(selectedPosition).setCumulativeTime(recordTime);
            if (indexList.get(selectedPosition).isFirstFlag()) {
                if (history == 0) {
                    columnIndexBean.getData().getList().get(selectedPosition).setLastRecord((int) duration);
                } else {
                    if (history/1000 > videoView.getCurrentPosition()/1000) {
                        columnIndexBean.getData().getList().get(selectedPosition).setLastRecord((int)history/1000);
                    } else {
                        columnIndexBean.getData().getList().get(selectedPosition).setLastRecord(videoView.getCurrentPosition()/1000);
                    }
                }
            } else {
                columnIndexBean.getData().getList().get(selectedPosition).setLastRecord((int) duration);
            }
            if (columnIndexBean != null) {
                if (columnIndexBean.getData() != null) {
                    if (columnIndexBean.getData().getList() != null) {
                        map.put("videoSize", columnIndexBean.getData().getList().get(selectedPosition).getFilesize());
                    }
                }
            }
            map.put("videoTime", videoLenth);
            map.put("verifyTime", key);
            List list = new ArrayList();
            list.add(map);
            String recordJson = JSONArray.toJSONString(list);
            Log.d("========recordJson", "提交参数" + recordJson);
            if(s == 0 || duration > videoLenth){
                Log.e("VideoActivity", "record info error,msg:" + recordJson);
                return;
            }
            mAddStudyRecord.addStudyRecordV2(token, recordJson).enqueue(new Callback<AddRecordV2Bean>() {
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
    private long videoSize;
    public void addStudyPrfessionalRecordV2(long duration, int timestamp, long videoLenth) {
        float s = (float) timestamp * videoView.getSpeed();
        Log.d("=========stayTime2=", timestamp+ "=====" + s + "====" + videoView.getSpeed());
        recordTime = recordTime + s;
        videoView.getVideoView().setEndTime(duration);
        if (s > 0 & duration > 0) {
            Interface.AddProfessionalStudyRecord mAddStudyRecord = RetrofitManager.getInstance().create(Interface.AddProfessionalStudyRecord.class);
            L.d("添加学习记录V2");
            videoView.setStayTime(0);
            long key = System.currentTimeMillis();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tarUserId", userId);
            map.put("tarCompanyId", companyId);
            map.put("viewType", 3);
            map.put("planId", 0);
            map.put("productId", columnId);
            map.put("contentId",contentId);
            map.put("liveId", 0);
            map.put("viewTime",s);
            map.put("cumulativeTime", recordTime);
            if (buyFlag && userActivationFlg||userBuyFlg) {
                if (indexList.get(selectedPosition).isFirstFlag()) {
                    if (history == 0 ) {
                        map.put("endTime",duration);
                    } else {
                        if (history/1000 > videoView.getCurrentPosition()/1000) {
                            map.put("endTime",history/1000);
                        } else {
                            map.put("endTime",videoView.getCurrentPosition()/1000);
                        }
                    }
                } else {
                    map.put("endTime",duration);
                }
            } else {
                if (indexList.get(selectedPosition).isFirstFlag()) {
                    if (history == 0) {
                        if (istyy) {
                            map.put("endTime",columnIndexBean.getData().getPreviewTime());
                        } else {
                            map.put("endTime",duration);
                        }
                    } else {
                        if (history/1000 > videoView.getCurrentPosition()/1000) {
                            map.put("endTime", history/1000);
                        } else {
                            map.put("endTime",videoView.getCurrentPosition()/1000);
                        }
                    }
                } else {
                    map.put("endTime",duration);
                }
            }
            map.put("cacheSize", 0);
            map.put("cacheTime", 0);
            map.put("videoFormat", videoFormat);
            columnIndexBean.getData().getList().get(selectedPosition).setCumulativeTime(recordTime);
            if (indexList.get(selectedPosition).isFirstFlag()) {
                if (history == 0) {
                    columnIndexBean.getData().getList().get(selectedPosition).setLastRecord((int) duration);
                } else {
                    if (history/1000 > videoView.getCurrentPosition()/1000) {
                        columnIndexBean.getData().getList().get(selectedPosition).setLastRecord((int)history/1000);
                    } else {
                        columnIndexBean.getData().getList().get(selectedPosition).setLastRecord(videoView.getCurrentPosition()/1000);
                    }
                }
            } else {
                columnIndexBean.getData().getList().get(selectedPosition).setLastRecord((int) duration);
            }
            if (columnIndexBean != null) {
                if (columnIndexBean.getData() != null) {
                    if (columnIndexBean.getData().getList() != null) {
                        map.put("videoSize", columnIndexBean.getData().getList().get(selectedPosition).getFilesize());
                    }
                }
            }
            map.put("videoTime", videoLenth);
            map.put("verifyTime", key);
            map.put("orderId", orderNum);
            List list = new ArrayList();
            list.add(map);
            String recordJson = JSONArray.toJSONString(list);
            Log.d("========recordJson", "提交参数" + recordJson);
            if (s == 0 || duration >videoLenth){
                Log.e("VideoActivity", "record info error,msg:" + recordJson);
                return;
            }
            mAddStudyRecord.addProfessionalStudyRecord(token, recordJson).enqueue(new Callback<AddRecordV2Bean>() {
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

    private int videoFormat = MyApplication.appConfig.getSharpness();

    private String getVideoUrl(int position) {
        videoView.setVideoTypeTextVisible(View.VISIBLE);
        if (position > indexList.size() - 1) return "";
        ColumnIndexBean.DataBean.ListBean bean = indexList.get(position);
        if (videoFormat == 0) {
            if (bean.getVideoInfo() != null) {
                videoView.setVideoTypeText(R.string.video_type_shd);
                videoFormat = 3;
                videoSize = bean.getVideoInfo().getShdSize();
                return bean.getVideoInfo().getShdUrl();
            } else {
                videoView.setVideoTypeTextVisible(View.GONE);
                videoView.setVideoTypeText(R.string.video_type_orign);
                videoFormat = 4;
                videoSize = bean.getFilesize();
                return bean.getUrl();
            }
        } else {
            if (bean.getVideoInfo() == null) {
                videoView.setVideoTypeTextVisible(View.GONE);
                videoView.setVideoTypeText(R.string.video_type_orign);
                videoFormat = 4;
                videoSize = bean.getFilesize();
                return bean.getUrl();
            } else {
                switch (videoFormat) {
                    case 1:
                        videoView.setVideoTypeText(R.string.video_type_sd);
                        videoSize = bean.getVideoInfo().getSdSize();
                        return bean.getVideoInfo().getSdUrl();
                    case 2:
                        videoView.setVideoTypeText(R.string.video_type_hd);
                        videoSize = bean.getVideoInfo().getHdSize();
                        return bean.getVideoInfo().getHdUrl();
                    case 3:
                        videoView.setVideoTypeText(R.string.video_type_shd);
                        videoSize = bean.getVideoInfo().getShdSize();
                        return bean.getVideoInfo().getShdUrl();
                    case 4:
                        videoView.setVideoTypeText(R.string.video_type_orign);
                        videoSize = bean.getFilesize();
                        return bean.getUrl();
                }
            }
        }
        return null;
    }

    private ScreenListener screenListener;

    @Subscribe
    public void onEventVideoEndTime(VideoEventEndTime time) {
        if (!buyFlag || !userActivationFlg) {
            if (!userBuyFlg) {
                if (rl_try.getVisibility() != View.VISIBLE) {
                    rl_try.setVisibility(View.VISIBLE);
                    videoView.onStop();
                    Log.d("===================走到这了","123456");
                }
            }
        }
    }

    @Subscribe
    public void onPayEvent(CourseEvent event) {
        finish();
    }
    private boolean isFromNewPerson = false;
    private long history = 0;
    private long historyLocal = 0;
    @Subscribe
    public void LastRecordEvent(LastRecordEvent event){
        history = event.getHistorys();
        historyLocal = event.getHistorylocals();
    }
    boolean istyy = false;
}
