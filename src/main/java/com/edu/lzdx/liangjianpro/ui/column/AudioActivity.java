/*
 * Shows one audio column and lets the user play its items, collect the column and comment on it.
 * initData starts three independent Retrofit calls, but only if the network is connected: detail,
 * index and comments. The detail response sets buyFlag, which gates playback, switching items and
 * commenting. The index response hands the first item to the shared Player. A Timer on a
 * background thread posts a message every 500 ms to a main-thread Handler, which copies the
 * Player's position, duration and playing state into the seek bar, the time labels and the play
 * checkbox. The three tabs only toggle which section is visible.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.audio.FloatWindowService;
import com.edu.lzdx.liangjianpro.audio.Player;
import com.edu.lzdx.liangjianpro.base.BaseActivity;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.CollectBean;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexBean;
import com.edu.lzdx.liangjianpro.bean.CommentListBean;
import com.edu.lzdx.liangjianpro.bean.CommentSubmitBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.ViewUtils;
import com.edu.lzdx.liangjianpro.view.CommentDialog;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioActivity extends BaseActivity {
    @BindView(R.id.iv_overlay)
    ImageView ivOverlay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.wv_introduction)
    WebView wvIntroduction;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.tv_column_name)
    TextView tvColumnName;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;
    @BindView(R.id.iv_teacher)
    CircleImageView ivTeacher;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_des)
    TextView tvTeacherDes;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.rb_column)
    RatingBar rbColumn;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_num)
    TextView tvScoreNum;
    @BindView(R.id.rb_detail)
    RatingBar rbDetail;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_list_num)
    TextView tvCommentListNum;
    @BindView(R.id.rl_index)
    RelativeLayout rlIndex;
    @BindView(R.id.rl_introduction)
    RelativeLayout rlIntroduction;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.play_iv)
    CheckBox playIv;
    @BindView(R.id.audio_seekbar)
    SeekBar audioSeekbar;
    @BindView(R.id.tv_audio_current_position)
    TextView tvAudioCurrentPosition;
    @BindView(R.id.tv_audio_total_position)
    TextView tvAudioTotalPosition;
    @BindView(R.id.ll_audio_time)
    RelativeLayout llAudioTime;
    @BindView(R.id.audio_iv)
    ImageView audioIv;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.iv_teacher_detail)
    ImageView ivTeacherDetail;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.ll_audio_des)
    LinearLayout llAudioDes;
    @BindView(R.id.rl_to_comment)
    RelativeLayout rlToComment;
    @BindView(R.id.content_bg_iv)
    ImageView contentBgIv;

    /**
     * Created only when the index response arrives, so it stays null until then.
     */
    IndexAdapter indexAdapter;
    CommentAdapter commentAdapter;

    /**
     * A single progress dialog shared by the index load, item switching and comment submission;
     * each path must dismiss it on its own.
     */
    CustomProgressDialog mDialog;

    /**
     * Read from the launching intent. It must be a numeric string, because the index and comment
     * code pass it to Integer.parseInt.
     */
    String columnId;
    /**
     * Set from the detail response as the author id in string form, so it is "0" when the author
     * id is 0. comment() parses it, and comment() can only be reached through a listener that
     * getDetail installs after this field is assigned.
     */
    String teacherId;

    /**
     * Selection flags that run in parallel to the index items and are shared with IndexAdapter.
     * The item click handler keeps exactly one entry true, and getIndex starts with item 0
     * selected.
     */
    private List<Boolean> list = new ArrayList<>();

    //是否购买标志
    boolean buyFlag = false;
    /**
     * Mirrors the server's collected state. The zan click handler reads it to decide whether to
     * send collect (1) or uncollect (0), and it changes only after a successful response.
     */
    boolean isCollected = false;

    /**
     * Runs timerTask on its own thread. It is scheduled only when the network was connected at
     * startup, and onDestroy cancels it.
     */
    private Timer mTimer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // This runs off the main thread, so it touches no views itself. It only posts message
            // 0 to handler.
            if (player == null || audioSeekbar ==null) {
                return;
            }
            // Skipping updates while the seek bar is held down keeps the timer from moving the
            // thumb under the user's finger during a drag.
            if (!audioSeekbar.isPressed()) {
                handler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * 评论对话框
     */
    CommentDialog commentDialog;
    /**
     * 音频对象
     */
    Player player;

    /**
     * Instantiated directly with new in initData, and used only to obtain the Player.
     */
    private FloatWindowService floatWindowService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the views must be bound before initView attaches listeners and before
        // initData's callbacks write into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The progress dialog is created here, before initData runs, because getIndex shows it
        // immediately.
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        //返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab positions 0, 1 and 2 map to index, introduction and comments. Each case shows one
        // section and hides the other two. The comment entry bar appears only on the comments tab.
        toolbarTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换上方菜单显示下方不同的控件
                switch (tab.getPosition()) {
                    case 0:
                        //目录
                        rlIndex.setVisibility(View.VISIBLE);
                        rlIntroduction.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                        rlToComment.setVisibility(View.GONE);
                        break;
                    case 1:
                        //介绍
                        rlIndex.setVisibility(View.GONE);
                        rlIntroduction.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                        rlToComment.setVisibility(View.GONE);
                        break;
                    case 2:
                        //评论
                        rlIndex.setVisibility(View.GONE);
                        rlIntroduction.setVisibility(View.GONE);
                        rlComment.setVisibility(View.VISIBLE);
                        rlToComment.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initData() {
        // Every request below uses this value. If the extra is missing, it is null, and the
        // parseInt calls later throw.
        columnId = getIntent().getStringExtra("columnId");
        floatWindowService = new FloatWindowService();
        // The Player instance obtained here is what both the index setup and the progress handler
        // operate on.
        player = floatWindowService.getPlayer();
        //检查网络设置
        if (NetWorkUtils.isConnected(this)) {
            // These three calls are enqueued back to back, and their responses can arrive in any
            // order. getIndex builds its adapter with the value of buyFlag at the moment the index
            // response arrives, while the click listeners read buyFlag at click time.
            getDetail();
            getIndex();
            getComment();
            // No delay before the first run, then every 500 ms. The handler ignores ticks until
            // the Player has a content id and is prepared.
            mTimer.schedule(timerTask, 0, 500);
        } else {
            T.showShort(this, "请检查网络设置");
        }
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        Interface.GetCommentList commentApi = RetrofitManager.getInstance().create(Interface.GetCommentList.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        int userId = SpUtils.getInstance(this).getInt("userId", 0);
        // Requests a fixed set of arguments with the current column and user. The stored token and
        // userId fall back to "" and 0 when absent.
        commentApi.getCommentList(token, "1", 0, 100, columnId, userId).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                CommentListBean commentListBean = response.body();
                if (commentListBean != null) {
                    if (200 == commentListBean.getCode()) {
                        if (commentListBean.getData().getList() != null) {
                            // Shows the size of the returned list, which is at most what this one
                            // request returned, not a server-side total.
                            tvCommentListNum.setText("（" + commentListBean.getData().getList().size() + "）");
                            // A new adapter and layout manager are built on every call. That is
                            // how the list refreshes after a successful comment, since getComment
                            // is called again then.
                            commentAdapter = new CommentAdapter(AudioActivity.this, commentListBean.getData().getList(), null);
                            rvComment.setHasFixedSize(true);
                            // With nested scrolling off and a FullyLinearLayoutManager, the list
                            // lays out inside the outer NestedScrollView instead of scrolling by
                            // itself.
                            rvComment.setNestedScrollingEnabled(false);
                            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(AudioActivity.this);
                            rvComment.setItemAnimator(new DefaultItemAnimator());
                            rvComment.setLayoutManager(layoutManager);
                            rvComment.setAdapter(commentAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                T.showShort(AudioActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * 配置目录列表
     */
    private void getIndex() {
        // The dialog is shown before the request. It is dismissed on failure, on a null or non-200
        // body, or on an empty list. On success it is passed to player.setData instead.
        mDialog.show();
        Interface.GetColumnIndex detailApi = RetrofitManager.getInstance().create(Interface.GetColumnIndex.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        detailApi.getColumnIndex(token, columnId).enqueue(new Callback<ColumnIndexBean>() {
            @Override
            public void onResponse(Call<ColumnIndexBean> call, Response<ColumnIndexBean> response) {
                final ColumnIndexBean columnIndexBean = response.body();
                if (columnIndexBean == null || 200 != columnIndexBean.getCode()) {
                    mDialog.dismiss();
                }
                if (columnIndexBean != null) {
                    if (200 == columnIndexBean.getCode()) {
                        //改变目录列表选中状态
                        List<ColumnIndexBean.DataBean.ListBean> columnIndexBeanData = columnIndexBean.getData().getList();
                        // Flags are appended rather than the list being reset. getIndex runs only
                        // once per activity here, so the list ends up the same size as the index.
                        for (int i = 0; i < columnIndexBeanData.size(); i++) {
                            list.add(false);
                        }
                        // An empty index returns before list.set(0, ...) and before get(0), both
                        // of which would throw on an empty list.
                        if (columnIndexBeanData.isEmpty()) {
                            mDialog.dismiss();
                            return;
                        }
                        list.set(0, true);
                        //设置适配器
                        indexAdapter = new IndexAdapter(AudioActivity.this, columnIndexBeanData, list, columnIndexBean.getData().getPreviewNum(), buyFlag, false, false);
                        rvIndex.setHasFixedSize(true);
                        rvIndex.setNestedScrollingEnabled(false);
                        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(AudioActivity.this);
                        rvIndex.setItemAnimator(new DefaultItemAnimator());
                        rvIndex.setLayoutManager(layoutManager);
                        //设置item监听事件
                        indexAdapter.setOnItemClickListener(new IndexAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                for (int i = 0; i < list.size(); i++) {
                                    list.set(i, false);
                                }
                                mDialog.show();
                                list.set(position, true);
                                indexAdapter.notifyDataSetChanged();
                                //变换内容
                                if (buyFlag) {
                                    ColumnIndexBean.DataBean.ListBean dataBean = columnIndexBean.getData().getList().get(position);
                                    // The true argument here differs from the false used for the
                                    // initial item. Both calls hand over the shared progress
                                    // dialog, which was shown just above.
                                    player.setData(dataBean.getContentId(), dataBean.getUrl(), Integer.parseInt(columnId), true,mDialog);
                                } else {
                                    // Without purchase the highlight still moves to the clicked
                                    // item, but the audio is not changed and the dialog is closed
                                    // right away.
                                    mDialog.dismiss();
                                    T.showShort(AudioActivity.this, "企业开通后才可收听");
                                }
                            }
                        });
                        rvIndex.setAdapter(indexAdapter);
                        //设置播放按钮
                        playIv.setChecked(false);
                        final ColumnIndexBean.DataBean.ListBean data = columnIndexBean.getData().getList().get(0);
                        // Loads the first index item into the Player as soon as the index arrives,
                        // before the user presses play.
                        player.setData(data.getContentId(), data.getUrl(), Integer.parseInt(columnId), false,mDialog);
                        // handler also calls playIv.setChecked(player.isPlaying()) every tick.
                        // When the Player's state differs from the box, this listener fires. For
                        // example, if playback ends by itself, the box unchecks and pause() is
                        // called. Without purchase, each such change shows the toast.
                        playIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (buyFlag) {
                                    if (isChecked) {
                                        player.play();
                                    } else {
                                        player.pause();
                                    }
                                } else {
                                    T.showShort(AudioActivity.this, "企业开通后才可收听");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnIndexBean> call, Throwable t) {
                mDialog.dismiss();
                T.showShort(AudioActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * isCollect is 1 to collect and 0 to remove the collection. The icon and isCollected change
     * only when the server returns 200. Failures and other codes leave the UI as it was, without a
     * message.
     */
    private void collectProduct(int isCollect) {
        Interface.Collect collectApi = RetrofitManager.getInstance().create(Interface.Collect.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        String userId = String.valueOf(SpUtils.getInstance(this).getInt("userId", 0));
        String companyId = String.valueOf(SpUtils.getInstance(this).getInt("companyId", 0));
        // userId and companyId are turned into strings and then parsed back to int for this call.
        // Defaults of 0 are sent when they are not stored.
        collectApi.collect(token, Integer.parseInt(userId), columnId, Integer.parseInt(companyId), isCollect).enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                CollectBean collectBean = response.body();
                if (collectBean != null) {
                    if (200 == collectBean.getCode()) {
                        if (isCollect == 1) {
                            T.showShort(AudioActivity.this, "收藏成功");
                            ivZan.setImageResource(R.mipmap.like_pressed);
                            isCollected = true;
                        } else {
                            T.showShort(AudioActivity.this, "取消收藏成功");
                            ivZan.setImageResource(R.mipmap.like);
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

    private void getDetail() {
        Interface.GetColumnDetail detailApi = RetrofitManager.getInstance().create(Interface.GetColumnDetail.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        String userId = String.valueOf(SpUtils.getInstance(this).getInt("userId", 0));
        String companyId = String.valueOf(SpUtils.getInstance(this).getInt("companyId", 0));
        detailApi.getColumnDetail(token, columnId, userId, companyId).enqueue(new Callback<ColumnDetailBean>() {
            @Override
            public void onResponse(Call<ColumnDetailBean> call, Response<ColumnDetailBean> response) {
                final ColumnDetailBean columnDetailBean = response.body();
                if (columnDetailBean != null) {
                    if (200 == columnDetailBean.getCode()) {
                        // This sets the flag that the play checkbox, the index clicks and the
                        // comment bar consult.
                        buyFlag = columnDetailBean.getData().isBuyFlg();
                        //刷新界面
                        tvColumnName.setText(columnDetailBean.getData().getProduct().getTitle());//标题
                        tvStudyNum.setText(columnDetailBean.getData().getStudyNum() + "人学习");//学习人数
                        tvWatchNum.setText(columnDetailBean.getData().getReadNum() + "次浏览");//浏览次数
                        rbColumn.setRating(columnDetailBean.getData().getProduct().getUserScore());//设置评分
                        tvScore.setText(columnDetailBean.getData().getProduct().getUserScore() + "分");//与设置评分相同
                        tvScoreNum.setText("共" + columnDetailBean.getData().getMarkNum() + "人评分");//评分人数
                        rbDetail.setRating(columnDetailBean.getData().getProduct().getUserScore());//设置详情评分
                        tvCommentNum.setText(columnDetailBean.getData().getMarkNum() + "人评分");//评分人数
                        // Both views are sized from the screen width with the same 375 and 210
                        // arguments, so the header block and its background image keep matching
                        // dimensions.
                        DensityUtil.setViewWH(DensityUtil.getScreenWidth(AudioActivity.this), 375, 210, llAudioDes);
                        DensityUtil.setViewWH(DensityUtil.getScreenWidth(AudioActivity.this), 375, 210, contentBgIv);
                        Glide.with(AudioActivity.this)
                                .load(columnDetailBean.getData().getProduct().getFaceImg())//头部图片
                                .error(R.mipmap.column_bg_placeholder)
                                .into(contentBgIv);
                        Glide.with(AudioActivity.this)
                                .load(columnDetailBean.getData().getIcon())//老师头像
                                .error(R.mipmap.head_icon_placeholder)
                                .into(ivTeacher);
                        //收藏状态
                        isCollected = columnDetailBean.getData().isCollectionFlg();
                        //设置收藏按钮ui
                        if (isCollected) {
                            ivZan.setImageResource(R.mipmap.like_pressed);
                        } else {
                            ivZan.setImageResource(R.mipmap.like);
                        }
                        //收藏按钮事件
                        ivZan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isCollected) {
                                    collectProduct(0);
                                } else {
                                    collectProduct(1);
                                }
                            }
                        });
                        tvTeacherName.setText(columnDetailBean.getData().getProduct().getAuthorName());//老师姓名
                        teacherId = columnDetailBean.getData().getProduct().getAuthorUserId() + "";//老师id
                        //跳转到老师详情页
                        if (columnDetailBean.getData().getProduct().getAuthorUserId() != 0) {
                            rlTeacher.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(AudioActivity.this, TeacherDetailActivity.class);
                                    intent.putExtra("teacherId", columnDetailBean.getData().getProduct().getAuthorUserId() + "");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            ivTeacherDetail.setVisibility(View.GONE);
                        }
                        // Loads the product detail as HTML after Utils.getNewContent processes it,
                        // with about:blank as the base URL.
                        wvIntroduction.loadDataWithBaseURL("about:blank", Utils.getNewContent(columnDetailBean.getData().getProduct().getDetail()), "text/html", "utf-8", null);
                        //评论按钮
                        if (buyFlag) {
                            //可评论按钮
                            rlToComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    comment();
                                }
                            });
                        } else {
                            //不能评论按钮
                            rlToComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    T.showShort(AudioActivity.this, "企业开通后才可评论");
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnDetailBean> call, Throwable t) {
                T.showShort(AudioActivity.this, "请检查网络设置");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting defers the indicator adjustment until the tab layout has been laid out, so
        // setIndicator runs on measured tab views.
        toolbarTab.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setIndicator(toolbarTab, 30, 30);
            }
        });
    }

    /**
     * 刷新播放进度
     */
    Handler handler = new Handler() {
        // The handler is created while the activity is constructed on the main thread, so it is
        // bound to the main looper, and these view updates are safe from timer ticks.
        @Override
        public void handleMessage(Message msg) {
            // Ticks are ignored until the Player has a nonzero content id and reports isPrepared.
            if (player.getContentId() == 0 || player == null) {
                return;
            }
            if (player.isPrepared) {
                //播放器初始化完成
                int position = player.getCurrentPosition();
                int duration = player.getDuration();
                if (duration > 0) {
                    // Maps playback position to seek bar units. For example, max 100, position
                    // 30000 and duration 120000 give 100*30000/120000 = 25. The duration > 0 guard
                    // avoids division by zero before the length is known.
                    long pos = audioSeekbar.getMax() * position / duration;
                    audioSeekbar.setProgress((int) pos);
                    //获取音频总时长并转换时间格式
                    tvAudioCurrentPosition.setText(Utils.changeMS2S(player.getCurrentPosition()));
                    tvAudioTotalPosition.setText(Utils.changeMS2S(player.getDuration()));
                }
                //根据player播放状态改变按钮的状态
                playIv.setChecked(player.isPlaying());
                // Buffered progress is taken straight from player.percent, without the
                // max/duration scaling used for the primary progress.
                audioSeekbar.setSecondaryProgress(player.percent);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no new messages are posted. Then pending ones are
        // removed, so no update runs against destroyed views.
        mTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 评论
     */
    private void comment() {
        // The submit handler reads the dialog's text and score only when the user taps submit, not
        // when the dialog is created.
        View.OnClickListener commentOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
                Interface.Comment commentApi = RetrofitManager.getInstance().create(Interface.Comment.class);
                String token = SpUtils.getInstance(AudioActivity.this).getString("token", "");
                String userIdStr = String.valueOf(SpUtils.getInstance(AudioActivity.this).getInt("userId", 0));
                String companyIdStr = String.valueOf(SpUtils.getInstance(AudioActivity.this).getInt("companyId", 0));
                // teacherId and columnId must be numeric strings. Integer.parseInt throws on an
                // empty or non-numeric value before the request is sent.
                int beUserId = Integer.parseInt(teacherId);
                int userId = Integer.parseInt(userIdStr);
                // commentDialog is assigned below, before the dialog is shown, so it is set
                // whenever this click can happen.
                String comment = commentDialog.getComment();
                int id = Integer.parseInt(columnId);
                // Casting truncates the rating. A score of 4.5 is sent as 4.
                int score = (int) commentDialog.getScore();
                int customerId = Integer.parseInt(companyIdStr);
                commentApi.comment(token, beUserId, userId, 1, comment, id, score, customerId).enqueue(new Callback<CommentSubmitBean>() {
                    @Override
                    public void onResponse(Call<CommentSubmitBean> call, Response<CommentSubmitBean> response) {
                        // Both dialogs close on any response. On a network failure only the
                        // progress dialog closes, and the comment dialog stays open with its text
                        // so it can be resubmitted.
                        mDialog.dismiss();
                        commentDialog.dismiss();
                        CommentSubmitBean commentSubmitBean = response.body();
                        if (commentSubmitBean != null) {
                            if (200 == commentSubmitBean.getCode()) {
                                T.showShort(AudioActivity.this, "评论成功");
                                // Reloading the comment list rebuilds the adapter, so the new
                                // comment and the updated count appear.
                                getComment();
                                //关闭键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Uses the window token of the tapped view in the dialog to hide
                                // the keyboard it opened.
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            } else {
                                // Any non-200 code shows the server's message. A null body shows
                                // nothing.
                                T.showShort(AudioActivity.this, commentSubmitBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentSubmitBean> call, Throwable t) {
                        mDialog.dismiss();
                        T.showShort(AudioActivity.this, "评论失败");
                    }
                });
            }
        };
        // A new dialog is created on every tap of the comment bar, so no earlier text or score
        // carries over.
        commentDialog = new CommentDialog(AudioActivity.this, R.style.change_info_dialog, commentOnclickListener);
        commentDialog.show();
    }
}
