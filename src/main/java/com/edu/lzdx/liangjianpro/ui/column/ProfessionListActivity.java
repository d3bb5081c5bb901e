/*
 * Shows a paged, filterable list of profession items with pull-to-refresh and load-more, plus two
 * horizontal chip rows for category and sort order. initData reads typeId, then fetches the
 * categories with getProfessionSort and the first page with getList. Tapping a chip changes cateId
 * or sortId and calls getList again. refresh reloads page 0, and loadMoreData appends the next
 * page to the shared list that the ProfessionAdapter shows. Every list request sends page,
 * pageSize, cateId and sortId. Load-more is offered only while the latest page came back with
 * exactly pageSize items.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.edu.lzdx.liangjianpro.bean.ProfessionListBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionSortBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfessionListActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.product_list_view)
    ListView professionListView;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.rv_profession)
    RecyclerView rvProfession;
    @BindView(R.id.ll_profession)
    LinearLayout llProfession;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    /**
     * These error-page views are passed as a group to every ErrorPageView call, which switches
     * between the empty page, the network error page and the hidden state.
     */
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_error_message)
    TextView tv_message;
    @BindView(R.id.tv_error_net)
    TextView tv_net;
    @BindView(R.id.iv_error_img)
    ImageView iv_img;
    @BindView(R.id.iv_error_img_net)
    ImageView iv_img_net;
    /**
     * Zero-based index of the page last requested. getList and refresh set it to 0. loadMoreData
     * increments it before its request and decrements it again when the request fails or the code
     * isn't 200.
     */
    int page;
    /**
     * Items per request. A response with exactly this many items (10) is taken to mean more may
     * follow, and any fewer ends paging.
     */
    int pageSize = 10;
    /**
     * Rows backing adapter. getList replaces this reference with the response's own list, refresh
     * clears and refills it in place, and loadMoreData appends to it.
     */
    List<ProfessionListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Rebuilt on each successful first-page load. loadMoreData only notifies it, so it has to
     * exist before load-more runs.
     */
    ProfessionAdapter adapter;
    /**
     * Sort chip id sent with every list request: 0, 1 or 2 from the three fixed sort entries. It
     * starts at 0, matching the chip that starts selected.
     */
    int sortId = 0;
    /**
     * Category id sent with every list request. 0 is the leading all-categories chip, which starts
     * selected.
     */
    int cateId = 0;


    /**
     * Read from the launching intent's "typeId" extra, with 0 when the extra is absent. It is used
     * only to request the category chips.
     */
    int typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_list);
        // Binding has to come before initView, which dereferences the bound views. initView
        // installs the refresh, load-more and retry handlers before initData starts the first
        // requests.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The second listener is the retry action: it reloads the category chips and then page 0
        // of the list. The first listener does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, v -> {

        }, v -> {
            getProfessionSort();
            refresh();
        });
        // Pulling down reloads page 0 with the current cateId and sortId.
        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // Reaching the list's end fetches the next page, but only while the frame's load-more is
        // enabled.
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
        typeId = getIntent().getIntExtra("typeId", 0);
        getProfessionSort();
        getList();
    }


    // region 获取职业排序
    public void getProfessionSort() {
        // Requests the categories for typeId. A non-null list builds both chip rows, and a null
        // list hides only llSort. A null body or null data changes nothing.
        Interface.GetProfessionSort professionSort = RetrofitManager.getInstance().create(Interface.GetProfessionSort.class);
        Call<ProfessionSortBean> call = professionSort.getProfessionSort(typeId);
        call.enqueue(new Callback<ProfessionSortBean>() {
            @Override
            public void onResponse(Call<ProfessionSortBean> call, Response<ProfessionSortBean> response) {
                ProfessionSortBean professionSortBean = response.body();
                if (professionSortBean != null && professionSortBean.getData() != null) {
                    if (professionSortBean.getData().getList() != null) {
                        llProfession.setVisibility(View.VISIBLE);
                        llSort.setVisibility(View.VISIBLE);
                        final List<ProfessionSortBean.DataBean.ListBean> beanList = professionSortBean.getData().getList();
                        // Chip models are string maps with name, id and state, where state "1"
                        // marks the selected chip. The all-categories entry with id "0" comes
                        // first and starts selected. Example: two server categories give three
                        // maps, with ids "0", then both server ids.
                        final List<HashMap<String, String>> list = new ArrayList<>();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", "全部");
                        map.put("id", "0");
                        map.put("state", "1");
                        list.add(map);
                        for (int i = 0; i < beanList.size(); i++) {
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("name", beanList.get(i).getCateName());
                            map1.put("id", String.valueOf(beanList.get(i).getId()));
                            map1.put("state", "0");
                            list.add(map1);
                        }
                        // A new adapter is built on each call, so a retry replaces the previous
                        // chip row and shows the first chip selected again.
                        final com.edu.lzdx.liangjianpro.ui.live.SortAdapter adapter = new com.edu.lzdx.liangjianpro.ui.live.SortAdapter(ProfessionListActivity.this, list, false);
                        rvProfession.setHasFixedSize(true);
                        rvProfession.setNestedScrollingEnabled(false);
                        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(ProfessionListActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvProfession.setItemAnimator(new DefaultItemAnimator());
                        rvProfession.setLayoutManager(layoutManager);
                        rvProfession.setAdapter(adapter);
                        adapter.setOnItemClickListener(new com.edu.lzdx.liangjianpro.ui.live.SortAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Single selection: clear every state, mark the tapped chip,
                                // redraw, then parse its id into cateId. getList then restarts at
                                // page 0 with the new filter, and sortId is kept.
                                setListStateFalse(list);
                                list.get(position).put("state", "1");
                                adapter.notifyDataSetChanged();
                                cateId = Integer.parseInt(list.get(position).get("id"));

                                getList();


                            }
                        });
                        // 排序
                        final List<HashMap<String, String>> sortList = new ArrayList<>();

                        // The sort chips are fixed. Their ids 0, 1 and 2 are what sortId carries
                        // to the server, and id 0 starts selected to match sortId's initial value.
                        HashMap<String, String> map2 = new HashMap<>();
                        map2.put("name", "默认");
                        map2.put("id", "0");
                        map2.put("state", "1");
                        sortList.add(map2);

                        HashMap<String, String> map3 = new HashMap<>();
                        map3.put("name", "最新");
                        map3.put("id", "1");
                        map3.put("state", "0");
                        sortList.add(map3);

                        HashMap<String, String> map4 = new HashMap<>();
                        map4.put("name", "最热");
                        map4.put("id", "2");
                        map4.put("state", "0");
                        sortList.add(map4);

                        final com.edu.lzdx.liangjianpro.ui.live.SortAdapter adapter2 = new com.edu.lzdx.liangjianpro.ui.live.SortAdapter(ProfessionListActivity.this, sortList, false);
                        FullyLinearLayoutManager layoutManager1 = new FullyLinearLayoutManager(ProfessionListActivity.this);
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvSort.setHasFixedSize(true);
                        rvSort.setNestedScrollingEnabled(false);
                        rvSort.setItemAnimator(new DefaultItemAnimator());
                        rvSort.setLayoutManager(layoutManager1);
                        rvSort.setAdapter(adapter2);
                        adapter2.setOnItemClickListener(new com.edu.lzdx.liangjianpro.ui.live.SortAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Same single-selection pattern as the category row, but the
                                // chosen id goes into sortId. cateId is kept, so both filters
                                // combine in the next request.
                                setListStateFalse(sortList);
                                sortList.get(position).put("state", "1");
                                adapter2.notifyDataSetChanged();
                                sortId = Integer.parseInt(sortList.get(position).get("id"));
                                getList();
                            }
                        });
                    } else {
                        // Only the sort row is hidden; llProfession keeps whatever visibility it
                        // had.
                        llSort.setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored, so the chip rows keep their previous state and visibility.
            @Override
            public void onFailure(Call<ProfessionSortBean> call, Throwable t) {

            }
        });
    }
    // endregion


    // region 设置状态
    public void setListStateFalse(List<HashMap<String, String>> list1) {
        // Writes state "0" into each map in place. The adapters read these same map objects, so
        // callers notify them afterwards.
        for (int i = 0; i < list1.size(); i++) {
            list1.get(i).put("state", "0");
        }
    }
    // endregion

    // region 获取 list 列表信息
    public void getList() {
        // When offline, both chip rows are hidden and the network error page is shown, and no
        // request is sent.
        if (!NetWorkUtils.isConnected(this)) {
            llProfession.setVisibility(View.GONE);
            llSort.setVisibility(View.GONE);
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // Shows the refreshing state. The non-empty and empty-list branches below end it with
        // refreshComplete.
        testListViewFrame.autoRefresh();
        // A filter change always restarts from page 0.
        page = 0;
        Interface.GetProfession profession = RetrofitManager.getInstance().create(Interface.GetProfession.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        Call<ProfessionListBean> call = profession.getProfession(page,pageSize,cateId,sortId);
        call.enqueue(new Callback<ProfessionListBean>() {
            @Override
            public void onResponse(Call<ProfessionListBean> call, Response<ProfessionListBean> response) {
                final ProfessionListBean productsListBean = response.body();
                // 先判断 bean 是否为空
                if (productsListBean != null && productsListBean.getData() != null) {
                    // A non-empty list replaces the shown rows. An empty or null list shows the
                    // empty page instead.
                    if (productsListBean.getData().getList() != null && productsListBean.getData().getList().size() > 0) {
                        ErrorPageView.closeErrorUI(ic_error);
                        // list now refers to the response's own list object, so later load-more
                        // pages are appended to it and refresh clears and refills it.
                        list = productsListBean.getData().getList();
                        adapter = new ProfessionAdapter(ProfessionListActivity.this, list);
                        professionListView.setAdapter(adapter);
                        // The click handler looks rows up by position in this response's list.
                        // Only type 2 and type 3 rows open a screen.
                        professionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                // Only types 2 and 3 set a target class; any other type opens
                                // nothing.
                                switch (productsListBean.getData().getList().get(position).getType()) {
                                    case 2:
                                        intent.setClass(ProfessionListActivity.this, AudioDesignActivity.class);
                                        break;
                                    case 3:
                                        intent.setClass(ProfessionListActivity.this, VideoActivity.class);
                                        break;
                                    default:
                                        return;
                                }
                                // The product id becomes a String by concatenation with "" and is
                                // passed as the "columnId" extra to the chosen detail screen.
                                intent.putExtra("columnId",productsListBean.getData().getList().get(position).getProductId()+"");
                                startActivity(intent);
                            }
                        });
                        testListViewFrame.refreshComplete();
                        // 如果是 10 个，就是可能还有数据，如果数目小于10，代表全部已经加载完
                        if (productsListBean.getData().getList().size() == pageSize) {
                            testListViewFrame.setLoadMoreEnable(true);
                        } else {
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                    } else {
                        // 显示空页面
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        testListViewFrame.refreshComplete();
                    }
                } else {
                    // 显示错误页面
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            }

            @Override
            public void onFailure(Call<ProfessionListBean> call, Throwable t) {
                // 显示错误页面
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });
    }
    // endregion

    // region loadmore 加载更多
    public void loadMoreData() {
        // page is advanced before the request so that it names the page being fetched. For
        // example, after page 0 the first load-more asks for page 1.
        page++;
        Interface.GetProfession getProfession = RetrofitManager.getInstance().create(Interface.GetProfession.class);
        Call<ProfessionListBean> call = getProfession.getProfession(page,pageSize,cateId,sortId);
        call.enqueue(new Callback<ProfessionListBean>() {
            @Override
            public void onResponse(Call<ProfessionListBean> call, Response<ProfessionListBean> response) {
                ProfessionListBean professionListBean = response.body();
                // Unlike getList, this path also requires code 200. Any other code, or a failed
                // request, steps the page back and completes load-more.
                if (professionListBean != null && 200 == professionListBean.getCode()) {
                    if (professionListBean.getData()!=null && professionListBean.getData().getList()!=null){
                        // A short page turns paging off, but its items are still appended.
                        // Example: 4 items after a full first page leave 14 rows and load-more
                        // disabled.
                        if (professionListBean.getData().getList().size()<pageSize){
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                        list.addAll(professionListBean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }else{
                        // Null data or a null list is treated as the end of the list.
                        T.showShort(ProfessionListActivity.this,"没有更多了");
                        testListViewFrame.setLoadMoreEnable(false);
                    }
                    // loadMoreComplete runs on every branch so the footer always leaves its
                    // loading state.
                    testListViewFrame.loadMoreComplete(true);
                } else {
                    page--;
                    testListViewFrame.loadMoreComplete(true);
                }
            }
            @Override
            public void onFailure(Call<ProfessionListBean> call, Throwable t) {
                // Stepping back means the next load-more retries the same page instead of skipping
                // it.
                page--;
                testListViewFrame.loadMoreComplete(true);
            }
        });
    }
    // endregion

    // region 刷新
    public void refresh() {
        // Same offline handling as getList, and no request is sent.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            llProfession.setVisibility(View.GONE);
            llSort.setVisibility(View.GONE);
            return;
        }
        // Refresh always reloads page 0 with the current cateId and sortId.
        page = 0;
        Interface.GetProfession getProfession = RetrofitManager.getInstance().create(Interface.GetProfession.class);
        Call<ProfessionListBean> call = getProfession.getProfession(page,pageSize,cateId,sortId);
        call.enqueue(new Callback<ProfessionListBean>() {
            @Override
            public void onResponse(Call<ProfessionListBean> call, Response<ProfessionListBean> response) {
                ProfessionListBean professionListBean = response.body();
                if (professionListBean != null) {
                    // Unlike getList, a body with a non-200 code or null data counts as an error.
                    // In that case the server's message is shown as a toast.
                    if (200 == professionListBean.getCode() && professionListBean.getData() != null) {
                        if (professionListBean.getData().getList()!= null && professionListBean.getData().getList().size() > 0) {
                            ErrorPageView.closeErrorUI(ic_error);
                            page = 0;
                            // The existing list object is cleared and refilled rather than
                            // replaced, and a fresh adapter is set on it.
                            list.clear();
                            list.addAll(professionListBean.getData().getList());
                            adapter = new ProfessionAdapter(ProfessionListActivity.this, list);
                            professionListView.setAdapter(adapter);


                            testListViewFrame.refreshComplete();
                            // 这里处理是否有更多
                            if (professionListBean.getData().getList().size() == pageSize) {
                                // Load-more is turned on only if it is off; a short first page
                                // turns it off. Example: 10 items enable it, 6 disable it.
                                if (!testListViewFrame.isLoadMoreEnable()) {
                                    testListViewFrame.setLoadMoreEnable(true);
                                }
                            } else {
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                        } else {
                            // 显示空页面
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            testListViewFrame.refreshComplete();
                        }
                    } else {
                        // 返回 code 不是 200 或无数据，显示本次错误提示
                        T.showShort(ProfessionListActivity.this, professionListBean.getMsg());
                        // 同时显示空页面
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        testListViewFrame.refreshComplete();
                    }
                } else {
                    // A null body shows the error page without a toast, because there is no
                    // message to show.
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    testListViewFrame.refreshComplete();
                }
            }
            @Override
            public void onFailure(Call<ProfessionListBean> call, Throwable t) {
                // A failed request shows the error page and ends the refresh state, and leaves
                // list and page as they are.
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                testListViewFrame.refreshComplete();
            }
        });
    }
    // endregion
}
