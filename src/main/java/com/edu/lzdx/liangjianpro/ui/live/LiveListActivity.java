/*
 * Shows a list of live sessions filtered by one of up to three categories, with pull-to-refresh
 * and paged loading. On start it fetches the categories and takes the first one's id as sortId. It
 * then loads page 0 of sessions for that id and writes the category names and ids into two
 * parallel rows of three tabs. Tapping a tab stores its id in tag and sortId, resets all six tab
 * views to gray, swaps the background image and reloads; onClick then highlights the tapped pair.
 * Refresh and load-more share page, pageSize, sortId and list, and a tapped row opens a live room
 * or a product page depending on its status.
 */
package com.edu.lzdx.liangjianpro.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.LiveListBean;
import com.edu.lzdx.liangjianpro.bean.LiveSortBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.NestedListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the back button and all six tab views itself; row taps are wired separately
 * through setRowClicks after each list load.
 */
public class LiveListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    /**
     * Row of tabs whose visibility the scroll listener toggles: gone until the page has scrolled
     * at least h pixels, visible from then on.
     */
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    /**
     * Tabs come in two rows of three, named rl_tab_sort_i and rl_list_tab_i. Index i in both rows
     * gets the same text and tag from sortList entry i, and onClick highlights both together.
     */
    @BindView(R.id.rl_tab_sort_0)
    RelativeLayout rl_tab_sort_0;
    @BindView(R.id.iv_tab_state_0)
    ImageView iv_tab_state_0;
    @BindView(R.id.tv_tab_sort_0)
    TextView tv_tab_sort_0;
    @BindView(R.id.tv_tab_sort_1)
    TextView tv_tab_sort_1;
    @BindView(R.id.rl_tab_sort_1)
    RelativeLayout rl_tab_sort_1;
    @BindView(R.id.iv_tab_state_1)
    ImageView iv_tab_state_1;
    @BindView(R.id.rl_tab_sort_2)
    RelativeLayout rl_tab_sort_2;
    @BindView(R.id.iv_tab_state_2)
    ImageView iv_tab_state_2;
    @BindView(R.id.tv_tab_sort_2)
    TextView tv_tab_sort_2;

    @BindView(R.id.tv_sort_0)
    TextView tv_sort_0;
    @BindView(R.id.rl_list_tab_0)
    RelativeLayout rl_list_tab_0;
    @BindView(R.id.iv_state_0)
    ImageView iv_state_0;

    @BindView(R.id.tv_sort_1)
    TextView tv_sort_1;
    @BindView(R.id.rl_list_tab_1)
    RelativeLayout rl_list_tab_1;
    @BindView(R.id.iv_state_1)
    ImageView iv_state_1;

    @BindView(R.id.tv_sort_2)
    TextView tv_sort_2;
    @BindView(R.id.rl_list_tab_2)
    RelativeLayout rl_list_tab_2;
    @BindView(R.id.iv_state_2)
    ImageView iv_state_2;

    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.nsv_view)
    NestedScrollView nsv_view;

    /**
     * Session list; it is hidden whenever a first-page load returns no rows or fails, and shown
     * again when rows arrive.
     */
    @BindView(R.id.live_list_view)
    NestedListView liveListView;
    @BindView(R.id.iv_list_bg)
    ImageView iv_list_bg;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_message_0)
    TextView tv_message_0;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_message_1)
    TextView tv_message_1;

    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_message_2)
    TextView tv_message_2;

    /**
     * Container of the error page, shown and hidden through ErrorPageView together with the
     * message, network text and image views below.
     */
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

    /**
     * Zero-based page index sent with each list request. getList and refresh reset it to 0, and
     * loadMoreData increments it before each request.
     */
    int page;
    /**
     * A page that returns exactly this many rows is taken to mean more may follow. A shorter page
     * disables load-more.
     */
    int pageSize = 10;
    /**
     * Rows backing the adapter, read by position in setRowClicks. getList replaces this reference
     * with the response list, refresh clears and refills it in place, and loadMoreData appends to
     * it.
     */
    List<LiveListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Categories from the last successful getLiveSort; only the first three are shown as tabs.
     */
    List<LiveSortBean.DataBean.ListBean> sortList = new ArrayList<>();
    LiveAdapter adapter;

    /**
     * Category id sent with every list request. It is set from the first category after loading
     * and from tag when a tab is chosen.
     */
    int sortId = 0;
    /**
     * Id of the last chosen tab, 0 until a tap. So the first tap on any tab with a non-zero id
     * passes the duplicate check and reloads, even when that category is already the one shown.
     */
    int tag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        // Views must be bound before initView, because every listener set there uses the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {

        // The header starts fully transparent; the scroll listener fades it in.
        rl_head.setAlpha(0f);

        srl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        srl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });

        nsv_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // h is the scroll distance, 355 dp converted to pixels, over which the header fades
            // from transparent to opaque. mScrollY keeps the last clamped offset.
            int h = DensityUtil.dp2px(160 + 195);
            int mScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Worked example with h = 710 px: at scrollY 355 the alpha is 0.5 and ll_tab is
                // gone; at scrollY 900 the value clamps to 710, so the alpha is 1 and ll_tab
                // shows. Offsets of 0 to 10 force the alpha back to 0 so a slight scroll leaves no
                // faint header.
                if (scrollY > 10) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = (scrollY > h ? h : scrollY);
                    rl_head.setAlpha(mScrollY * 1.0f / h);
                    if (scrollY >= h) {
                        ll_tab.setVisibility(View.VISIBLE);
                    } else {
                        ll_tab.setVisibility(View.GONE);
                    }
                }
                if (0 <= scrollY && scrollY <= 10) {
                    rl_head.setAlpha(0f);
                }
            }
        });

        // Wires the error page. The second click handler retries the whole load from the category
        // request, since the list request needs a sortId.
        ErrorPageView.initErrorUI(ic_error,
                tv_message,
                tv_net,
                iv_img,
                this,
                6,
                view -> {

                }, view -> {
                    getLiveSort();
                });

        backIv.setOnClickListener(this);

        // All six tabs route to onClick, which ignores them until getLiveSort has given them tags.
        rl_tab_sort_0.setOnClickListener(this);
        rl_tab_sort_1.setOnClickListener(this);
        rl_tab_sort_2.setOnClickListener(this);

        rl_list_tab_0.setOnClickListener(this);
        rl_list_tab_1.setOnClickListener(this);
        rl_list_tab_2.setOnClickListener(this);


    }


    private void initData() {
        // Loading starts from the categories because every list request needs a sortId taken from
        // them.
        getLiveSort();
    }


    /**
     * With true, fills the name, tag and slogan for the first three categories. With false, sets
     * all six tab views to the unselected background and text colors and hides their state icons;
     * onClick calls it that way before highlighting one pair.
     */
    private void initLiveSortView(boolean bool) {
        /**
         *     6 经典商学
         *     5 以新制胜
         *     4 实战实效
         * */
        if (bool) {
            // Only indices 0 to 2 have a case, so extra categories are skipped. With fewer than
            // three, the later tabs keep a null tag and onClick ignores them.
            for (int i = 0; i < sortList.size(); i++) {
                switch (i) {
                    case 0:
                        tv_0.setText(sortList.get(i).getName());
                        tv_tab_sort_0.setText(sortList.get(i).getName());
                        tv_sort_0.setText(sortList.get(i).getName());
                        /**
                         *     6 经典商学
                         *     5 以新制胜
                         *     4 实战实效
                         * */
                        rl_list_tab_0.setTag(sortList.get(i).getId());
                        rl_tab_sort_0.setTag(sortList.get(i).getId());
                        // Only ids 4, 5 and 6 set a slogan; any other id leaves tv_message_0 with
                        // its previous text. The same holds for the two switches below.
                        switch (sortList.get(i).getId()) {
                            case 6:
                                tv_message_0.setText("经典商学 中坚砺量");
                                break;
                            case 5:
                                tv_message_0.setText("以新致胜 领者无疆");
                                break;
                            case 4:
                                tv_message_0.setText("实战实效 精兵出鞘");
                                break;
                        }
                        break;
                    case 1:

                        tv_1.setText(sortList.get(i).getName());
                        tv_tab_sort_1.setText(sortList.get(i).getName());
                        tv_sort_1.setText(sortList.get(i).getName());
                        /**
                         *     6 经典商学
                         *     5 以新制胜
                         *     4 实战实效
                         * */

                        rl_list_tab_1.setTag(sortList.get(i).getId());
                        rl_tab_sort_1.setTag(sortList.get(i).getId());
                        switch (sortList.get(i).getId()) {
                            case 6:
                                tv_message_1.setText("经典商学 中坚砺量");
                                break;
                            case 5:
                                tv_message_1.setText("以新致胜 领者无疆");
                                break;
                            case 4:
                                tv_message_1.setText("实战实效 精兵出鞘");
                                break;
                        }
                        break;
                    case 2:

                        tv_2.setText(sortList.get(i).getName());
                        tv_tab_sort_2.setText(sortList.get(i).getName());
                        tv_sort_2.setText(sortList.get(i).getName());
                        /**
                         *     6 经典商学
                         *     5 以新制胜
                         *     4 实战实效
                         * */

                        rl_list_tab_2.setTag(sortList.get(i).getId());
                        rl_tab_sort_2.setTag(sortList.get(i).getId());

                        switch (sortList.get(i).getId()) {
                            case 6:
                                tv_message_2.setText("经典商学 中坚砺量");
                                break;
                            case 5:
                                tv_message_2.setText("以新致胜 领者无疆");
                                break;
                            case 4:
                                tv_message_2.setText("实战实效 精兵出鞘");
                                break;
                        }
                        break;
                }
            }
        } else {

            // Resets every tab regardless of which is selected, so the highlight in onClick must
            // be applied after this runs.
            rl_tab_sort_0.setBackgroundColor(getResources().getColor(R.color.comment_bg_gray));
            tv_tab_sort_0.setTextColor(Utils.getColor(this, R.color.text_gray));
            iv_tab_state_0.setVisibility(View.INVISIBLE);
            rl_list_tab_0.setBackgroundColor(getResources().getColor(R.color.comment_bg_gray));
            tv_sort_0.setTextColor(Utils.getColor(this, R.color.text_gray));
            iv_state_0.setVisibility(View.INVISIBLE);

            rl_tab_sort_1.setBackgroundColor(getResources().getColor(R.color.comment_bg_gray));
            tv_tab_sort_1.setTextColor(Utils.getColor(this, R.color.text_gray));
            iv_tab_state_1.setVisibility(View.INVISIBLE);
            rl_list_tab_1.setBackgroundColor(getResources().getColor(R.color.comment_bg_gray));
            tv_sort_1.setTextColor(Utils.getColor(this, R.color.text_gray));
            iv_state_1.setVisibility(View.INVISIBLE);

            rl_tab_sort_2.setBackgroundColor(getResources().getColor(R.color.comment_bg_gray));
            tv_tab_sort_2.setTextColor(Utils.getColor(this, R.color.text_gray));
            iv_tab_state_2.setVisibility(View.INVISIBLE);
            rl_list_tab_2.setBackgroundColor(getResources().getColor(R.color.comment_bg_gray));
            tv_sort_2.setTextColor(Utils.getColor(this, R.color.text_gray));
            iv_state_2.setVisibility(View.INVISIBLE);
        }
    }

    private void onUpLiveSortView(View v) {
        // The tag is an Integer set from sortList, turned into a String and parsed back. onClick
        // filters out null tags first, because a null tag would become the string "null" and throw
        // NumberFormatException here. Tapping the tab that is already selected returns before any
        // reset or reload.
        if (tag == Integer.valueOf(String.valueOf(v.getTag())))
            return;
        else {
            tag = Integer.valueOf(String.valueOf(v.getTag()));
        }
        initLiveSortView(false);
        // Ids 4, 5 and 6 each pick their own background; any other id keeps the current image.
        switch (tag) {
            case 4:
                GlideManager.getInstance().glideLoad(this, R.mipmap.bg_live_list_03, iv_list_bg);
                break;
            case 5:
                GlideManager.getInstance().glideLoad(this, R.mipmap.bg_live_list_01, iv_list_bg);
                break;
            case 6:
                GlideManager.getInstance().glideLoad(this, R.mipmap.bg_live_list_02, iv_list_bg);
                break;
        }
        // sortId must be updated before getList, because the request reads it.
        sortId = tag;
        getList();
    }


    public void getLiveSort() {
        // When offline, shows the network error page and returns without making a request.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error,
                    tv_message,
                    tv_net,
                    iv_img,
                    iv_img_net);
            return;
        }
        RetrofitManager.getInstance().create(Interface.GetLiveSort.class)
                .getLiveSort().enqueue(new Callback<LiveSortBean>() {
            @Override
            public void onResponse(Call<LiveSortBean> call, Response<LiveSortBean> response) {


                LiveSortBean bean = response.body();

                // A missing body or data only disables load-more and returns, leaving the error
                // page and tabs as they were.
                if (bean == null || bean.getData() == null) {
                    srl_view.setEnableLoadMore(false);
                    return;
                }
                if (bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                    srl_view.setEnableLoadMore(false);
                    return;
                }
                ErrorPageView.closeErrorUI(ic_error);

                sortList.clear();
                sortList.addAll(bean.getData().getList());

                // The first category is loaded without highlighting any tab; tag stays unchanged,
                // so no tab reads as selected yet.
                sortId = sortList.get(0).getId();
                getList();
                // getList only enqueues its request, and Retrofit on Android delivers callbacks on
                // the main thread, so the tabs are filled before the list response is handled.
                initLiveSortView(true);
            }

            @Override
            public void onFailure(Call<LiveSortBean> call, Throwable t) {
                // Stops a pull-to-refresh indicator if one is running; the error page is left as
                // it is.
                srl_view.finishRefresh(false);
            }
        });

    }

    public void getList() {
        // Always starts from page 0. Unlike refresh, it neither checks connectivity nor checks the
        // response code.
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetLive.class)
                .getLive(SpUtils.getInstance(this).getString("token", ""), page, pageSize, sortId)
                .enqueue(new Callback<LiveListBean>() {
                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {

                        // Ends the refresh indicator whether the call came from a tab change or
                        // the category load.
                        srl_view.finishRefresh(true);

                        LiveListBean bean = response.body();
                        if (bean == null || bean.getData() == null) {
                            liveListView.setVisibility(View.GONE);
                            srl_view.setEnableLoadMore(false);
                            return;
                        }
                        if (bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                            liveListView.setVisibility(View.GONE);
                            srl_view.setEnableLoadMore(false);
                            return;
                        }
                        ErrorPageView.closeErrorUI(ic_error);
                        liveListView.setVisibility(View.VISIBLE);
                        // The response list becomes the shared list object and is passed to a new
                        // adapter; loadMoreData later appends to this same object.
                        list = bean.getData().getList();
                        adapter = new LiveAdapter(LiveListActivity.this, list);

                        liveListView.setAdapter(adapter);
                        // Rows are rewired after each new adapter, so taps index into the current
                        // list.
                        setRowClicks();
                        // For example, 10 rows returned out of a pageSize of 10 enables load-more;
                        // 7 rows disables it.
                        if (bean.getData().getList().size() == pageSize) {
                            srl_view.setEnableLoadMore(true);
                            return;
                        } else {
                            srl_view.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        liveListView.setVisibility(View.GONE);
                        srl_view.finishRefresh(false);
                    }
                });
    }


    public void loadMoreData() {
        // The page advances before the request, so the first load-more after a fresh load asks for
        // page 1.
        page++;
        RetrofitManager.getInstance().create(Interface.GetLive.class)
                .getLive(SpUtils.getInstance(this).getString("token", ""), page, pageSize, sortId)
                .enqueue(new Callback<LiveListBean>() {
                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        // The load-more indicator is finished first, so it stops on every path
                        // below.
                        srl_view.finishLoadMore(true);

                        LiveListBean bean = response.body();
                        // A missing body or a code other than 200 returns quietly, leaving
                        // load-more enabled.
                        if (bean == null || 200 != bean.getCode()) {

                            return;
                        }
                        // An empty page shows a short message and disables load-more until the
                        // next getList or refresh turns it back on.
                        if (bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                            T.showShort(LiveListActivity.this, "没有更多了");
                            srl_view.setEnableLoadMore(false);
                            return;
                        }

                        // Appends to the list object that was handed to the adapter constructor,
                        // then notifies the adapter instead of rebuilding it.
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        // On failure, load-more is disabled until a later first-page load turns it
                        // back on.
                        srl_view.finishLoadMore(false);
                        srl_view.setEnableLoadMore(false);
                    }
                });
    }

    public void refresh() {
        // Pull-to-refresh handler. It works like getList but checks connectivity and a code of
        // 200, and it refills list in place instead of replacing it.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error,
                    tv_message,
                    tv_net,
                    iv_img,
                    iv_img_net);
            return;
        }
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetLive.class)
                .getLive(SpUtils.getInstance(this).getString("token", ""), page, pageSize, sortId)
                .enqueue(new Callback<LiveListBean>() {
                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        srl_view.finishRefresh(true);
                        LiveListBean bean = response.body();
                        // A code other than 200 keeps the current rows visible; only the indicator
                        // is stopped.
                        if (bean == null || 200 != bean.getCode()) {

                            return;
                        }
                        if (bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                            liveListView.setVisibility(View.GONE);
                            srl_view.setEnableLoadMore(false);
                            return;
                        }

                        ErrorPageView.closeErrorUI(ic_error);
                        // page goes back to 0 here, so the next load-more after a refresh asks for
                        // page 1.
                        page = 0;
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter = new LiveAdapter(LiveListActivity.this, list);

                        liveListView.setVisibility(View.VISIBLE);
                        liveListView.setAdapter(adapter);
                        // After a refresh rows are routed the same way as in getList.
                        setRowClicks();
                        if (bean.getData().getList().size() == pageSize) {
                            srl_view.setEnableLoadMore(true);
                        } else {
                            srl_view.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        srl_view.finishRefresh(false);
                        liveListView.setVisibility(View.GONE);

                    }
                });
    }

    /** Routes a tapped row: status 3 to its product, any other status to its live room. */
    private void setRowClicks() {
        // position is used directly as an index into list, which must therefore hold the same
        // rows, in the same order, as the adapter.
        liveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveListBean.DataBean.ListBean listBean = list.get(position);
                if (listBean.getStatus() != 3) {
                    startActivity(new Intent(LiveListActivity.this, LiveActivity.class)
                            .putExtra("liveId", listBean.getId()));
                } else {// status 3: open the related product page
                    Intent intent = new Intent(LiveListActivity.this, LiveActivity.class);
                    // Product type 3 opens VideoActivity and type 2 opens AudioDesignActivity. Any
                    // other type keeps LiveActivity as the target but still sends columnId instead
                    // of liveId.
                    switch (listBean.getProductType()) {
                        case 3: {
                            intent.setClass(LiveListActivity.this, VideoActivity.class);
                            break;
                        }
                        case 2: {
                            intent.setClass(LiveListActivity.this, AudioDesignActivity.class);
                            break;
                        }
                    }
                    // The row's productId is sent under the key columnId.
                    intent.putExtra("columnId", listBean.getProductId());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is always handled. A tab with no tag is ignored, which also protects the
        // parsing in onUpLiveSortView.
        if (v.getId() != R.id.back_iv && v.getTag() == null) return;
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Each tab case calls onUpLiveSortView first, because it resets all six views to gray.
            // It then highlights both views of the tapped index, so the sticky row and the in-list
            // row show the same selection.
            case R.id.rl_tab_sort_0:
                onUpLiveSortView(v);
                rl_tab_sort_0.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_tab_sort_0.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_tab_state_0.setVisibility(View.VISIBLE);
                rl_list_tab_0.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_sort_0.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_state_0.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_list_tab_0:
                onUpLiveSortView(v);
                rl_tab_sort_0.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_tab_sort_0.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_tab_state_0.setVisibility(View.VISIBLE);
                rl_list_tab_0.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_sort_0.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_state_0.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_tab_sort_1:
                onUpLiveSortView(v);
                rl_tab_sort_1.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_tab_sort_1.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_tab_state_1.setVisibility(View.VISIBLE);
                rl_list_tab_1.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_sort_1.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_state_1.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_list_tab_1:
                onUpLiveSortView(v);
                rl_tab_sort_1.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_tab_sort_1.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_tab_state_1.setVisibility(View.VISIBLE);
                rl_list_tab_1.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_sort_1.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_state_1.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_tab_sort_2:
                onUpLiveSortView(v);
                rl_tab_sort_2.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_tab_sort_2.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_tab_state_2.setVisibility(View.VISIBLE);
                rl_list_tab_2.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_sort_2.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_state_2.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_list_tab_2:
                onUpLiveSortView(v);
                rl_tab_sort_2.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_tab_sort_2.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_tab_state_2.setVisibility(View.VISIBLE);
                rl_list_tab_2.setBackgroundColor(getResources().getColor(R.color.login_edit_gray));
                tv_sort_2.setTextColor(Utils.getColor(this, R.color.text_black));
                iv_state_2.setVisibility(View.VISIBLE);
                break;
        }
    }

}
