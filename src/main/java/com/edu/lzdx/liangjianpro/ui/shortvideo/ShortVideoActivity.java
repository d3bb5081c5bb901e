/*
 * Shows a vertically paged feed of short videos that plays at most one clip at a time and loads
 * further pages from the server as the user reaches the end. Rows come from a paged Retrofit call
 * appended to shortList, which the adapter and every per-row callback index by position. The row
 * now playing is tracked by three fields (player, play icon, trump image) that are always replaced
 * together, either by tapping a row or by the scroll listener picking the first fully visible row.
 * Share, like and collect taps go through their own Retrofit calls, and the share path stores the
 * column detail that the poster dialogs later read. First launch can chain a privacy dialog into a
 * two-step guide overlay.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.bean.DeleteRoomBean;
import com.edu.lzdx.liangjianpro.bean.RecommandShortVideoBean;
import com.edu.lzdx.liangjianpro.bean.ShortVideoBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.event.TabSelectEvent;
import com.edu.lzdx.liangjianpro.player.entity.LiveStreamInfo;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.FloatWindowService;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.PlayerDesign;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateNewPosterFragmentDialog;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateThreePosterFragmentDialog;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateTwoPosterFragmentDialog;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.ShareUril;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.PrivacyPolicyDialog;
import com.edu.lzdx.liangjianpro.view.ShareWXDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BasePActivity with a presenter, but every network call in this class goes through
 * RetrofitManager directly, and the contract's view callbacks below have empty bodies.
 */
