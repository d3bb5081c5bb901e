/*
 * Shows one column's detail screen: a header with title, counts, rating, teacher and a favourite
 * toggle, plus three tab panels for the lesson index, an HTML introduction and the comment list.
 * On create it binds views and wires the tabs, then, if the network is up, starts three
 * independent requests for detail, index and comments whose callbacks fill the panels in whatever
 * order they return. The detail response sets the shared buyFlag, teacherId and isCollected state
 * and attaches the favourite, teacher and comment click handlers. The index response builds the
 * selection list and the stream info that the embedded player is started with, and a successful
 * comment submission reloads the comment list.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.BaseActivity;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.CollectBean;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexBean;
import com.edu.lzdx.liangjianpro.bean.CommentListBean;
import com.edu.lzdx.liangjianpro.bean.CommentSubmitBean;
import com.edu.lzdx.liangjianpro.player.entity.LiveStreamInfo;
import com.edu.lzdx.liangjianpro.player.widget.PlayerEntityView;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single column, opened with a "columnId" string extra; views are injected by
 * ButterKnife, so every bound field is null until bind runs in onCreate.
 */
public class ColumnDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_teacher)
    CircleImageView ivTeacher;
    @BindView(R.id.tv_column_name)
    TextView tvColumnName;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_teacher_detail)
    ImageView ivTeacherDetail;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.rl_index)
    RelativeLayout rlIndex;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.wv_introduction)
    WebView wvIntroduction;
    @BindView(R.id.rl_introduction)
    RelativeLayout rlIntroduction;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    IndexAdapter indexAdapter;
    CommentAdapter commentAdapter;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rb_column)
    RatingBar rbColumn;
    @BindView(R.id.tv_score_num)
    TextView tvScoreNum;
    @BindView(R.id.rb_detail)
    RatingBar rbDetail;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_comment_list_num)
    TextView tvCommentListNum;
    @BindView(R.id.rl_to_comment)
    RelativeLayout rlToComment;
    // Selection state of each index item; the selected one is true
    private List<Boolean> list = new ArrayList<>();
    /**
     * Whether the column has been bought, as reported by the detail response; stays false until
     * that response arrives and decides whether the comment entry opens the dialog.
     */
    boolean buyFlag = false;
    /**
     * Progress dialog shown while a comment is being submitted.
     */
    CustomProgressDialog mDialog;
    /**
     * Comment input dialog; recreated on every tap of the comment entry, and its getComment and
     * getScore values are read when its submit listener fires.
     */
    CommentDialog commentDialog;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    /**
     * Column id from the launching intent; sent as a string to most requests and parsed to int for
     * comment submission, so it must be numeric there.
     */
    String columnId;
    /**
     * Author user id in string form, filled by getDetail and parsed back to int by comment().
     */
    String teacherId;
    @BindView(R.id.tv_teacher_des)
    TextView tvTeacherDes;
    @BindView(R.id.player_entity_ui)
    PlayerEntityView playerEntityUi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_detail);
        // Binding must precede initView and initData, since both touch the injected views and
        // would hit null fields otherwise.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mDialog = new CustomProgressDialog(ColumnDetailActivity.this, R.style.Custom_Progress);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0, 1 and 2 show the index, introduction and comment panels; exactly one
                // panel is visible, and the comment entry bar appears only with the comment tab.
                switch (tab.getPosition()) {
                    case 0:
                        rlIndex.setVisibility(View.VISIBLE);
                        rlIntroduction.setVisibility(View.GONE);
                        rlComment.setVisibility(View.GONE);
                        rlToComment.setVisibility(View.GONE);
                        break;
                    case 1:
                        rlIndex.setVisibility(View.GONE);
                        rlIntroduction.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                        rlToComment.setVisibility(View.GONE);
                        break;
                    case 2:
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

    /**
     * Loads the column id and fires the three requests only when connected; otherwise it shows a
     * toast and the screen keeps its layout defaults with no retry.
     */
    private void initData() {
        columnId = getIntent().getStringExtra("columnId");
        if (NetWorkUtils.isConnected(ColumnDetailActivity.this)) {
            getDetail();
            getIndex();
            getComment();
        } else {
            T.showShort(ColumnDetailActivity.this, "请检查网络设置");
        }
    }

    private void getComment() {
        // userId is read as an int with default 0, turned into a string and parsed back, so a
        // missing value is sent as 0.
        Interface.GetCommentList i = RetrofitManager.getInstance().create(Interface.GetCommentList.class);
        String token = SpUtils.getInstance(ColumnDetailActivity.this).getString("token", "");
        String userId = SpUtils.getInstance(ColumnDetailActivity.this).getInt("userId", 0) + "";
        i.getCommentList(token, "1", 0, 100, columnId, Integer.parseInt(userId)).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                CommentListBean bean = response.body();
                // The list is rendered only for a 200 code with a non-null list; any other
                // response leaves the previous comment panel unchanged.
                if (bean != null && bean.getCode() == 200 && bean.getData().getList() != null) {
                    // Count is wrapped in full-width parentheses, e.g. 3 comments shows as （3）.
                    tvCommentListNum.setText("（" + bean.getData().getList().size() + "）");
                    // A new adapter is created on every call, which lets the reload after a
                    // comment submission replace the whole list.
                    commentAdapter = new CommentAdapter(ColumnDetailActivity.this, bean.getData()
                            .getList(), null);
                    rvComment.setHasFixedSize(true);
                    // Nested scrolling is off and a Fully layout manager is used so the list sits
                    // inside the outer NestedScrollView rather than scrolling on its own.
                    rvComment.setNestedScrollingEnabled(false);
                    FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager
                            (ColumnDetailActivity.this);
                    rvComment.setItemAnimator(new DefaultItemAnimator());
                    rvComment.setLayoutManager(linearLayoutManager);
                    rvComment.setAdapter(commentAdapter);
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                T.showShort(ColumnDetailActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * Builds the lesson index, keeps the shared selection list in step with it and prepares the
     * first lesson in the player.
     */
    private void getIndex() {
        Interface.GetColumnIndex i = RetrofitManager.getInstance().create(Interface.GetColumnIndex.class);
        i.getColumnIndex(SpUtils.getInstance(ColumnDetailActivity.this).getString("token", ""),
                columnId).enqueue(new Callback<ColumnIndexBean>() {
            @Override
            public void onResponse(Call<ColumnIndexBean> call, Response<ColumnIndexBean> response) {

                ColumnIndexBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {
                    final List<ColumnIndexBean.DataBean.ListBean> mlist = bean.getData().getList();
                    // With no lessons the method stops here, so the index adapter is never set and
                    // the player is never initialised.
                    if (mlist.isEmpty()) {
                        return;
                    }
                    // One false flag is appended per lesson and the first is set true; for 3
                    // lessons the list becomes [true, false, false]. Flags are only ever appended,
                    // so the list matches the lesson count only because this runs once per screen.
                    for (int i = 0; i < mlist.size(); i++) {
                        list.add(false);
                    }
                    list.set(0, true);
                    // buyFlag is passed as it stands when this response arrives; since getDetail
                    // sets it from a parallel request, it may still be false here.
                    indexAdapter = new IndexAdapter(ColumnDetailActivity.this, mlist, list, bean.getData().getPreviewNum(), buyFlag, false, false);
                    rvIndex.setHasFixedSize(true);
                    rvIndex.setNestedScrollingEnabled(false);
                    FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager
                            (ColumnDetailActivity.this);
                    rvIndex.setItemAnimator(new DefaultItemAnimator());
                    rvIndex.setLayoutManager(linearLayoutManager);
                    indexAdapter.setOnItemClickListener(new IndexAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Clears every flag and marks the tapped one, e.g. tapping position 2
                            // of 3 turns [true, false, false] into [false, false, true], then
                            // redraws the whole list.
                            for (int i = 0; i < list.size(); i++) {
                                list.set(i, false);
                            }
                            list.set(position, true);
                            indexAdapter.notifyDataSetChanged();
                            // A fresh stream info is built per tap; the video's Shd MP4 URL, when
                            // present, serves as both replay and live URL, otherwise the lesson's
                            // plain URL is used for both.
                            mLiveStreamInfo = new LiveStreamInfo();
                            if (mlist.get(position).getVideoInfo() != null) {
                                mLiveStreamInfo.replacePlayBackUrl = mlist.get(position).getVideoInfo
                                        ().getShdMp4Url();
                                mLiveStreamInfo.hlsLiveUrl = mlist.get(position).getVideoInfo()
                                        .getShdMp4Url();
                            } else {
                                mLiveStreamInfo.replacePlayBackUrl = mlist.get(position).getUrl();
                                mLiveStreamInfo.hlsLiveUrl = mlist.get(position).getUrl();
                            }
                            mLiveStreamInfo.hlsPlaybackUrl = "http://playback.live.example/wedding/58d8df94a3d5ec50a1019c37.m3u8?start=-1&end=-1";
                            mLiveStreamInfo.streamStatus = 2;

                            // Must come after mLiveStreamInfo is assigned, because setUpFamous
                            // hands that field to the player.
                            setUpFamous(mlist.get(position));
                        }
                    });
                    rvIndex.setAdapter(indexAdapter);
                    // Same stream setup as a tap, applied to lesson 0 so the player starts on the
                    // preselected first item.
                    mLiveStreamInfo = new LiveStreamInfo();
                    if (mlist.get(0).getVideoInfo() != null) {
                        mLiveStreamInfo.replacePlayBackUrl = mlist.get(0).getVideoInfo()
                                .getShdMp4Url();
                        mLiveStreamInfo.hlsLiveUrl = mlist.get(0).getVideoInfo().getShdMp4Url();

                    } else {
                        mLiveStreamInfo.replacePlayBackUrl = mlist.get(0).getUrl();
                        mLiveStreamInfo.hlsLiveUrl = mlist.get(0).getUrl();
                    }
                    mLiveStreamInfo.hlsPlaybackUrl = "http://playback.live.example/wedding/58d8df94a3d5ec50a1019c37.m3u8?start=-1&end=-1";
                    mLiveStreamInfo.streamStatus = 2;
                    setUpFamous(mlist.get(0));
                }
            }

            @Override
            public void onFailure(Call<ColumnIndexBean> call, Throwable t) {
                T.showShort(ColumnDetailActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * Stream info for the currently selected lesson; written by getIndex and its click handler,
     * read by setUpFamous.
     */
    private LiveStreamInfo mLiveStreamInfo;

    /**
     * Initialises the player with the current mLiveStreamInfo and sets its background from the
     * video snapshot URL, or from the lesson URL when there is no video info.
     */
    public void setUpFamous(ColumnIndexBean.DataBean.ListBean bean) {
        playerEntityUi.initPlayerManager(mLiveStreamInfo);
        if (bean.getVideoInfo() != null) {
            playerEntityUi.setBg(bean.getVideoInfo().getSnapshotUrl(), this);
        } else {
            playerEntityUi.setBg(bean.getUrl(), this);
        }
    }

    /**
     * Favourite state shown by ivZan; set from the detail response and flipped only after a
     * successful collect call.
     */
    boolean isCollected = false;

    /**
     * Sends a collect request with 1 to add and 0 to remove; the icon and isCollected change only
     * on a 200 reply, and a failed call changes nothing and shows nothing.
     */
    private void collectProduct(final int isCollect) {
        Interface.Collect c = RetrofitManager.getInstance().create(Interface.Collect.class);
        String token = SpUtils.getInstance(ColumnDetailActivity.this).getString("token", "");
        String userId = SpUtils.getInstance(ColumnDetailActivity.this).getInt("userId", 0) + "";
        String companyId = SpUtils.getInstance(ColumnDetailActivity.this).getInt("companyId",
                0) + "";
        c.collect(token, Integer.parseInt(userId), columnId, Integer.parseInt(companyId), isCollect).enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                CollectBean bean = response.body();
                if (bean != null && 200 == bean.getCode()) {
                    if (isCollect == 1) {
                        T.showShort(ColumnDetailActivity.this, "收藏成功");
                        ivZan.setImageResource(R.mipmap.like_pressed);
                        isCollected = true;
                    } else {
                        T.showShort(ColumnDetailActivity.this, "取消收藏成功");
                        ivZan.setImageResource(R.mipmap.like);
                        isCollected = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {

            }
        });
    }

    private void getDetail() {
        Interface.GetColumnDetail i = RetrofitManager.getInstance().create(Interface
                .GetColumnDetail.class);
        String token = SpUtils.getInstance(ColumnDetailActivity.this).getString("token", "");
        String userId = SpUtils.getInstance(ColumnDetailActivity.this).getInt("userId", 0) + "";
        String companyId = SpUtils.getInstance(ColumnDetailActivity.this).getInt("companyId",
                0) + "";
        // userId and companyId go to this request as strings, whereas the other requests parse
        // them to int.
        i.getColumnDetail(token, columnId, userId, companyId).enqueue(new Callback<ColumnDetailBean>() {
            @Override
            public void onResponse(Call<ColumnDetailBean> call, Response<ColumnDetailBean> response) {
                final ColumnDetailBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {

                    // Sets the shared purchase state that decides, further down, which handler the
                    // comment entry gets.
                    buyFlag = bean.getData().isBuyFlg();
                    tvColumnName.setText(bean.getData().getProduct().getTitle());
                    tvStudyNum.setText(bean.getData().getStudyNum() + "人学习");
                    tvWatchNum.setText(bean.getData().getReadNum() + "次浏览");

                    // The same user score drives both rating bars and the score text, e.g. 4.5 is
                    // shown as 4.5分.
                    rbColumn.setRating(bean.getData().getProduct().getUserScore());
                    tvScore.setText(bean.getData().getProduct().getUserScore() + "分");
                    tvScoreNum.setText("共" + bean.getData().getMarkNum() + "人评分");

                    rbDetail.setRating(bean.getData().getProduct().getUserScore());
                    tvCommentNum.setText(bean.getData().getMarkNum() + "人评分");

                    Glide.with(ColumnDetailActivity.this).load(bean.getData().getIcon()).error(R.mipmap
                            .head_icon_placeholder).into(ivTeacher);

                    // The favourite click handler is attached only here, so ivZan gets no handler
                    // from this class until the detail has loaded; each tap picks add or remove
                    // from the current isCollected.
                    isCollected = bean.getData().isCollectionFlg();
                    if (isCollected) {
                        ivZan.setImageResource(R.mipmap.like_pressed);
                    } else {
                        ivZan.setImageResource(R.mipmap.like);
                    }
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

                    tvTeacherName.setText(bean.getData().getProduct().getAuthorName());
                    // teacherId is stored even when the author id is 0, because comment() parses
                    // it to build the submission.
                    teacherId = bean.getData().getProduct().getAuthorUserId() + "";
                    // An author id of 0 means no teacher page: the detail arrow is hidden and the
                    // teacher row gets no click handler.
                    if (bean.getData().getProduct().getAuthorUserId() != 0) {
                        rlTeacher.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ColumnDetailActivity.this,
                                        TeacherDetailActivity.class);
                                intent.putExtra("teacherId", bean.getData().getProduct()
                                        .getAuthorUserId() + "");
                                startActivity(intent);
                            }
                        });
                    } else {
                        ivTeacherDetail.setVisibility(View.GONE);
                    }

                    // The product detail HTML, passed through Utils.getNewContent, is loaded with
                    // an about:blank base URL.
                    wvIntroduction.loadDataWithBaseURL("about:blank",
                            Utils.getNewContent(bean.getData().getProduct().getDetail()), "text/html",
                            "utf-8", null);

                    // Only a bought column opens the comment dialog; otherwise the entry shows a
                    // toast that commenting requires enterprise activation.
                    if (buyFlag) {
                        rlToComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                comment();
                            }
                        });
                    } else {
                        rlToComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                T.showShort(ColumnDetailActivity.this, "企业开通后才可评论");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnDetailBean> call, Throwable t) {
                T.showShort(ColumnDetailActivity.this, "请检查网络设置");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted so the indicator is adjusted after the tab layout has been laid out; running it
        // directly could act before the tabs have their sizes.
        toolbarTab.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setIndicator(toolbarTab, 30, 30);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity ends before the player view was bound.
        if (playerEntityUi != null) {
            playerEntityUi.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground; nothing in this class restarts
        // it on resume.
        if (playerEntityUi != null) {
            playerEntityUi.onStop();
        }
    }

    /**
     * Opens a new comment dialog whose submit listener posts the comment; reachable only through
     * the entry handler set for a bought column, so teacherId is already filled by then.
     */
    private void comment() {
        View.OnClickListener paramOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.show();
                Interface.Comment i = RetrofitManager.getInstance().create(Interface.Comment.class);
                String token = SpUtils.getInstance(ColumnDetailActivity.this).getString("token", "");
                String userId = SpUtils.getInstance(ColumnDetailActivity.this).getInt("userId", 0) + "";
                String companyId = SpUtils.getInstance(ColumnDetailActivity.this).getInt
                        ("companyId", 0) + "";
                // All ids are parsed to int here, so a non-numeric columnId or teacherId throws;
                // the score is cast to int, so a fractional score such as 4.5 would be sent as 4.
                i.comment(token, Integer.parseInt(teacherId), Integer.parseInt(userId), 1,
                        commentDialog.getComment(), Integer.parseInt(columnId), (int)
                                commentDialog.getScore(), Integer.parseInt(companyId)).enqueue(new Callback<CommentSubmitBean>() {
                    @Override
                    public void onResponse(Call<CommentSubmitBean> call, Response<CommentSubmitBean>
                            response) {
                        // Both dialogs are closed on any server reply, before the body is checked.
                        mDialog.dismiss();
                        commentDialog.dismiss();
                        CommentSubmitBean bean = response.body();
                        if (bean != null) {
                            if (200 == bean.getCode()) {
                                T.showShort(ColumnDetailActivity.this, "评论成功");
                                // Reloads the comment list so the new comment and count appear,
                                // then hides the keyboard using the submit button's window token.
                                getComment();
                                ((InputMethodManager) getSystemService(Context
                                        .INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v
                                        .getWindowToken(), 0);
                            } else {
                                // A non-200 reply shows the server's own message; a null body
                                // shows nothing.
                                T.showShort(ColumnDetailActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentSubmitBean> call, Throwable t) {
                        // Only the progress dialog is closed on a network failure, so the comment
                        // dialog and its text stay open.
                        mDialog.dismiss();
                        T.showShort(ColumnDetailActivity.this, "评论失败");
                    }
                });
            }
        };
        commentDialog = new CommentDialog(this, R.style.change_info_dialog, paramOnClickListener);
        commentDialog.show();
    }

}
