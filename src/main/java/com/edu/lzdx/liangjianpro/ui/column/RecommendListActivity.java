/*
 * Shows a paged list of recommended courses, with pull-down refresh, load-more paging, and a tap
 * on a row that opens an audio or video course screen. The first page is fetched when the screen
 * is created. A pull down fetches page 0 again and replaces the rows. Load-more asks for the next
 * page and appends it. All three requests send the same stored token and companyId, and they share
 * one `list` that the adapter also reads.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.edu.lzdx.liangjianpro.bean.RecommendListBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendListActivity extends BaseActivity{

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.columnListView)
    ListView columnListView;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    /**
     * Zero-based page number sent with every request. getList and refresh reset it to 0, and
     * loadMoreData raises it before its request and lowers it again if that request fails.
     */
    int page;
    /**
     * A response with exactly this many items (50) is taken to mean more pages may exist, so
     * load-more is switched on; any other size switches it off.
     */
    int pageSize = 50;
    RecommendListAdapter adapter;
    /**
     * The adapter keeps a reference to this same list object, so appending to it and calling
     * notifyDataSetChanged is enough to show new rows without building a new adapter.
     */
    List<RecommendListBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        // A pull-down gesture on the frame runs refresh, which reloads page 0 and replaces the
        // current rows.
        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // When the frame reaches its load-more point it calls loadMoreData, which appends the next
        // page.
        testListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initData() {
        getList();
    }

    /**
     * Loads the first page and installs a new adapter and click listener. Every branch of the
     * callback ends the refresh state with refreshComplete, so the header does not stay visible
     * after success, an empty body or a failure.
     */
    public void getList() {
        // Puts the frame into its refreshing state before the request is sent, so the refresh
        // header is visible while page 0 loads.
        testListViewFrame.autoRefresh();
        page = 0;
        Interface.GetRecommendList getRecommendList = RetrofitManager.getInstance().create(
                Interface.GetRecommendList.class);
        // Missing preferences fall back to an empty token and companyId 0, and the request is sent
        // with those values anyway.
        final String token = SpUtils.getInstance(RecommendListActivity.this).getString("token", "");
        int companyId = SpUtils.getInstance(RecommendListActivity.this).getInt("companyId", 0);
        getRecommendList.getRecommendList(token,page,pageSize,companyId).enqueue(new Callback<RecommendListBean>() {
            @Override
            public void onResponse(Call<RecommendListBean> call, Response<RecommendListBean> response) {
                RecommendListBean bean = response.body();
                // This path checks only that the body and its data are non-null and does not
                // compare the response code with 200 as refresh and loadMoreData do, so any parsed
                // body that carries a list is displayed.
                if (bean != null && bean.getData() != null) {
                    if (bean.getData().getList() != null) {
                        // Points the field at the response's list object itself. Later load-more
                        // pages are appended to that object, and the new adapter is given the same
                        // reference.
                        list = bean.getData().getList();
                        adapter = new RecommendListAdapter(RecommendListActivity.this,list);
                        columnListView.setAdapter(adapter);
                        columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                // Type 2 opens AudioDesignActivity and type 3 opens VideoActivity.
                                // Any other type returns before startActivity, so tapping such a
                                // row does nothing.
                                switch (list.get(position).getType()) {
                                    case 2://视听课
                                        intent.setClass(RecommendListActivity.this, AudioDesignActivity.class);
                                        break;
                                    case 3://视频课
                                        intent.setClass(RecommendListActivity.this, VideoActivity.class);
                                        break;
                                    default:
                                        return;
                                }
                                // The id is passed as a String extra, for example an id of 15 is
                                // sent as "15".
                                intent.putExtra("columnId", "" + list.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        testListViewFrame.refreshComplete();
                        // With pageSize 50, a first page of 50 items turns load-more on, while 37
                        // items turns it off because no further page is expected.
                        if (bean.getData().getList().size() == pageSize) {
                           testListViewFrame.setLoadMoreEnable(true);
                        } else {
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                    } else {
                        testListViewFrame.refreshComplete();
                    }
                } else {
                    testListViewFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<RecommendListBean> call, Throwable t) {
                // Ends the refresh state and shows a short failure toast. The existing rows stay
                // as they were.
                testListViewFrame.refreshComplete();
                T.showShort(RecommendListActivity.this,"加载失败");
            }
        });
    }

    /**
     * Appends the next page to the list. The page number is moved forward before sending, and it
     * is moved back on a non-200 response or a failure so that the same page is asked for again
     * next time.
     */
    public void loadMoreData() {
        // For example, after page 0 has loaded this requests page 1. If that request fails, page
        // goes back to 0, and the next attempt requests page 1 again.
        page ++;
        Interface.GetRecommendList getRecommendList = RetrofitManager.getInstance().create(
                Interface.GetRecommendList.class);
        final String token = SpUtils.getInstance(RecommendListActivity.this).getString("token", "");
        int companyId = SpUtils.getInstance(RecommendListActivity.this).getInt("companyId", 0);
        getRecommendList.getRecommendList(token,page,pageSize,companyId).enqueue(new Callback<RecommendListBean>() {
            @Override
            public void onResponse(Call<RecommendListBean> call, Response<RecommendListBean> response) {
                RecommendListBean bean = response.body();
                // Only a body whose code is 200 is used. Any other outcome, including a null body,
                // takes the else branch, which rolls the page back.
                if (bean != null && 200 == bean.getCode()) {
                    if (bean.getData()!= null) {
                        // A short page (fewer than 50 items) is the last one, so load-more is
                        // switched off, but its items are still appended below.
                        if (bean.getData().getList().size() < pageSize) {
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                        list.addAll(bean.getData().getList());
                        // The adapter reads the same list object, so this redraw shows the
                        // appended rows.
                        adapter.notifyDataSetChanged();
                    } else {
                        // A 200 response without data is treated as the end of the list. A toast
                        // is shown and load-more is turned off, and the page number is not rolled
                        // back.
                        T.showShort(RecommendListActivity.this,"没有更多了");
                       testListViewFrame.setLoadMoreEnable(false);
                    }
                    // loadMoreComplete is called on every path so the frame leaves its loading
                    // state and can trigger load-more again.
                    testListViewFrame.loadMoreComplete(true);
                } else {
                    page --;
                    testListViewFrame.loadMoreComplete(true);
                }
            }

            @Override
            public void onFailure(Call<RecommendListBean> call, Throwable t) {
                page --;
                testListViewFrame.loadMoreComplete(true);
            }
        });
    }

    /**
     * Triggered by a pull-down. It reloads page 0 and replaces the rows only if the response code
     * is 200 and both data and list are present; otherwise the existing rows stay and only the
     * refresh state ends.
     */
    public void refresh() {
        page = 0;
        Interface.GetRecommendList getRecommendList = RetrofitManager.getInstance().create(
                Interface.GetRecommendList.class);
        final String token = SpUtils.getInstance(RecommendListActivity.this).getString("token", "");
        int companyId = SpUtils.getInstance(RecommendListActivity.this).getInt("companyId", 0);
        getRecommendList.getRecommendList(token,page,pageSize,companyId).enqueue(new Callback<RecommendListBean>() {
            @Override
            public void onResponse(Call<RecommendListBean> call, Response<RecommendListBean> response) {
                RecommendListBean bean = response.body();
                if (bean != null && 200 == bean.getCode() && bean.getData() != null) {
                    if (bean.getData().getList() != null) {
                        page = 0;
                        // Clears and refills the existing list object rather than replacing it, so
                        // any holder of the old reference sees the new rows.
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter = new RecommendListAdapter(RecommendListActivity.this,list);
                        columnListView.setAdapter(adapter);
                        columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                switch (list.get(position).getType()) {
                                    case 2://视听课
                                        intent.setClass(RecommendListActivity.this, AudioDesignActivity.class);
                                        break;
                                    case 3://视频课
                                        intent.setClass(RecommendListActivity.this, VideoActivity.class);
                                        break;
                                    default:
                                        return;
                                }
                                intent.putExtra("columnId", "" + list.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        testListViewFrame.refreshComplete();
                        if (bean.getData().getList().size() == pageSize) {
                            // Load-more is switched on only when it is currently off. A short
                            // first page switches it off, exactly as in getList.
                            if (!testListViewFrame.isLoadMoreEnable()) {
                                testListViewFrame.setLoadMoreEnable(true);
                            }
                        } else {
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                    } else {
                        testListViewFrame.refreshComplete();
                    }
                } else {
                    testListViewFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<RecommendListBean> call, Throwable t) {
                // A failed refresh just ends the refresh state silently; no toast is shown, and
                // the list and page number are left unchanged.
                testListViewFrame.refreshComplete();
            }
        });
    }
}