public class ShortVideoActivity extends BasePActivity<ShortVideoContract.Presenter<ShortVideoBean>> implements ShortVideoContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.firstKnown)
    RelativeLayout firstKnown;
    @BindView(R.id.closeKnow)
    ImageView closeKnow;
    @BindView(R.id.directionKnow)
    ImageView directionKnow;
    @BindView(R.id.cancleImg)
    ImageView cancleImg;
    /**
     * Declared and initialised but not read anywhere in this class.
     */
    List<LiveStreamInfo> videoList = new ArrayList<>();
    /**
     * Created at the end of initView and handed to the share flow; getDetail dismisses it on error
     * codes.
     */
    CustomProgressDialog mDialog;
    /**
     * Overwritten by every getDetail response body, including null or non-200 bodies, and read by
     * showCreatePosterDialog. A poster built after a failed detail call therefore sees the last
     * assigned body.
     */
    ColumnDetailBean columnDetailBean;
    private LinearLayoutManager centerLayoutManager;
    /**
     * Player of the row now playing. It is swapped together with imagPlay and videoTrump so that
     * stopping the old row can restore its play icon.
     */
    private ShortVideoView shortVideoView;
    private ImageView imagPlay;
    private ImageView videoTrump;
    /**
     * Zero-based page index. initData fetches page 0, and each load-more increments it before
     * fetching, so with size 20 the second request asks for page 1.
     */
    private int page = 0;
    private int size = 20;
    private VideoRecyclerViewAdapter videoRecyclerViewAdapter;
    /**
     * Backing list for the adapter; new pages are appended, never replaced. Positions passed to
     * the like, collect and share listeners index into this list.
     */
    private List<RecommandShortVideoBean.DataBean.ListBean> shortList = new ArrayList<>();
    private PrivacyPolicyDialog privacyPolicyDialog;
    /**
     * Static reference set in onCreate so other code can reach the running instance.
     */
    public static ShortVideoActivity shortVideoActivity;
	/**
	 * Filled from the "HAS_INIT" intent extra in initView. A null or empty value makes the cancel
	 * button route back to MainActivity instead of only finishing.
	 */
	private String HAS_INIT = "";
	private boolean isFromWelcomeActivity = false;
	
    /**
     * Hands the layout resource to the base activity, which inflates it.
     */
    public ShortVideoActivity() {
        super(R.layout.activity_short_video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so code the base onCreate runs cannot yet see this
        // instance through the static field.
        shortVideoActivity = this;
    }

    @Override
    protected void attachPresenter() {
        // Binding must happen before initUI and initData, since both read the @BindView fields; a
        // null view here would throw there.
        ButterKnife.bind(this);
        mPresenter = new ShortVideoPresenter(this);
    }

    @Override
    protected void initUI() {
		//停止播放音频
		FloatWindowService mFloatWindowService = new FloatWindowService();
		PlayerDesign player = mFloatWindowService.getPlayer();
        Intent intent = getIntent();
        isFromWelcomeActivity = intent.getBooleanExtra("isFromWelcomeActivity",false);
		try {
			if (player.isPlaying() ){
				player.closeNotification(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        /**
         * 消费事件，不让下层控件拿到
         * */
        firstKnown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

		// Pull-to-refresh is off; the layout is used only for load-more paging at the bottom.
		smartRefreshLayout.setEnableRefresh(false);
		smartRefreshLayout.autoLoadMore();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops the current clip before the list grows so that nothing keeps playing under
                // the loading footer, and shows its play icon again.
                if (shortVideoView != null) {
                    shortVideoView.onStop();
                    imagPlay.setVisibility(View.VISIBLE);
                }
                // The page is advanced before the request, so the callback appends the next 20
                // rows after the existing ones.
                page++;
                getCouponData();

            }
        });
    }

    @Override
    protected void initData() {
        // initView must run first because the fetch callback uses videoRecyclerViewAdapter, which
        // initView creates.
        initView();
        getCouponData();
    }

    /**
     * Fetches one page using the stored token plus page and size, then appends its list to
     * shortList. The same list object is passed back to the adapter before the full refresh.
     */
    private void getCouponData() {
        Interface.GetShortVideoList getShortVideoList = RetrofitManager.getInstance().create(Interface.GetShortVideoList.class);
        getShortVideoList.GetShortVideoList(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), page, size).enqueue(new Callback<RecommandShortVideoBean>() {
            @Override
            public void onResponse(Call<RecommandShortVideoBean> call, Response<RecommandShortVideoBean> response) {
                // finishLoadMore runs on success, failure and non-200 replies alike, so the footer
                // never stays spinning.
                smartRefreshLayout.finishLoadMore();
                RecommandShortVideoBean recommandShortVideoBean = response.body();
                // A null body or any code other than 200 leaves shortList unchanged, and no
                // message is shown.
                if (recommandShortVideoBean != null && recommandShortVideoBean.getCode() == 200) {
                    shortList.addAll(recommandShortVideoBean.getData().getList());
                    videoRecyclerViewAdapter.setData(shortList);
                    videoRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<RecommandShortVideoBean> call, Throwable t) {
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Drives the two-step guide overlay and the exit button.
     */
    @OnClick({R.id.closeKnow, R.id.directionKnow, R.id.cancleImg})
    public void onClicks(View v) {
        switch (v.getId()) {
            // Step one: hides the close image and shows the direction image in its place.
            case R.id.closeKnow:
                closeKnow.setVisibility(View.GONE);
                directionKnow.setVisibility(View.VISIBLE);
                break;
            // Step two: hides the overlay and saves isNotFirst, which stops showPrivacyPolicy's
            // callback from showing the overlay again.
            case R.id.directionKnow:
                firstKnown.setVisibility(View.GONE);
                SpUtils.getInstance(this).save("isNotFirst", true);
                break;
            case R.id.cancleImg:
            	// TextUtils.isEmpty treats null as empty, so a missing HAS_INIT extra takes the
            	// else branch.
            	if (!TextUtils.isEmpty(HAS_INIT)) {
					finish();
				} else {
					// Opens MainActivity and posts a login event and a refresh event before
					// finishing. The tab-select event is posted only when the screen was opened
					// with isFromWelcomeActivity set.
					Intent intent_main = new Intent(ShortVideoActivity.this, MainActivity.class);
					startActivity(intent_main);

					//发送通知
					EventBus.getDefault().post(new MainEvent("login"));
					//发送通知，使课程分类刷新，有试听进入状态
					EventBus.getDefault().post(new RefreshEvent("success"));
					if (isFromWelcomeActivity){
						EventBus.getDefault().post(new TabSelectEvent());
					}
					finish();
				}
                break;
        }
    }

    private void initView() {
        // Runs before the list is built; the guide overlay can appear only once the privacy dialog
        // is accepted.
        showPrivacyPolicy();
        centerLayoutManager = new LinearLayoutManager(this);
        centerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(centerLayoutManager);
		Intent intent = getIntent();
		HAS_INIT = intent.getStringExtra("HAS_INIT");
        // The snap helper settles a fling with the nearest row centred, which helps the idle check
        // below find a fully visible player.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);
        videoRecyclerViewAdapter = new VideoRecyclerViewAdapter(shortList, this, onClickListener, onLikeClickListener, onCollectClickListener, onShareClickListener);
        recyclerView.setAdapter(videoRecyclerViewAdapter);
        /**
         * 重写OnChildAttachStateChangeListener
         */
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //子view移出时停止其中的播放器
                ShortVideoView shortVideo = (ShortVideoView) view.findViewById(R.id.shortVideo);
                if (shortVideo != null) {
                    shortVideo.onStop();
                }
            }
        });

        /**
         * 滑动监听事件
         * */

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem, visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = centerLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = centerLayoutManager.findLastVisibleItemPosition();
                // This is a count of child slots, and getChildAt takes child indexes, not adapter
                // positions. For example, first 3 and last 4 give 2, so children 0 and 1 are examined.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }

            // Walks the attached children in order and starts the first one whose player is fully
            // on screen, then returns, so at most one clip plays.
            private void autoPlayVideo(RecyclerView recyclerView) {
                for (int i = 0; i < visibleCount; i++) {
                    if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                        continue;
                    }
                    ShortVideoView shortVideo =
                            recyclerView.getChildAt(i).findViewById(R.id.shortVideo);
                    shortVideo.setCompleteListener(playCompletetionListener);
                    ImageView imagePlay = recyclerView.getChildAt(i).findViewById(R.id.img_plays);
                    ImageView videoTrump = recyclerView.getChildAt(i).findViewById(R.id.videoTrump);
                    if (shortVideo == null) {
                        continue;
                    }
                    //  可视的Rect
                    final Rect rect = new Rect();

                    //  true  rect会被填充
                    shortVideo.getLocalVisibleRect(rect);

                    int height = shortVideo.getHeight();


                    // Fully visible means the clipped rect spans the whole height. For example, a
                    // player 800 tall whose top 100 pixels are scrolled off gives rect.top 100, so
                    // it is skipped.
                    if (rect.top == 0 && rect.bottom == height) {
                        // The previous row is stopped and its play and trump images restored
                        // before the field references move to the new row.
                        if (shortVideoView != null) {
                            shortVideoView.onStop();
                        }
                        if (imagPlay != null) {
                            imagPlay.setVisibility(View.VISIBLE);
                        }
                        if (ShortVideoActivity.this.videoTrump != null) {
                            ShortVideoActivity.this.videoTrump.setVisibility(View.VISIBLE);
                        }
                        shortVideoView = shortVideo;
                        shortVideoView.setPlayImag();
                        imagPlay = imagePlay;
                        ShortVideoActivity.this.videoTrump = videoTrump;
                        // The new row's icons are hidden once its player has started.
                        shortVideo.startPlayer();
                        imagePlay.setVisibility(View.GONE);
                        if (ShortVideoActivity.this.videoTrump != null) {
                            ShortVideoActivity.this.videoTrump.setVisibility(View.GONE);
                        }
                        return;
                    }


                }
            }
        });
        // Created here, after the adapter, for the share and detail flows to use.
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
    }

    /**
     * Adapter callback that forwards a row position to setColleact.
     */
    VideoRecyclerViewAdapter.OnCollectClickListener onCollectClickListener = new VideoRecyclerViewAdapter.OnCollectClickListener() {
        @Override
        public void onclick(int position) {
            setColleact(position);
        }
    };

    /**
     * Adapter callback that forwards a row position to setLike.
     */
    VideoRecyclerViewAdapter.OnLikeClickListener onLikeClickListener = new VideoRecyclerViewAdapter.OnLikeClickListener() {
        @Override
        public void onclick(int position) {
           setLike(position);
        }
    };

    /**
     * Share starts with a detail fetch; the share dialog opens only from a 200 response.
     */
    VideoRecyclerViewAdapter.OnShareClickListener onShareClickListener = pos -> getDetail(pos);


    /**
     * 获取详情
     */
    private void getDetail(int pos) {
        Interface.GetColumnDetail getColumnDetail = RetrofitManager.getInstance().create(Interface.GetColumnDetail.class);
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        int userId = SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0);
        int companyId = SpUtils.getInstance(MyApplication.getInstance()).getInt("companyId", 0);
        // pos must still be a valid index into shortList; the same index is read again inside the
        // callback.
        Call<ColumnDetailBean> call = getColumnDetail.getColumnDetail(token, shortList.get(pos).getProductId() + "", userId, companyId, false);
        call.enqueue(new Callback<ColumnDetailBean>() {
            @Override
            public void onResponse(Call<ColumnDetailBean> call, Response<ColumnDetailBean> response) {
                columnDetailBean = response.body();
                if (columnDetailBean != null) {
                    if (columnDetailBean.getCode() == 200) {
                        showShareDialog(shortList.get(pos).getShortVideoId(), columnDetailBean);
                    } else if (columnDetailBean.getCode() == 201) {
                        if (mDialog != null) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                        T.showShort(ShortVideoActivity.this, columnDetailBean.getMsg());
                    } else if (columnDetailBean.getCode() == 202) {
                        //登录失效
                        mDialog.dismiss();
                        T.showShort(ShortVideoActivity.this, "登录失效，请重新登录");
                        //跳到login界面
                        LoginUtils.getInstance().toLogin(ShortVideoActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnDetailBean> call, Throwable t) {
                // Failure only shows the network message; the progress dialog is left as it is.
                T.showShort(ShortVideoActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * Shows the privacy dialog until it has been accepted once, tracked by IS_OLD_USER. Accepting
     * saves that flag and, if isNotFirst is still false, reveals the guide overlay, which is the
     * only place in this class that makes firstKnown visible.
     */
    private void showPrivacyPolicy() {
        try {

            if (!SpUtils.getInstance(this).getBoolean("IS_OLD_USER", false)) {
                if (privacyPolicyDialog == null) {
                    // The dialog is built lazily and kept, so a second call reuses it and only
                    // re-shows it.
                    privacyPolicyDialog = new PrivacyPolicyDialog(this, R.style.recharge_pay_dialog, v -> {
                        SpUtils.getInstance(this).save("IS_OLD_USER", true);
                        privacyPolicyDialog.dismiss();
                        if (!SpUtils.getInstance(this).getBoolean("isNotFirst", false)) {
                            firstKnown.setVisibility(View.VISIBLE);

                        }
                    });
                    if (privacyPolicyDialog != null) {
                        // Not cancelable, so back or an outside tap cannot get past the dialog
                        // without accepting.
                        privacyPolicyDialog.setCancelable(false);
                        if (!privacyPolicyDialog.isShowing()) {
                            privacyPolicyDialog.show();
                        }
                    }
                } else {
                    privacyPolicyDialog.setCancelable(false);
                    if (!privacyPolicyDialog.isShowing()) {
                        privacyPolicyDialog.show();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示分享dialog
     */
    private void showShareDialog(int shortId, ColumnDetailBean bean) {
        ShareWXDialog shareWXDialog = ShareUril.onShareUM(mDialog, this, "6", shortId + "", bean.getData().getBounty(), bean.getData().isBountyFlg(), bean.getData().isPartnerFlg());
        shareWXDialog.setPageFlag("ShortVideoActivity");
        shareWXDialog.setPosterVisible();
    }

    /**
     * Chooses one of three poster dialogs at random. Math.random()*4 lies in [0,4) and truncates
     * to 0..3: 0 and 1 both show the two-poster dialog, about half the time; for example 2.4 gives
     * 2, the new-poster dialog, and 3 gives the three-poster dialog.
     */
    public void showCreatePosterDialog(String content) {
        int random = (int) (Math.random()*(4));
        switch (random) {
            case 0:
            case 1:
            default:
                CreateTwoPosterFragmentDialog mDialogFragment_two = new CreateTwoPosterFragmentDialog();
                // Each dialog receives the columnDetailBean stored by the last getDetail response
                // along with the caller's content.
                mDialogFragment_two.toSetColumnDetailBean(columnDetailBean, content);
                mDialogFragment_two.show(getSupportFragmentManager(), String.valueOf(2));
                break;
            case 2:
                CreateNewPosterFragmentDialog mDialogFragment = new CreateNewPosterFragmentDialog();
                mDialogFragment.toSetColumnDetailBean(columnDetailBean, content);
                mDialogFragment.show(getSupportFragmentManager(), String.valueOf(2));
                break;
            case 3:
                CreateThreePosterFragmentDialog mDialogThreeFragment = new CreateThreePosterFragmentDialog();
                mDialogThreeFragment.toSetColumnDetailBean(columnDetailBean, content);
                mDialogThreeFragment.show(getSupportFragmentManager(), String.valueOf(2));
                break;
        }
    }

    /**
     * 是否点赞
     */
    public void setLike(int pos) {
        Interface.IsLike isLike = RetrofitManager.getInstance().create(Interface.IsLike.class);
        Call<DeleteRoomBean> call = isLike.IsLike(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), shortList.get(pos).isIsInterseted() ? 1 : 0, shortList.get(pos).getShortVideoId());
        call.enqueue(new Callback<DeleteRoomBean>() {
            @Override
            public void onResponse(Call<DeleteRoomBean> call, Response<DeleteRoomBean> response) {
                DeleteRoomBean deleteRoomBean = response.body();
                if (deleteRoomBean != null && deleteRoomBean.getCode() == 200) {
                    shortList.get(pos).setIsInterseted(!shortList.get(pos).isIsInterseted());
                }
            }

            @Override
            public void onFailure(Call<DeleteRoomBean> call, Throwable t) {
            }
        });
    }

    /**
     * 是否收藏
     */
    public void setColleact(int pos) {
        Interface.IsCollect isCollect = RetrofitManager.getInstance().create(Interface.IsCollect.class);
        Call<DeleteRoomBean> call = isCollect.IsCollect(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), shortList.get(pos).isIsCollec() ? 1 : 0, shortList.get(pos).getShortVideoId());
        call.enqueue(new Callback<DeleteRoomBean>() {
            @Override
            public void onResponse(Call<DeleteRoomBean> call, Response<DeleteRoomBean> response) {
                DeleteRoomBean deleteRoomBean = response.body();
                if (deleteRoomBean != null && deleteRoomBean.getCode() == 200) {
                    shortList.get(pos).setIsCollec(!shortList.get(pos).isIsCollec());
                }
            }

            @Override
            public void onFailure(Call<DeleteRoomBean> call, Throwable t) {
            }
        });
    }

    /**
     * Tap to play a given row. It scrolls that row into view, stops and restores the old row,
     * adopts the tapped row's three views as current, then starts playback and hides the progress,
     * play icon and trump images.
     */
    VideoRecyclerViewAdapter.OnClickListener onClickListener = new VideoRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onclick(int position, ImageView playImage, ImageView trump, ShortVideoView video) {
            /**
             * 点击播放时将该item滑动到可见位置
             * */
            centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            if (shortVideoView != null) {
                shortVideoView.onStop();
            }
            if (imagPlay != null) {
                imagPlay.setVisibility(View.VISIBLE);
            }
            shortVideoView = video;
            imagPlay = playImage;
            videoTrump = trump;
            shortVideoView.startPlayer();
            shortVideoView.setPlayImag();
            shortVideoView.setHideProgress();
            imagPlay.setVisibility(View.GONE);
            videoTrump.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (shortVideoView != null) {
            shortVideoView.onStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (shortVideoView != null) {
            shortVideoView.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When a clip finishes, the current row's play and trump images are shown again, so the user
     * can replay it.
     */
    ShortVideoView.PlayCompletetionListener playCompletetionListener = new ShortVideoView.PlayCompletetionListener() {
        @Override
        public void playComplete() {
            imagPlay.setVisibility(View.VISIBLE);
            videoTrump.setVisibility(View.VISIBLE);
        }
    };

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        return bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable err) {

    }

    @Override
    public void onDialog(boolean isShow) {

    }

    @Override
    public void onError(@NotNull Throwable err) {

    }

    @Override
    public void onHttpError(@NotNull Throwable err) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable err) {

    }


    @Override
    public void showToast(@NotNull String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shortVideoView != null) {
            shortVideoView.onStop();
            shortVideoView.onDestroy();
        }
    }

    @Override
    public void updateUI() {

    }
}
