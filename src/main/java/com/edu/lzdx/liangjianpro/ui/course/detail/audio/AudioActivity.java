/*
 * Runs the audio lesson page for one column. fetch starts the column detail request and a 500 ms
 * polling timer. A 200 detail response starts three requests: the chapter index, the company
 * open-URL state and the first page of comments. The chapter index loads a chapter into the
 * activity's Player through fetchPlayInfo, and the open-URL response decides which buy or apply
 * controls appear. Several callbacks read the static buyFlag and userBuyFlg, which decide preview
 * limits, buying and commenting. Each timer tick posts to handler, which refreshes the seek bar
 * and pauses playback at the preview end. EventBus events refresh the purchase flags, advance to
 * the next chapter or close the page.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.CollectBean;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexInfoBean;
import com.edu.lzdx.liangjianpro.bean.CommentListBean;
import com.edu.lzdx.liangjianpro.bean.CommentSubmitBean;
import com.edu.lzdx.liangjianpro.bean.OpenUrlBean;
import com.edu.lzdx.liangjianpro.event.AudioEvent;
import com.edu.lzdx.liangjianpro.event.AudioNextEvent;
import com.edu.lzdx.liangjianpro.event.CourseEvent;
import com.edu.lzdx.liangjianpro.ui.column.CommentAdapter;
import com.edu.lzdx.liangjianpro.ui.column.IndexAdapter;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.edu.lzdx.liangjianpro.utils.AudioUtils;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.ShareUril;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.edu.lzdx.liangjianpro.view.NCommentDialog;
import com.edu.lzdx.liangjianpro.view.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.iv_overlay)
    ImageView ivOverlay;
    /**
     * WeChat SDK handle created in onCreate and passed to ShareUril when the share row is tapped.
     */
    private IWXAPI api;
    @BindView(R.id.ll_main)
    LinearLayout rlIndex;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rl_btn_div)
    RelativeLayout rl_btn_div;
    @BindView(R.id.audio_iv)
    ImageView audioIv;
    @BindView(R.id.audio_seekbar)
    SeekBar audioSeekbar;


    @BindView(R.id.play_iv)
    CheckBox playIv;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rl_try)
    RelativeLayout rl_try;

    @BindView(R.id.tv_comment_list_num)
    TextView tvCommentListNum;
    @BindView(R.id.tv_try)
    TextView tv_try;

    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;

    @BindView(R.id.iv_zan)
    ImageView ivZan;

    @BindView(R.id.ll_audio_des)
    LinearLayout llAudioDes;

    @BindView(R.id.ll_audio_time)
    RelativeLayout llAudioTime;

    @BindView(R.id.btn_try)
    TextView btn_try;

    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.content_bg_iv)
    ImageView contentBgIv;

    @BindView(R.id.tv_column_name)
    TextView tvColumnName;

    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.tv_title_name_info)
    TextView tv_title_name_info;

    @BindView(R.id.tv_index_message)
    TextView tvIndexMessage;

    @BindView(R.id.iv_more_detail)
    ImageView iv_more_detail;

    @BindView(R.id.tv_teacher_des)
    TextView tvTeacherDes;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.wv_introduction)
    WebView wvIntroduction;
    @BindView(R.id.ll_comment_dialog)
    RelativeLayout rlRb;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.rb_comment_detail)
    RatingBar rbCommentDetail;
    @BindView(R.id.tv_comment_num_detail)
    TextView tv_comment_num_detail;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.ll_share)
    RelativeLayout ll_share;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.nsv_view)
    NestedScrollView nsv_view;
    @BindView(R.id.tv_student_num)
    TextView tvStudyNum;
    @BindView(R.id.cv_open_other)
    CardView cv_open_other;
    @BindView(R.id.cv_open_comment)
    RelativeLayout cv_open_comment;
    @BindView(R.id.btn_open_other)
    TextView btn_open_other;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.ll_info)
    RelativeLayout ll_info;
    @BindView(R.id.text_info)
    TextView text_info;

    @BindView(R.id.ll_more_div)
    LinearLayout ll_more_div;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_del)
    TextView tv_price_del;
    @BindView(R.id.tv_share_tag)
    TextView tv_share_tag;
    /**
     * One selection flag per chapter row, in the same order as indexList. The true entry marks the
     * highlighted chapter. IndexAdapter receives this same list, so flags changed here show after
     * notifyDataSetChanged.
     */
    private List<Boolean> list = new ArrayList<>();
    /**
     * Mirrors the server's collection state. It is set from the detail response and changed only
     * after a successful collect call, and the like button reads it to choose between sending 0
     * and 1.
     */
    boolean isCollected = false;
    int planId = 0;
    /**
     * Static, so the value outlives this instance. getDetail and updateBuyFlag assign it, and it
     * gates preview limits, the buy bar, commenting and the apply request.
     */
    static boolean buyFlag;
    /**
     * Static companion to buyFlag, assigned from the same detail responses. Most access checks
     * treat either flag being true as ownership.
     */
    static boolean userBuyFlg;

    private FloatWindowService floatWindowService;
    /**
     * The player this page drives. The handler compares its product and content ids with this
     * page's columnId and contentId to decide whether the progress UI belongs to this page.
     */
    Player player = new Player();
    /**
     * Progress dialog shown by getDetail and by comment submission. It is dismissed by the
     * comment-list callback, the comment-submit callback or a 201 detail code.
     */
    CustomProgressDialog mDialog;
    NCommentDialog commentDialog;
    /**
     * Latest detail response. The share, buy and teacher clicks read their ids and flags from it,
     * so they depend on getDetail having succeeded.
     */
    ColumnDetailBean columnDetailBean;
    /**
     * Column id from the intent. It is parsed with Integer.parseInt in the player and comment
     * paths, so it must hold a decimal integer.
     */
    String columnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the views before initView wires their listeners. initView must also
        // run before initData, because initData calls fetch, and the getDetail call inside it
        // shows mDialog, which initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // Creates the WeChat handle and registers the app id with it before any share can use it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initView();
        initData();
    }


    /**
     * Chapter this page treats as current. The handler compares it with the player's content id to
     * tell whether the player has moved on to another chapter.
     */
    int contentId;
    /**
     * Chapter id requested through the intent. A nonzero value makes getIndex open that chapter at
     * its last record, and its nonzero-ness is also sent with the detail request.
     */
    int playContentId;

    @BindView(R.id.tv_audio_current_position)
    TextView tvAudioCurrentPosition;
    @BindView(R.id.tv_audio_total_position)
    TextView tvAudioTotalPosition;

    private void initView() {
        // The first error-page callback does nothing. The second one retries the whole load
        // through fetch.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, view -> {
        }, view -> {
            fetch();
        });

        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the "more" overlay and hides the play box and toolbar while it is up. A tap on
        // ll_more_div restores all three.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_more_div.setVisibility(View.VISIBLE);
                playIv.setVisibility(View.GONE);
                rlToolbar.setVisibility(View.GONE);

            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares with type "2" and this column id, and passes the bounty amount and the
                // bounty and partner flags from the detail response.
                ShareUril.onShare(mDialog, AudioActivity.this, "2", columnId, api, columnDetailBean.getData().getBounty(), columnDetailBean.getData().isBountyFlg(), columnDetailBean.getData().isPartnerFlg());
            }
        });

        ll_more_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_more_div.setVisibility(View.GONE);
                playIv.setVisibility(View.VISIBLE);
                rlToolbar.setVisibility(View.VISIBLE);
            }
        });

        audioSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // Pull-to-refresh is off. Load-more pages through comments, and getComment advances
        // mCommentPage after each successful response.
        srl_view.setEnableRefresh(false);
        srl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getComment();
            }
        });

        cv_open_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads hasCompany from preferences at click time. A logged-out user, or one
                // without a company whose companyId is 500, goes to the open page. A logged-in
                // user who has not bought sends an apply request instead, and an owner gets no
                // action.
                Boolean hasCompany = SpUtils.getInstance(AudioActivity.this).getBoolean("hasCompany", false);
                if ("".equals(token) || (!hasCompany && companyId == 500)) {
                    fetchOpen(token);
                } else if (!buyFlag) {
                    fetchApple(token);
                }
            }
        });
        // The empty listener makes the preview-end overlay clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        rl_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay and replays from position 0. The handler shows it again once
                // playback passes mEndTime, unless the user has bought the column by then.
                rl_try.setVisibility(View.GONE);
                player.seekTo(0);
            }
        });
        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means logged out. Otherwise checkout opens with the column type,
                // the fixed value 2 and the product id as text, and only once detail data exists.
                if ("".equals(token)) {
                    T.showShort(AudioActivity.this, "登录后才能购买");
                } else {
                    if (columnDetailBean != null && columnDetailBean.getData() != null) {
                        PayCheckoutActivity.Companion.startAct(AudioActivity.this, columnDetailBean.getData().getType(), 2, columnDetailBean.getData().getProductId() + "");
                    }
                }
            }
        });

        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when this runs, so isChecked gives the state
                // the user asked for: checked plays and unchecked pauses. Without a stored token
                // the user is sent to login instead.
                if (!Utils.notNullOrEmpty(SpUtils.getInstance(AudioActivity.this).getString("token", ""))) {
                    LoginUtils.getInstance().toLogin(AudioActivity.this);
                } else {
                    if (!buyFlag && !userBuyFlg) {
                        // Without either purchase flag, only chapters below previewNum may play.
                        // For example, with previewNum 3, positions 0 to 2 play and position 3 is
                        // refused: the box is unchecked again and a toast says it can be heard
                        // after company activation.
                        if (selectedPosition >= columnIndexBean.getData().getPreviewNum()) {
                            playIv.setChecked(false);
                            if (!Utils.notNullOrEmpty(SpUtils.getInstance(AudioActivity.this).getString("token", ""))) {
                                T.showShort(AudioActivity.this, "请先登录");
                                LoginUtils.getInstance().toLogin(AudioActivity.this);
                            } else {
                                T.showShort(AudioActivity.this, "企业开通后才可收听");
                            }
                            return;
                        } else {
                            if (!playIv.isChecked()) {
                                player.pause();
                            } else {
                                player.play();
                            }
                        }
                    } else {
                        if (!playIv.isChecked()) {
                            player.pause();
                        } else {
                            player.play();
                        }
                    }
                }

            }
        });

        text_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the full introduction panel. iv_more_detail hides it again.
                nsv_view.setVisibility(View.VISIBLE);
            }
        });
        iv_more_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsv_view.setVisibility(View.GONE);
            }
        });
    }

    int companyId;
    int userId;
    /**
     * An empty token means logged out, and many checks here rely on that. It is read from
     * preferences once in initData, although several handlers reread it at click time.
     */
    String token = "";
    String productId;
    String teacherId;
    /**
     * Reads the intent extras and stored login values before fetch, because the requests and
     * hasCompany checks below need them. hasCompany is a boxed Boolean that initDivShowView and
     * the open-URL callback unbox, so it must be set here before those run.
     */
    private void initData() {
        columnId = getIntent().getStringExtra("columnId");
        token = SpUtils.getInstance(this).getString("token", "");
        userId = SpUtils.getInstance(this).getInt("userId", 0);
        planId = getIntent().getIntExtra("planId", 0);
        companyId = SpUtils.getInstance(this).getInt("companyId", 0);
        contentId = getIntent().getIntExtra("contentId", 0);
        playContentId = getIntent().getIntExtra("playContentId", 0);
        hasCompany = SpUtils.getInstance(this).getBoolean("hasCompany", false);
        player.setPlanId(planId);
        fetch();
    }

    private void fetch() {
        // When online, the detail request starts and the timer is scheduled with no delay and a
        // 500 ms period. When offline, the network error page is shown and its retry button calls
        // fetch again.
        if (NetWorkUtils.isConnected(this)) {
            getDetail();
            mTimer.schedule(timerTask, 0, 500);
        } else {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            T.showShort(AudioActivity.this, "请检查网络设置");
        }
    }
    /**
     * Zero-based comment page. It advances after each 200 response and is reset to 0 after a
     * successful comment post.
     */
    int mCommentPage = 0;
    CommentAdapter commentAdapter;

    private void getComment() {
        Interface.GetCommentList commentListServer = RetrofitManager.getInstance().create(Interface.GetCommentList.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        int userId = SpUtils.getInstance(this).getInt("userId", 0);
        // Requests ten comments of type "1" for this column on page mCommentPage. The token and
        // user id are reread from preferences, not taken from the fields.
        commentListServer.getCommentList(token, "1", mCommentPage, 10, columnId, userId).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                CommentListBean commentListBean = response.body();
                mDialog.dismiss();
                srl_view.finishLoadMore();
                if (commentListBean != null) {
                    if (commentListBean.getCode() == 200) {
                        if (commentListBean.getData().getList() != null && commentListBean.getData().getList().size() > 0) {
                            // Shows the number of comments in this returned page, not a total. A
                            // page of 7 shows 共7个评价.
                            tvCommentListNum.setText("共" + commentListBean.getData().getList().size() + "个评价");
                            if (commentAdapter == null) {
                                rvComment.setHasFixedSize(true);
                                rvComment.setNestedScrollingEnabled(false);
                                FullyLinearLayoutManager gridLayoutManager = new FullyLinearLayoutManager(AudioActivity.this);
                                rvComment.setItemAnimator(new DefaultItemAnimator());
                                rvComment.setLayoutManager(gridLayoutManager);
                                rvComment.setAdapter(commentAdapter);
                            } else {
                                // On page 0 the adapter's old rows are cleared before the refresh,
                                // so reloading after a new comment does not keep stale rows.
                                if (mCommentPage == 0) {
                                    commentAdapter.getData().clear();
                                }
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty or missing page turns off load-more, so paging stops at the
                            // first empty page.
                            srl_view.setEnableLoadMore(false);
                        }
                        mCommentPage++;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                mDialog.dismiss();
                T.showShort(AudioActivity.this, "请检查网络设置");
            }
        });

    }


    private void fetchCompanyOpenUrl() {
        Interface.GetCompanyOpenurl getCompanyOpenurlService = RetrofitManager.getInstance().create(Interface.GetCompanyOpenurl.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        getCompanyOpenurlService.getUrl(token).enqueue(new Callback<OpenUrlBean>() {
            @Override
            public void onResponse(Call<OpenUrlBean> call, Response<OpenUrlBean> response) {
                // Stored so that fetchOpen can use the server-provided URL later.
                openUrl = response.body();
                if (openUrl != null) {
                    if (openUrl.getCode() == 200) {
                        if (openUrl.getData() != null) {
                            //需要判断是否是企业
                            if ("".equals(token)) {
                                initNoCompanyView();
                                initBuyView();
                            } else {
                                if (!hasCompany && companyId == 500) {
                                    initNoCompanyView();
                                    initBuyView();
                                } else {
                                    initBuyFlagBtnOtherView();
                                }
                            }
                        } else {
                            initBtnOtherView();
                        }
                    } else {
                        initBtnOtherView();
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

    private void initBuyView() {
        // initDivShowView runs first and sets the button area. The buy bar is then shown only when
        // neither purchase flag is set.
        initDivShowView();
        if (!userBuyFlg && !buyFlag) {
            rl_buy.setVisibility(View.VISIBLE);
        } else {
            rl_buy.setVisibility(View.GONE);
        }
    }

    private void initNoCompanyView() {
        // Sets the preview-end overlay to say the preview is over and that opening the service
        // unlocks more. The action button is relabelled to request a company trial.
        tv_try.setText("试看结束\n开通青禾学堂可学习更多内容");
        btn_open_other.setText("申请企业试用");
        btn_open_other.setVisibility(View.VISIBLE);
    }

    private void initBtnOtherView() {
        // When logged out, only the action button is hidden, and the buy views are left as they
        // are. When logged in, this behaves exactly like initBuyFlagBtnOtherView.
        if ("".equals(token)) {
            btn_open_other.setVisibility(View.GONE);
        } else {
            initBuyFlagBtnOtherView();
        }
    }

    private void initBuyFlagBtnOtherView() {
        // Only buyFlag is checked here. For example, with buyFlag false and userBuyFlg true,
        // rl_buy is made visible here, and initBuyView then hides it again.
        if (!buyFlag) {
            rl_buy.setVisibility(View.VISIBLE);
            btn_open_other.setVisibility(View.VISIBLE);
            btn_open_other.setText("我想学");
            tv_try.setText("试看结束\n点击\"我想学\"按钮可向管理员申请开通该门课程");
        } else {
            btn_open_other.setVisibility(View.GONE);
        }
        initBuyView();
    }

    ColumnIndexBean columnIndexBean;
    /**
     * Chapter rows in server order. It is final and refilled in place, because IndexAdapter holds
     * this same list, and fetchPlayInfo writes play info into its entries.
     */
    final List<ColumnIndexBean.DataBean.ListBean> indexList = new ArrayList<>();
    int previewNum;
    IndexAdapter indexAdapter;

    /**
     * Loads the chapter list. It then picks the chapter to show, builds the index adapter, and
     * starts loading the chosen chapter into the player, or only syncs the highlight when the
     * player already plays this column.
     */
    private void getIndex() {
        Interface.GetColumnIndex getColumnIndexServer = RetrofitManager.getInstance().create(Interface.GetColumnIndex.class);
        getColumnIndexServer.getColumnIndex(token, userId, companyId, columnId).enqueue(new Callback<ColumnIndexBean>() {
            @Override
            public void onResponse(Call<ColumnIndexBean> call, Response<ColumnIndexBean> response) {
                columnIndexBean = response.body();
                if (columnIndexBean != null && columnIndexBean.getCode() == 200) {
                    indexList.clear();
                    indexList.addAll(columnIndexBean.getData().getList());
                    previewNum = columnIndexBean.getData().getPreviewNum();
                    // 0 when buyFlag is set. The handler enforces the preview end only when
                    // mEndTime is above 0, so this disables the cutoff for buyers.
                    mEndTime = buyFlag ? 0 : columnIndexBean.getData().getPreviewTime();
                    boolean tag = true;
                    int time = 0;
                    // Adds one false flag per chapter and sums the durations. If several chapters
                    // match playContentId, the last match wins because the loop never breaks.
                    for (int i = 0; i < indexList.size(); i++) {
                        list.add(false);
                        if (playContentId == indexList.get(i).getContentId()) {
                            selectedPosition = i;
                            tag = false;
                        }
                        time += indexList.get(i).getDuration();
                    }
                    // No chapter matched playContentId, so the server's last-played chapter is
                    // used. If that does not match either, selectedPosition keeps its earlier
                    // value.
                    if (tag) {
                        int lastId = columnIndexBean.getData().getLastContent();
                        for (int i = 0; i < indexList.size(); i++) {
                            if (lastId == indexList.get(i).getContentId()) {
                                selectedPosition = i;
                            }
                        }
                    }
                    // Integer division truncates. Durations of 90, 150 and 300 sum to 540, which
                    // shows as 9 minutes, and 95 plus 100 gives 195, which shows as 3.
                    int mTime = time / 60;

                    tvIndexMessage.setText("共".concat(String.valueOf(indexList.size())).concat("个章节 ")
                            .concat(String.valueOf(mTime)).concat("分钟"));
                    list.set(selectedPosition, true);
                    indexAdapter = new IndexAdapter(AudioActivity.this, indexList, list, previewNum, buyFlag, userBuyFlg, true);
                    rvIndex.setHasFixedSize(true);
                    rvIndex.setNestedScrollingEnabled(false);
                    FullyLinearLayoutManager gridLayoutManager = new FullyLinearLayoutManager(AudioActivity.this);
                    rvIndex.setItemAnimator(new DefaultItemAnimator());
                    rvIndex.setLayoutManager(gridLayoutManager);

                    // Shows the selected chapter's listed duration before the player reports its
                    // own. The handler later overwrites this text with the player's duration.
                    tvAudioTotalPosition.setText(Utils.changeS(columnIndexBean.getData().getList().get(selectedPosition).getDuration()));
                    indexAdapter.setOnItemClickListener(new IndexAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (!Utils.notNullOrEmpty(SpUtils.getInstance(AudioActivity.this).getString("token", ""))) {
                                LoginUtils.getInstance().toLogin(AudioActivity.this);
                            } else {
                                if (!buyFlag && !userBuyFlg) {
                                    // Same access rule as the play box: without a purchase flag,
                                    // positions at or beyond previewNum are refused.
                                    if (position >= columnIndexBean.getData().getPreviewNum()) {
                                        if (!Utils.notNullOrEmpty(SpUtils.getInstance(AudioActivity.this).getString("token", ""))) {
                                            T.showShort(AudioActivity.this, "请先登录");
                                            LoginUtils.getInstance().toLogin(AudioActivity.this);
                                        } else {
                                            T.showShort(AudioActivity.this, "企业开通后才可收听");
                                        }
                                        return;
                                    }
                                    // The current audio pauses at once. The highlight and player
                                    // only switch after fetchPlayInfo succeeds, and on failure
                                    // nothing changes beyond the pause.
                                    selectedPosition = position;
                                    player.pause();
                                    fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                        @Override
                                        public void onPlayInfo() {
                                            rl_try.setVisibility(View.GONE);
                                            for (int i = 0; i < list.size(); i++) {
                                                list.set(i, false);
                                            }
                                            list.set(position, true);
                                            indexAdapter.notifyDataSetChanged();

                                            ColumnIndexBean.DataBean.ListBean listBean = indexList.get(position);
                                            contentId = listBean.getContentId();
                                            // Loads the tapped chapter with 0 in the slot where
                                            // the resume paths pass the chapter's last record. The
                                            // clicked position is captured, so later changes to
                                            // selectedPosition do not affect this callback.
                                            player.setData(contentId, listBean.getUrl(), Integer.parseInt(columnId), true,
                                                    getApplicationContext(), indexList, position, 0, previewNum, buyFlag, userBuyFlg);
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                                } else {
                                    // Owner branch. It does the same as the preview branch but has
                                    // no position limit.
                                    selectedPosition = position;
                                    player.pause();
                                    fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                        @Override
                                        public void onPlayInfo() {
                                            rl_try.setVisibility(View.GONE);
                                            for (int i = 0; i < list.size(); i++) {
                                                list.set(i, false);
                                            }
                                            list.set(position, true);
                                            indexAdapter.notifyDataSetChanged();

                                            ColumnIndexBean.DataBean.ListBean listBean = indexList.get(position);
                                            contentId = listBean.getContentId();
                                            player.setData(contentId, listBean.getUrl(), Integer.parseInt(columnId), true, getApplicationContext(),
                                                    indexList, position, 0, columnIndexBean.getData().getPreviewNum(), buyFlag, userBuyFlg);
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
                    // No chapter was requested. If the server reports a last-played chapter, it is
                    // loaded at its last record. Otherwise the highlight follows the player when
                    // it already holds this column, or the selected chapter is loaded with the
                    // play box unchecked.
                    if (playContentId == 0) {
                        if (columnIndexBean.getData().getLastContent() != 0) {
                            int lastId = columnIndexBean.getData().getLastContent();
                            for (int i = 0; i < indexList.size(); i++) {
                                // Clears each flag while scanning for the last-played chapter. The
                                // success callback then resets all flags and marks only the
                                // selected one.
                                list.set(i, false);
                                if (indexList.get(i).getContentId() == lastId) {
                                    selectedPosition = i;
                                    fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                        @Override
                                        public void onPlayInfo() {
                                            rl_try.setVisibility(View.GONE);
                                            for (int i = 0; i < list.size(); i++) {
                                                list.set(i, false);
                                            }
                                            list.set(selectedPosition, true);
                                            indexAdapter.notifyDataSetChanged();
                                            ColumnIndexBean.DataBean.ListBean listBean = indexList.get(selectedPosition);
                                            contentId = listBean.getContentId();
                                            // Skips setData when the player already holds this
                                            // chapter, so reopening the page does not restart
                                            // audio that is already loaded.
                                            if (contentId != player.getContentId()) {
                                                player.setData(contentId, listBean.getUrl(), Integer.parseInt(columnId), true,
                                                        getApplicationContext(), indexList, selectedPosition,
                                                        listBean.getLastRecord(), previewNum, buyFlag, userBuyFlg);
                                            }
                                        }

                                        @Override
                                        public void onError() {

                                        }


                                    });
                                }
                            }
                        } else {
                            // The player already belongs to this column, so only the highlight and
                            // contentId move to the player's chapter, without reloading audio.
                            if (player.isSame(Integer.parseInt(columnId))) {
                                for (int i = 0; i < list.size(); i++) {
                                    list.set(i, false);
                                    if (indexList.get(i).getContentId() == player.getContentId()) {
                                        list.set(i, true);
                                        contentId = indexList.get(i).getContentId();
                                    }
                                }
                                indexAdapter.notifyDataSetChanged();
                            } else {
                                fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                                    @Override
                                    public void onPlayInfo() {
                                        // Unchecks the play box and passes false in the slot where
                                        // user-started loads pass true.
                                        playIv.setChecked(false);
                                        ColumnIndexBean.DataBean.ListBean listBean = indexList.get(selectedPosition);
                                        contentId = listBean.getContentId();
                                        player.setData(contentId, listBean.getUrl(), Integer.parseInt(columnId), false,
                                                getApplicationContext(), indexList, selectedPosition, 0, previewNum, buyFlag, userBuyFlg);
                                    }

                                    @Override
                                    public void onError() {

                                    }

                                });
                            }
                        }
                    } else {
                        // A specific chapter was requested, so it is loaded at its last record.
                        fetchPlayInfo(selectedPosition, new PlayInfoListener() {
                            @Override
                            public void onPlayInfo() {
                                ColumnIndexBean.DataBean.ListBean listBean = indexList.get(selectedPosition);
                                contentId = listBean.getContentId();
                                player.setData(contentId, listBean.getUrl(), Integer.parseInt(columnId), true, getApplicationContext(), indexList,
                                        selectedPosition, listBean.getLastRecord(), previewNum, buyFlag, userBuyFlg);
                            }

                            @Override
                            public void onError() {

                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnIndexBean> call, Throwable t) {

                T.showShort(AudioActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * Collects (1) or uncollects (0) the column.
     */
    private void collectProduct(final int isCollect) {
        // The icon, toast and isCollected change only on a 200 response. A failure or any other
        // code is silent and leaves isCollected unchanged, so the next tap sends the same value
        // again.
        Interface.Collect server = RetrofitManager.getInstance().create(Interface.Collect.class);
        server.collect(token, userId, columnId, companyId, isCollect).enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                CollectBean collectBean = response.body();
                if (collectBean != null) {
                    if (200 == collectBean.getCode()) {
                        if (isCollect == 1) {
                            //已收藏
                            T.showShort(AudioActivity.this, "收藏成功");
                            ivZan.setImageResource(R.mipmap.like_pressed);
                            isCollected = true;
                        } else {
                            //已取消收藏
                            T.showShort(AudioActivity.this, "取消收藏成功");
                            ivZan.setImageResource(R.mipmap.icon_like);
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

    /**
     * EventBus subscriber that re-fetches the detail and refreshes only the two static purchase
     * flags. Views set up by getDetail, such as the comment listeners and buy bar, are not rebuilt
     * here.
     */
    @Subscribe
    public void updateBuyFlag(AudioEvent audioEvent) {
        Interface.GetColumnDetail getColumnDetailServer = RetrofitManager.getInstance().create(Interface.GetColumnDetail.class);
        getColumnDetailServer.getColumnDetail(token, columnId, userId, companyId, playContentId != 0).enqueue(new Callback<ColumnDetailBean>() {
            @Override
            public void onResponse(Call<ColumnDetailBean> call, Response<ColumnDetailBean> response) {
                ColumnDetailBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        buyFlag = bean.getData().isBuyFlg();
                        userBuyFlg = bean.getData().isUserBuyFlg();
                    } else if (bean.getCode() == 201) {
                        if (mDialog != null&&mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        T.showShort(AudioActivity.this, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnDetailBean> call, Throwable t) {
                if (mDialog != null&&mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                T.showLong(AudioActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Shows the progress dialog, then requests the column detail. A 200 fills the header, price,
     * author, introduction and listeners, code 202 sends the user to login and closes the page,
     * and code 201 shows the server message.
     */
    private void getDetail() {
        mDialog.show();
        Interface.GetColumnDetail getColumnDetailServer = RetrofitManager.getInstance().create(Interface.GetColumnDetail.class);
        getColumnDetailServer.getColumnDetail(token, columnId, userId, companyId, playContentId != 0).enqueue(new Callback<ColumnDetailBean>() {
            @Override
            public void onResponse(Call<ColumnDetailBean> call, Response<ColumnDetailBean> response) {
                columnDetailBean = response.body();
                if (columnDetailBean != null) {
                    if (columnDetailBean.getCode() == 200) {
                        ErrorPageView.closeErrorUI(ic_error);
                        // These three requests start before buyFlag and userBuyFlg are assigned
                        // just below. The index and open-URL callbacks read those flags, so their
                        // results depend on the assignment having happened by the time they run.
                        getIndex();
                        fetchCompanyOpenUrl();
                        getComment();

                        buyFlag = columnDetailBean.getData().isBuyFlg();
                        userBuyFlg = columnDetailBean.getData().isUserBuyFlg();

                        tv_price.setText("￥" + String.valueOf(columnDetailBean.getData().getDiscountPrice()));

                        // The struck-through original price is shown only when it exceeds the
                        // discount. For example, 99 against 59 shows it, and equal prices hide it.
                        if (columnDetailBean.getData().getOriginalPrice() > columnDetailBean.getData().getDiscountPrice()) {
                            tv_price_del.setVisibility(View.VISIBLE);
                        } else {
                            tv_price_del.setVisibility(View.GONE);
                        }

                        tv_share_tag.setVisibility(columnDetailBean.getData().isBountyFlg() ? View.VISIBLE : View.GONE);

                        tv_price_del.setText("原价 ".concat(String.valueOf(columnDetailBean.getData().getOriginalPrice())));
                        // strike-through for the original price
                        tv_price_del.getPaint().setFlags(16);
                        productId = columnDetailBean.getData().getProductId() + "";
                        tvColumnName.setText(columnDetailBean.getData().getTitle());
                        tvStudyNum.setText(columnDetailBean.getData().getAuthorName() + " · " + columnDetailBean.getData().getStudyNum() + "人次已学习");
                        tvScore.setText(columnDetailBean.getData().getUserScore() + "分");
                        tv_comment_num_detail.setText(columnDetailBean.getData().getUserScore() + "");
                        float userScore = columnDetailBean.getData().getUserScore();
                        tvCommentNum.setText(columnDetailBean.getData().getMarkNum() + "热评");
                        // A score of 0 or below shows five stars. For example, a new column
                        // scoring 0 displays 5.0 while the text shows 0.
                        rbCommentDetail.setStar(userScore <= 0 ? 5.0f : userScore);
                        // Each of the four header layers gets the screen width and the pair 375,
                        // 210, so all four are sized alike.
                        DensityUtil.setViewWH(DensityUtil.getScreenWidth(AudioActivity.this), 375, 210, llAudioDes);
                        DensityUtil.setViewWH(DensityUtil.getScreenWidth(AudioActivity.this), 375, 210, contentBgIv);
                        DensityUtil.setViewWH(DensityUtil.getScreenWidth(AudioActivity.this), 375, 210, ll_more_div);
                        DensityUtil.setViewWH(DensityUtil.getScreenWidth(AudioActivity.this), 375, 210, rl_try);

                        GlideManager.getInstance().glideLoad(AudioActivity.this, columnDetailBean.getData().getFaceImg(),
                                R.mipmap.column_bg_placeholder, contentBgIv);
                        GlideManager.getInstance().glideLoad(AudioActivity.this, columnDetailBean.getData().getAuthorIcon(),
                                R.mipmap.head_icon_placeholder, ivTeacher);
                        isCollected = columnDetailBean.getData().isCollectionFlg();
                        if (isCollected) {
                            ivZan.setImageResource(R.mipmap.like_pressed);
                        } else {
                            ivZan.setImageResource(R.mipmap.icon_like);
                        }
                        // The like listener is attached only after the detail loads. It rereads
                        // the token at tap time, so a login made after the page opened is
                        // honoured.
                        ll_zan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("".equals(SpUtils.getInstance(AudioActivity.this).getString("token", ""))) {
                                    T.showShort(AudioActivity.this, "请登录后再收藏");
                                    return;
                                }
                                if (isCollected) {
                                    collectProduct(0);
                                } else {
                                    collectProduct(1);
                                }
                            }
                        });
                        tvTeacherName.setText(columnDetailBean.getData().getAuthorName());
                        tv_title_name_info.setText(columnDetailBean.getData().getTitle());
                        tvTeacherDes.setText(columnDetailBean.getData().getCompany());
                        teacherId = columnDetailBean.getData().getAuthorUserId();
                        // An author user id of "0" hides the teacher row. Any other id opens the
                        // teacher page with that id.
                        if (!"0".equals(columnDetailBean.getData().getAuthorUserId())) {
                            rlTeacher.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(AudioActivity.this, NTeacherDetailActivity.class);
                                    intent.putExtra("teacherId", columnDetailBean.getData().getAuthorUserId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            rlTeacher.setVisibility(View.GONE);
                        }
                        // The introduction HTML is passed through Utils.getNewContent and loaded
                        // with an about:blank base URL.
                        wvIntroduction.loadDataWithBaseURL("about:blank", Utils.getNewContent(columnDetailBean.getData().getDetail()), "text/html", "utf-8", null);
                        // Buyers get the comment dialog from both entry points. Everyone else gets
                        // a toast saying commenting opens after company activation.
                        if (userBuyFlg || buyFlag) {
                            rlRb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    comment();
                                }
                            });
                            cv_open_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    comment();
                                }
                            });
                        } else {
                            rlRb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    T.showShort(AudioActivity.this, "企业开通后才可评论");
                                }
                            });
                            cv_open_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    T.showShort(AudioActivity.this, "企业开通后才可评论");
                                }
                            });
                        }
                    } else if (columnDetailBean.getCode() == 202) {
                        // Code 202 shows a login-expired toast, opens login and closes this page.
                        T.showShort(AudioActivity.this, "登录失效，请重新登录");
                        LoginUtils.getInstance().toLogin(AudioActivity.this);
                        finish();
                    } else if (columnDetailBean.getCode() == 201) {
                        if (mDialog != null&&mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        T.showShort(AudioActivity.this, columnDetailBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnDetailBean> call, Throwable t) {
                // A failure only shows a toast. The progress dialog shown at the start of
                // getDetail is not dismissed here.
                T.showShort(AudioActivity.this, "请检查网络设置");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Boxed value set in initData from preferences. initDivShowView and the open-URL callback
     * unbox it, so they must not run before initData.
     */
    Boolean hasCompany;



    /**
     * Opens the comment dialog for a logged-in user. Its submit listener posts the text, score,
     * column and teacher ids, and on success refreshes the comment list and the score labels.
     */
    private void comment() {
        if (!"".equals(token)) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty comment is rejected with a toast and no request is sent.
                    if ("".equals(commentDialog.getComment())) {
                        T.showShort(AudioActivity.this, "请输入评论内容");
                    } else {
                        mDialog.show();
                        // teacherId and columnId are parsed as ints, and the dialog score is cast
                        // to int, so 4.5 stars is sent as 4. Type 1 matches the type used when
                        // listing comments.
                        RetrofitManager.getInstance().create(Interface.Comment.class).comment(token, Integer.parseInt(teacherId),
                                userId, 1, commentDialog.getComment(), Integer.parseInt(columnId), (int) commentDialog.getScore(), companyId)
                                .enqueue(new Callback<CommentSubmitBean>() {
                                    @Override
                                    public void onResponse(Call<CommentSubmitBean> call, Response<CommentSubmitBean> response) {
                                        mDialog.dismiss();
                                        CommentSubmitBean commentSubmitBean = response.body();
                                        if (commentSubmitBean != null) {
                                            if (200 == commentSubmitBean.getCode()) {
                                                T.showShort(AudioActivity.this, "评论成功");
                                                // Resets to page 0 so that getComment clears the old
                                                // rows before showing the refreshed list.
                                                mCommentPage = 0;
                                                getComment();
                                                float userScore = (float) commentSubmitBean.getData().getScore();
                                                tvScore.setText(Utils.saveDigit(commentSubmitBean.getData().getScore()) + "分");
                                                tv_comment_num_detail.setText(Utils.saveDigit(commentSubmitBean.getData().getScore()) + "");
                                                rbCommentDetail.setStar(userScore <= 0 ? 5.0f : userScore);
                                                tvCommentNum.setText(commentSubmitBean.getData().getNum() + "热评");
                                                //关闭软键盘
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(commentDialog.getCommentEt().getWindowToken(), 0);
                                            } else {
                                                T.showShort(AudioActivity.this, commentSubmitBean.getMsg());
                                            }
                                        }
                                        // The comment dialog closes after any response, including
                                        // a missing body or an error code. After a network failure
                                        // it stays open and keeps the typed text.
                                        commentDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<CommentSubmitBean> call, Throwable t) {
                                        mDialog.dismiss();
                                        T.showShort(AudioActivity.this, "评论失败");
                                    }
                                });
                    }

                }
            };
            commentDialog = new NCommentDialog(this, R.style.change_info_dialog, onClickListener);
            commentDialog.show();

            //弹出输入法
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) commentDialog.getCommentEt().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentDialog.getCommentEt(), 0);
                }

            }, 500);
        } else {
            T.showShort(AudioActivity.this, "请登录后再评论");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the time row appears after a login made on another screen
        // and hides after a logout.
        if ("".equals(SpUtils.getInstance(this).getString("token", ""))) {
            llAudioTime.setVisibility(View.GONE);
        } else {
            llAudioTime.setVisibility(View.VISIBLE);
        }

        AudioUtils.setInvisibleAudioIcon(audioIv, this);
    }

    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;
    private void initDivShowView() {
        // The open/apply card is always shown first. When logged in, the button area appears for a
        // user without a company whose companyId is 500 or for a non-owner, and owners have both
        // hidden. When logged out, the button area is left as it was.
        cv_open_other.setVisibility(View.VISIBLE);

        if (!"".equals(token)) {
            if (!hasCompany && companyId == 500) {
                rl_btn_div.setVisibility(View.VISIBLE);
            } else if (!buyFlag && !userBuyFlg) {
                rl_btn_div.setVisibility(View.VISIBLE);
            } else {
                rl_btn_div.setVisibility(View.GONE);
                cv_open_other.setVisibility(View.GONE);
            }
        }
    }

    private void fetchApple(String token) {
        Interface.GetCompanyApply getCompanyApply = RetrofitManager.getInstance().create(Interface.GetCompanyApply.class);
        // Sends an apply request for productId, which getDetail fills. A 200 shows that the course
        // was recommended to the administrator, and any other result shows a failure toast.
        getCompanyApply.getUrl(token, productId).enqueue(new Callback<OpenUrlBean>() {
            @Override
            public void onResponse(Call<OpenUrlBean> call, Response<OpenUrlBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    T.showShort(AudioActivity.this, "已将该课程推荐给管理员");
                } else {
                    T.showShort(AudioActivity.this, "推荐失败");
                }
            }

            @Override
            public void onFailure(Call<OpenUrlBean> call, Throwable t) {
                T.showShort(AudioActivity.this, "推荐失败");
            }
        });
    }

    OpenUrlBean openUrl;
    private void fetchOpen(String token) {
        String userId = String.valueOf(SpUtils.getInstance(this).getInt("userId", 0));

        // Opens the server-provided open URL when the open-URL response supplied one. Otherwise it
        // opens a fixed page with the stored user id appended as a query parameter.
        if (openUrl != null && openUrl.getData() != null && openUrl.getData().getOpenUrl() != null) {
            startActivity(new Intent(this, DisplayWebviewActivity.class)
                    .putExtra("url", openUrl.getData().getOpenUrl())
                    .putExtra("title", "开通青禾学堂"));
        } else {
            startActivity(new Intent(this, DisplayWebviewActivity.class)
                    .putExtra("url", "https://h5.course-portal.example/activity/quantity/open.html?userId=" + userId)
                    .putExtra("title", "开通青禾学堂"));
        }
    }

    /**
     * Called by the handler once playback passes the preview end. The handler keeps calling it
     * every tick while the position stays past the end, so it pauses only when the player is not
     * already paused.
     */
    public void onEventVideoEndTime() {
        rl_try.setVisibility(View.VISIBLE);
        if (!player.getPause()) {
            player.pause();
        }
    }

    /**
     * Any CourseEvent closes this page.
     */
    @Subscribe
    public void onPayEvent(CourseEvent courseEvent) {
        finish();
    }
    /**
     * Index into indexList and list for the chapter in focus. The play box, index clicks, getIndex
     * and the next-chapter event all read or set it.
     */
    int selectedPosition = 0;

    @Subscribe
    public void onEventNextAudio(AudioNextEvent audioNextEvent) {
        // The next chapter is the player's current position plus one. For example, a player at
        // position 2 loads indexList entry 3 from its start, and a failed lookup shows a toast.
        selectedPosition = player.getPosition() + 1;
        fetchPlayInfo(selectedPosition, new PlayInfoListener() {
            @Override
            public void onPlayInfo() {
                player.setData(indexList.get(selectedPosition).getContentId(), indexList.get(selectedPosition).getUrl(), Integer.parseInt(columnId),
                        true, AudioActivity.this, indexList, selectedPosition, 0, previewNum, buyFlag, userBuyFlg);
            }

            @Override
            public void onError() {
                T.showShort(AudioActivity.this, "课程获取失败");
            }
        });

    }

    /**
     * Looks up play info for the chapter at position. It writes the URL, file size, duration and
     * video info into that indexList entry in place, then calls onPlayInfo. A null body, a non-200
     * code, missing data or a network failure calls onError instead.
     */
    private void fetchPlayInfo(int position, PlayInfoListener listener) {
        Interface.GetColumnIndex getColumnIndexService = RetrofitManager.getInstance().create(Interface.GetColumnIndex.class);
        getColumnIndexService.fetchPlayInfo(token, String.valueOf(productId),
                String.valueOf(indexList.get(position).getContentId())).enqueue(new Callback<ColumnIndexInfoBean>() {
            @Override
            public void onResponse(Call<ColumnIndexInfoBean> call, Response<ColumnIndexInfoBean> response) {
                ColumnIndexInfoBean bean = response.body();
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    indexList.get(position).setVideoInfo(bean.getData());
                    indexList.get(position).setUrl(bean.getData().getUrl());
                    indexList.get(position).setFilesize(bean.getData().getFileSize());
                    indexList.get(position).setDuration(bean.getData().getDuration());

                    listener.onPlayInfo();
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ColumnIndexInfoBean> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Preview limit in seconds, compared against the player position in milliseconds. For example,
     * 300 pauses playback at 300000 ms, and 0 disables the check.
     */
    int mEndTime = 0;

    // Refreshes the progress UI and enforces the preview end time
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Does nothing until the player holds some content, and only updates the UI when the
            // player's product id equals this column.
            if (player.getContentId()!=0) {

                if (player != null && Integer.parseInt(columnId) == player.getProductId()) {
                    audioIv.setVisibility(View.INVISIBLE);

                    // Same chapter, so progress is mapped onto the bar. For example, with a bar
                    // max of 100, 30000 ms into a 120000 ms track gives 25. The check for a total
                    // above 0 avoids dividing by zero before the duration is known.
                    if (player.getContentId() == contentId) {
                        if (player.getMediaPlayer() != null && player.isPrepared) {
                            int currentPosition = player.getCurrentPosition();
                            int totalPosition = player.getDuration();
                            if (totalPosition > 0) {
                                long position = currentPosition * audioSeekbar.getMax() / totalPosition;
                                audioSeekbar.setProgress((int) position);
                                tvAudioCurrentPosition.setText(Utils.changeMS2S(player.getCurrentPosition()));
                                tvAudioTotalPosition.setText(Utils.changeMS2S(player.getDuration()));
                            }
                            // The play box follows the player's actual state on each tick, which
                            // undoes taps the player did not honour.
                            playIv.setChecked(player.isPlaying());
                            audioSeekbar.setSecondaryProgress(player.percent);

                                    // The preview cutoff applies only when a limit is set and
                                    // neither purchase flag is true. Since buyFlag is static, a
                                    // purchase reported through updateBuyFlag lifts the cutoff on
                                    // the next tick.
                                    if (mEndTime > 0 && currentPosition >= mEndTime * 1000 && !buyFlag && !userBuyFlg) {
                                        Log.i("AudiobuyFlag:", String.valueOf(buyFlag));
                                        onEventVideoEndTime();

                                    }

                        }
                    } else {
                        // The player moved to another chapter of this column, so the highlight
                        // moves to the player's position and contentId adopts the new chapter.
                        // This is skipped while contentId is still 0.
                        if (contentId != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.set(i, false);
                            }
                            list.set(player.getPosition(), true);
                            indexAdapter.notifyDataSetChanged();
                            contentId = player.getContentId();
                        }
                    }
                }
            }
        }
    };

    private Timer mTimer = new Timer();

    /**
     * Runs on the Timer's thread and only posts an empty message, so the handler's view updates
     * run on the thread that created the handler. Ticks are skipped while the seek bar is pressed,
     * so the thumb does not jump under the user's finger.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (player != null && audioSeekbar != null) {
                if (!audioSeekbar.isPressed()) {
                    handler.sendEmptyMessage(0);
                }

            }
        }
    };

    /**
     * Converts bar progress into a media position in milliseconds and seeks only when the drag
     * ends. For example, with max 100 and a 200000 ms track, progress 40 becomes 80000.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This runs for handler updates too, not only for user drags, so the stored position
            // always follows the latest bar value.
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()的相对移动位置
            player.mediaPlayer.seekTo(progress);
        }
    }

    /**
     * Callback for fetchPlayInfo. Each call ends in exactly one of these two methods.
     */
    interface PlayInfoListener {
        void onPlayInfo();

        void onError();
    }
}
