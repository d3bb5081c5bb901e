/*
 * Shows a paged list of topics fetched from the server in a pull-to-refresh ListView, and opens a
 * topic's detail screen when a row is tapped. onCreate binds views and calls getList for the first
 * page. Pulling down, or tapping retry on the error page, runs refresh, and scrolling to the end
 * runs loadMoreData. All three share the page counter, the list that the adapter shows and the
 * error-page views, and they update those views from Retrofit callbacks. Load-more stays switched
 * on only while the latest page came back full.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.MarketTopicBean;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicListActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    @BindView(R.id.topic_list_view)
    ListView topicListView;

    /**
     * Created on the first load and again on every successful refresh; loadMoreData calls
     * notifyDataSetChanged on whichever instance is current, and load-more is only enabled after
     * an adapter has been set.
     */
    TopicAdapter adapter;

    /**
     * Zero-based index of the last page requested; getList and refresh reset it to 0, and
     * loadMoreData advances it before sending its request.
     */
    int page;
    /**
     * Rows asked for per request; a reply with exactly this many rows is taken as a sign that more
     * pages may exist.
     */
    int pageSize = 10;

    //错误界面：容器，文字，网络图标，网络点击图标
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        // Views must be bound before initView, which uses them right away.
        ButterKnife.bind(this);

        initView();
        initData();

    }

    /**
     * Backing list shared with the adapter; refresh clears and refills this same object, and
     * loadMoreData appends to it.
     */
    List<MarketTopicBean.DataBean.ListBean> list = new ArrayList<>();

    private void initView() {

        //错误页面的初始化
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, v -> {
        }, v -> refresh());

        //刷新加载
        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        //加载更多
        testListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        getList();
    }

    public void getList() {
        // Without a connection no request is made, and the network-error page is shown instead.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // Shows the refresh indicator while the first page loads; refreshComplete in the callback
        // hides it again.
        testListViewFrame.autoRefresh();
        page = 0;
        Interface.GetTopic service = RetrofitManager.getInstance().create(Interface.GetTopic.class);
        SpUtils.getInstance(this).getString("token", "");
        Call<MarketTopicBean> call = (Call<MarketTopicBean>) service.getTopic(page, pageSize);
        call.enqueue(new Callback<MarketTopicBean>() {
            @Override
            public void onResponse(Call<MarketTopicBean> call, Response<MarketTopicBean> response) {
                final MarketTopicBean productsListBean = response.body();
                if (productsListBean != null) {
                    // An empty or missing list counts as an error, so the error page takes the
                    // place of the list instead of leaving an empty screen.
                    if (productsListBean.getData() != null && productsListBean.getData().getList() != null && productsListBean.getData().getList().size() > 0) {
                        ErrorPageView.closeErrorUI(ic_error);
                        // The field is replaced by the response's list here, so later loadMoreData
                        // and refresh calls append to or clear this object.
                        list = productsListBean.getData().getList();
                        adapter = new TopicAdapter(TopicListActivity.this, list);
                        topicListView.setAdapter(adapter);
                        topicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(TopicListActivity.this, SpecialTopicDetailActivity.class);
                                // The topic id is passed as a string built from the product id of
                                // the tapped row.
                                intent.putExtra("topicId", productsListBean.getData().getList().get(position).getProductId() + "");
                                startActivity(intent);
                            }
                        });
                        testListViewFrame.refreshComplete();
                        // Example: 10 rows returned with pageSize 10 enables load-more; 7 rows
                        // disables it because the last page has been reached.
                        if (productsListBean.getData().getList().size() == pageSize) {
                            testListViewFrame.setLoadMoreEnable(true);
                        } else {
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                    } else {
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        testListViewFrame.refreshComplete();
                    }

                } else {
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            }

            @Override
            public void onFailure(Call<MarketTopicBean> call, Throwable t) {
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });
    }

    //加载更多
    public void loadMoreData() {
        // Advanced before the call so the request asks for the next page; it is stepped back if
        // the call fails.
        page++;
        Interface.GetTopic service = RetrofitManager.getInstance().create(Interface.GetTopic.class);
        SpUtils.getInstance(this).getString("token", "");

        Call<MarketTopicBean> call = (Call<MarketTopicBean>) service.getTopic(page, pageSize);
        call.enqueue(new Callback<MarketTopicBean>() {
            @Override
            public void onResponse(Call<MarketTopicBean> call, Response<MarketTopicBean> response) {
                final MarketTopicBean bean = response.body();
                // Unlike the first load, a body whose code is not 200 is treated as a failure
                // here.
                if (bean != null && 200 == bean.getCode()) {
                    if (bean.getData() != null && bean.getData().getList() != null) {
                        // A short page is still appended, but it ends paging.
                        if (bean.getData().getList().size() < pageSize) {
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        T.showShort(TopicListActivity.this, "没有更多了");
                        testListViewFrame.setLoadMoreEnable(false);
                    }
                    // Called on both success paths so the load-more footer stops its loading
                    // state.
                    testListViewFrame.loadMoreComplete(true);
                } else {
                    // Rolling back keeps page on the last page that was actually added, so the
                    // next scroll retries the same page. Example: the request for page 1 fails,
                    // page returns to 0, and the next attempt asks for page 1 again.
                    page--;
                    testListViewFrame.loadMoreComplete(true);
                }
            }

            @Override
            public void onFailure(Call<MarketTopicBean> call, Throwable t) {
                page--;
                testListViewFrame.loadMoreComplete(true);
            }
        });
    }


    //下拉刷新
    public void refresh() {
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // Paging restarts from the first page.
        page = 0;
        Interface.GetTopic classicListBeanCall = RetrofitManager.getInstance().create(Interface.GetTopic.class);
        Call<MarketTopicBean> result = (Call<MarketTopicBean>) classicListBeanCall.getTopic(page, pageSize);

        result.enqueue(new Callback<MarketTopicBean>() {
            @Override
            public void onResponse(Call<MarketTopicBean> call, Response<MarketTopicBean> response) {
                final MarketTopicBean bean = response.body();
                if (bean != null) {
                    // Only a code of 200 with a non-empty list replaces the shown rows; every
                    // other outcome shows the error page and ends the refresh.
                    if (200 == bean.getCode()) {
                        if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            ErrorPageView.closeErrorUI(ic_error);
                            page = 0;
                            // Clearing and refilling the shared list, rather than reassigning it,
                            // keeps the list that loadMoreData appends to the same one the new
                            // adapter shows.
                            list.clear();
                            list.addAll(bean.getData().getList());

                            adapter = new TopicAdapter(TopicListActivity.this, list);
                            topicListView.setAdapter(adapter);
                            testListViewFrame.refreshComplete();
                            if (bean.getData().getList().size() == pageSize) {
                                // Turns paging back on when a full page returns after an earlier
                                // short page had switched it off.
                                if (!testListViewFrame.isLoadMoreEnable()) {
                                    testListViewFrame.setLoadMoreEnable(true);
                                }
                            } else {
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                        } else {
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            testListViewFrame.refreshComplete();
                        }
                    } else {
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        testListViewFrame.refreshComplete();
                    }
                } else {
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    testListViewFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<MarketTopicBean> call, Throwable t) {
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                testListViewFrame.refreshComplete();
            }
        });
    }
}
