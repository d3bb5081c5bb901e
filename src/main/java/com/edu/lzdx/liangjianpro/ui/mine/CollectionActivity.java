/*
 * Shows the user's collected items as a paged list inside a fragment, with pull-to-refresh,
 * load-more, per-item removal and navigation to a detail screen. getList requests page `page` in
 * rows of 20 using the stored token and userId, and appends the rows to mList. The adapter holds
 * that same list, so it shows them after notifyDataSetChanged. Each removal path calls one of
 * three endpoints chosen by item type, and on success clears mList, resets page to 0 and reloads.
 * The pageFailed flag links load-more to the outcome of the last request, and the error views
 * cover being offline, a failed request or a list that stays empty.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.fragment.RxLifecycleFragment;
import com.edu.lzdx.liangjianpro.bean.CollectBean;
import com.edu.lzdx.liangjianpro.bean.CollectionBean;
import com.edu.lzdx.liangjianpro.bean.DeleteRoomBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionActivity extends RxLifecycleFragment {

    @BindView(R.id.columnListView)
    ListView columnListView;

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView.
     */
    Unbinder bind;

    private CollectionAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every clear or addAll here changes what
     * the ListView shows once the adapter is notified.
     */
    List<CollectionBean.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * Page index sent with each list request: 0 on first load and after a refresh or removal, and
     * increased by load-more.
     */
    private int page = 0; // 页码
    /**
     * Set to true when there is no connection or the request fails, and set to false on any HTTP
     * response, even an error code.
     */
    private boolean pageFailed = false;
    private CollectionBean.DataBean dataBeans;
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
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection, container, false);
        // Fills the @BindView fields. This must happen here because onActivityCreated uses
        // smartRefresh, columnListView and the error views straight away.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //下拉刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first makes the reloaded page 0 replace the rows instead of being
                // appended after them.
                mList.clear();
                page = 0;
                getList();
            }
        });
        //上拉加载
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request unless the previous request failed, in
                // which case that page is asked for again. It stays advanced if it returns no rows.
                if (!pageFailed) {
                    page++;
                }
                getList();
            }
        });
        // The two callbacks are instance field initializers, so they are already set when this
        // runs after construction.
        adapter = new CollectionAdapter(getContext(), mList, onClickListener, onItemClick);

        columnListView.setAdapter(adapter);
        CollectionActivity activity = CollectionActivity.this;
        // Passes a listener that does nothing and one that calls getList again with page
        // unchanged, which retries the same page.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, getContext(), 3, v -> {

        }, v -> activity.getList());
        // Set after initErrorUI, so it replaces any click listener that call may have put on
        // tv_message. It opens MainActivity and posts a MainEvent on the default EventBus.
        tv_message.setOnClickListener((View.OnClickListener) v -> {//逛一逛
            activity.startActivity(new Intent(activity.getContext(), MainActivity.class));
            EventBus.getDefault().post(new MainEvent("success"));
        });

        // First load, with page still 0.
        getList();
    }

    /**
     * Handles the row's delete button and picks the endpoint by the item's own getType(): 4 goes
     * to cancleColleact, 5 to deleteSpecial, and any other value to setDeelete.
     */
    CollectionAdapter.OnClickListener onClickListener = new CollectionAdapter.OnClickListener() {
        @Override
        public void onCLick(int position) {
            if (mList.get(position).getType() == 4) {
                //删除收藏短视频
                cancleColleact(position);
            } else if (mList.get(position).getType() == 5) {
                //删除收藏专题
                deleteSpecial(position);
            } else {
                setDeelete(position);
            }
        }
    };

    /**
     * Removes a collected special via CancleSpecial, sending the token, 0 and the item's
     * collectionId. The position is read before the call is queued. Only a body with code 200
     * triggers a reload from page 0; a null body, another code or a failure leaves the list as it
     * is.
     */
    private void deleteSpecial(int position) {
        RetrofitManager.getInstance().create(Interface.CancleSpecial.class).cancleSpecial(
                SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), 0, mList.get(position).getCollectionId()
        ).enqueue(new Callback<DeleteRoomBean>() {
            @Override
            public void onResponse(Call<DeleteRoomBean> call, Response<DeleteRoomBean> response) {
                DeleteRoomBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        mList.clear();
                        page = 0;
                        getList();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteRoomBean> call, Throwable t) {
            }
        });
    }

    /**
     * Removes a collected short video through IsCollect, sending 1 and the item's shortVideoId
     * rather than its collectionId. A success reloads from page 0, and anything else changes
     * nothing.
     */
    public void cancleColleact(int position) {
        RetrofitManager.getInstance().create(Interface.IsCollect.class).IsCollect(
                SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), 1, mList.get(position).getShortVideoId()).enqueue(
                new Callback<DeleteRoomBean>() {
                    @Override
                    public void onResponse(Call<DeleteRoomBean> call, Response<DeleteRoomBean> response) {
                        DeleteRoomBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                mList.clear();
                                page = 0;
                                getList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteRoomBean> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Removes any other collected item through Collect, sending the collectionId as a string and a
     * final 0. Missing preferences fall back to an empty token and to 0 for userId and companyId.
     */
    public void setDeelete(int position) {
        Interface.Collect collect = RetrofitManager.getInstance().create(Interface.Collect.class);
        String token = SpUtils.getInstance(getContext()).getString("token", "");
        int userId = SpUtils.getInstance(getContext()).getInt("userId", 0);
        int companyId = SpUtils.getInstance(getContext()).getInt("companyId", 0);
        collect.collect(
                token,
                userId,
                mList.get(position).getCollectionId() + "",
                companyId,
                0
        ).enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                CollectBean bean = response.body();
                if (bean != null) {
                    // Same success rule as the other removals: only code 200 clears the list and
                    // reloads from page 0.
                    if (200 == bean.getCode()) {
                        mList.clear();
                        page = 0;
                        getList();
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the detail intent from the product type, not the item type used for removal. For
     * example, a type 3 product with collectionId 17 opens VideoActivity with extra "columnId" =
     * "17". Type 5 passes the id unconverted under "detailSpecial".
     */
    CollectionAdapter.OnItemClick onItemClick = new CollectionAdapter.OnItemClick() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent();
            // A click can carry a position from a row drawn before mList was cleared for a reload,
            // so out-of-range positions skip the switch.
            if (position <= mList.size() - 1) {
                switch (mList.get(position).getProduct().getType()) {
                    case 2:
                        intent.setClass(getContext(), AudioDesignActivity.class);
                        intent.putExtra("columnId", mList.get(position).getCollectionId() + "");
                        break;
                    case 3:
                        intent.setClass(getContext(), VideoActivity.class);
                        intent.putExtra("columnId", mList.get(position).getCollectionId() + "");
                        break;
                    case 5:
                        intent.setClass(getActivity(), WebViewPlanActivity.class);
                        intent.putExtra("detailSpecial", mList.get(position).getCollectionId());
                        break;
                }
            }
            // 没有目标页面的条目不跳转
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        }
    };

    // 对网络异常的处理
    private void getList() {
        // With no connection the network error page is shown and no request is made, so nothing is
        // appended and the page counts as failed.
        adapter.notifyDataSetChanged();
        // The notify just above runs first, so a list cleared by a refresh or removal is redrawn
        // empty even when the request below is skipped.
        boolean connected = NetWorkUtils.isConnected(getContext());
        if (!connected) {//无网络的情况
            pageFailed = true;
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // Page size is fixed at 20; the token and userId default to "" and 0 when not stored.
        RetrofitManager.getInstance().create(Interface.GetCollectionList.class).getCollectionList(
                SpUtils.getInstance(getContext()).getString("token", ""),
                SpUtils.getInstance(getContext()).getInt("userId", 0),
                page, 20)
                .enqueue(new Callback<CollectionBean>() {
                    @Override
                    public void onResponse(Call<CollectionBean> call, Response<CollectionBean> response) {
                        // Both indicators are finished because the same callback serves refresh,
                        // load-more and plain loads.
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                        // Any response clears the flag, so the next load-more moves to the
                        // following page even when this one brought no rows.
                        pageFailed = false;
                        CollectionBean bean = response.body();
                        // Rows are appended only for a non-null body with code 200, non-null data
                        // and a non-empty list. For example, if page 2 returns no rows while 40
                        // are already shown, nothing changes on screen.
                        if (bean != null && 200 == bean.getCode() && null != bean.getData() && bean.getData().getList().size() != 0) {
                            CollectionBean.DataBean data = bean.getData();
                            ErrorPageView.closeErrorUI(ic_error);
                            mList.addAll(data.getList());
                            adapter.notifyDataSetChanged();
                        } else if (mList.size() == 0) {
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectionBean> call, Throwable t) {
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                        // Unlike an empty response, a failure shows the error page even over rows
                        // already loaded, and the flag makes the next load-more ask for this page
                        // again.
                        pageFailed = true;
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                });
    }

}
