/*
 * Shows a paged list of columns loaded over Retrofit and filtered by three dropdown popups.
 * onCreate binds the views and wires pull-to-refresh to refresh() and load-more to loadMoreData().
 * It then reads the intent extras and starts two asynchronous requests: getSort() for the filter
 * data and getList() for the first page. The filter bars get click listeners only once the
 * getSort() response arrives. Each popup writes its choice into shared fields (sortId, videoType,
 * sort), which all three list requests send together with typeId, page and pageSize. The shared
 * list field backs the adapter, and load-more appends to it.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.edu.lzdx.liangjianpro.bean.ColumnListBean;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.CateCheckAdapter;
import com.edu.lzdx.liangjianpro.ui.main.TypeAdapter;
import com.edu.lzdx.liangjianpro.utils.AnimationUtil;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColumnListActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cate_1)
    TextView tvCate1;
    @BindView(R.id.iv_cate_1)
    ImageView ivCate1;
    @BindView(R.id.ll_cate_1)
    LinearLayout llCate1;
    @BindView(R.id.tv_cate_2)
    TextView tvCate2;
    @BindView(R.id.iv_cate_2)
    ImageView ivCate2;
    @BindView(R.id.ll_cate_2)
    LinearLayout llCate2;
    @BindView(R.id.tv_cate_3)
    TextView tvCate3;
    @BindView(R.id.iv_cate_3)
    ImageView ivCate3;
    @BindView(R.id.ll_cate_3)
    LinearLayout llCate3;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    @BindView(R.id.column_list_view)
    ListView columnListView;
    /**
     * Built locally and placed at index 0 of list2 each time the first popup opens; its id of 0 is
     * what sortId becomes when the user picks it.
     */
    private SortBean.DataBean.CateBean.CateListBean cateListAllBean;
    /**
     * Hold only the most recently shown popup; each popup method replaces both, and every item
     * click dismisses whichever popupWindow is current at that moment.
     */
    View popupView;

    PopupWindow popupWindow;
    CateCheckAdapter cateCheckAdapter;
    String type = "1";
    /**
     * Page index sent with each list request; getList() and refresh() reset it to 0, and
     * loadMoreData() moves it forward so it tracks the last page loaded.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Index into the server's category list, taken from the "selectedPosition" extra, choosing
     * which top-level category's sub-list the first popup offers.
     */
    int firstSelected = 0;
    /**
     * Position in list2 including the prepended entry, so 0 always means the locally built entry
     * rather than the first server sub-category.
     */
    int secondSelected = 0;
    /**
     * Highlighted positions of the second and third popups, kept across openings so each popup
     * reopens with the current choice marked.
     */
    int typeSelected = 0;
    int sortSelected = 0;
    /**
     * Rows of the first popup; its dismiss listener reads the label from here by secondSelected.
     */
    List<SortBean.DataBean.CateBean.CateListBean> list2 = new ArrayList<>();
    /**
     * Backing list for ColumnAdapter: getList() replaces the reference, refresh() refills it in
     * place, loadMoreData() appends, and item clicks read it by position.
     */
    List<ColumnListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Query parameters sent by every list request; typeId is overwritten in initData() by the
     * "typeId" extra, which falls back to 0 rather than this initializer.
     */
    int typeId = 1;
    int sortId = 0;
    int sort = 1;
    int videoType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        // Binding must come before initView() and initData(), which use the bound views straight
        // away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Pull-to-refresh reloads page 0 with the current filters through refresh().
        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

        });
        testListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as onBackPressed, passing along the flag the launching screen
                // supplied.
                StartMainActivityUtil.start(ColumnListActivity.this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
            }
        });
    }

    private void initData() {
        firstSelected = getIntent().getIntExtra("selectedPosition", 0);
        typeId = getIntent().getIntExtra("typeId", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The locally built entry is created once here and reused by every opening of the first
        // popup.
        cateListAllBean = new SortBean.DataBean.CateBean.CateListBean();
        cateListAllBean.setCateName("全部");
        cateListAllBean.setId(0);

        // Both requests run asynchronously, so the list may show before the filter bars respond to
        // taps.
        getSort();
        getList();
    }

    private void getSort() {
        RetrofitManager.getInstance().create(Interface.GetSort.class)
                .getSort(SpUtils.getInstance(ColumnListActivity.this).getString("token", ""))
                .enqueue(new Callback<SortBean>() {
                    @Override
                    public void onResponse(Call<SortBean> call, Response<SortBean> response) {
                        final SortBean sortBean = response.body();
                        // A null body leaves the filter bars without listeners; each listener
                        // captures this sortBean, so every later popup works from this one
                        // response.
                        if (sortBean != null) {
                            llCate1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Marks the bar as open; the popup's dismiss listener reverts
                                    // the colour and arrow.
                                    tvCate1.setTextColor(Utils.getColor(ColumnListActivity.this, R.color.blue));
                                    ivCate1.setImageResource(R.mipmap.cate_up);
                                    popupCateWindow(sortBean);
                                }
                            });
                            llCate2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvCate2.setTextColor(Utils.getColor(ColumnListActivity.this, R.color.blue));
                                    ivCate2.setImageResource(R.mipmap.cate_up);
                                    popupTypeWindow(sortBean);
                                }
                            });
                            llCate3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvCate3.setTextColor(Utils.getColor(ColumnListActivity.this, R.color.blue));
                                    ivCate3.setImageResource(R.mipmap.cate_up);
                                    popupSortWindow();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<SortBean> call, Throwable t) {
                        T.showShort(ColumnListActivity.this, "请检查网络设置");
                    }
                });
    }

    public void popupCateWindow(SortBean sortBean) {
        // Cleared and rebuilt on each opening so entries don't pile up when the popup is shown
        // again.
        list2.clear();
        popupView = getLayoutInflater().inflate(R.layout.one_sort_popupwindow, null);
        RecyclerView rvFirstCate = (RecyclerView) popupView.findViewById(R.id.rv_first_cate);
        list2.add(cateListAllBean);
        // Sub-categories of the category at firstSelected follow the prepended entry; with
        // firstSelected 2 and three sub-categories, list2 holds four rows and position 1 is that
        // category's first sub-category.
        list2.addAll(sortBean.getData().getCate().get(firstSelected).getCateList());
        cateCheckAdapter = new CateCheckAdapter(ColumnListActivity.this, list2, secondSelected);
        rvFirstCate.setLayoutManager(new LinearLayoutManager(this));
        rvFirstCate.setAdapter(cateCheckAdapter);
        cateCheckAdapter.setOnItemClickListener(new CateCheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes list2 directly, so sortId becomes the chosen
                // sub-category's id, or 0 for the prepended entry.
                secondSelected = position;
                cateCheckAdapter.setPosition(secondSelected);
                cateCheckAdapter.notifyDataSetChanged();
                sortId = list2.get(secondSelected).getId();
                L.d("first:" + firstSelected + "   second:" + secondSelected);
                // The query starts before the dismiss; the dismiss listener then relabels the bar
                // from list2.
                getList();
                popupWindow.dismiss();
            }
        });

        // Full screen width and a fixed 216 dp height; focusable and outside-touchable, so a touch
        // outside also closes it and fires the dismiss listener.
        int popWidth = DensityUtil.getScreenWidth(ColumnListActivity.this);
        int popHeight = DensityUtil.dip2px(ColumnListActivity.this, 216);
        popupWindow = new PopupWindow(popupView, popWidth, popHeight, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // Vertical offset of 105 + 4 = 109 dp, converted to pixels, places the popup below the
        // header and filter bars.
        int yoff = DensityUtil.dip2px(ColumnListActivity.this, (105 + 4));

        Animation animation = AnimationUtil.createInAnimation(ColumnListActivity.this, 0);
        popupWindow.getContentView().startAnimation(animation);
        // With TOP | LEFT gravity, x 0 and y yoff count from the window's top-left corner; the
        // anchor view only supplies the window.
        popupWindow.showAtLocation(testListViewFrame, Gravity.TOP | Gravity.LEFT, 0, yoff);

        // Runs on every dismissal, whether by item click or outside touch, so closing without a
        // choice restores the previous label; since secondSelected starts at 0, the first close
        // shows the prepended entry's name.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCate1.setTextColor(Utils.getColor(ColumnListActivity.this, R.color.text_gay_color));
                ivCate1.setImageResource(R.mipmap.cate_down);

                tvCate1.setText(list2.get(secondSelected).getCateName());
            }
        });
    }

    public void popupTypeWindow(final SortBean sortBean) {
        popupView = getLayoutInflater().inflate(R.layout.one_sort_popupwindow, null);
        RecyclerView rvFirstCate = (RecyclerView) popupView.findViewById(R.id.rv_first_cate);
        // The type list from the server is shown as is, with typeSelected highlighted.
        final TypeAdapter oneSortAdapter = new TypeAdapter(ColumnListActivity.this, sortBean.getData().getType(), typeSelected);
        rvFirstCate.setLayoutManager(new LinearLayoutManager(this));
        rvFirstCate.setAdapter(oneSortAdapter);
        oneSortAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                typeSelected = position;
                oneSortAdapter.setPosition(typeSelected);
                oneSortAdapter.notifyDataSetChanged();
                // videoType takes the chosen entry's own type field, not its position, so the
                // server's values reach the request unchanged.
                videoType = sortBean.getData().getType().get(typeSelected).getType();
                // Dismissing before the query still relabels the bar, because the dismiss listener
                // reads typeSelected, which has already been updated.
                popupWindow.dismiss();
                getList();
            }
        });

        int popWidth = DensityUtil.getScreenWidth(ColumnListActivity.this);
        int popHeight = DensityUtil.dip2px(ColumnListActivity.this, 216);
        popupWindow = new PopupWindow(popupView, popWidth, popHeight, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        int yoff = DensityUtil.dip2px(ColumnListActivity.this, (105 + 4));
        Animation animation = AnimationUtil.createInAnimation(ColumnListActivity.this, 0);
        popupWindow.getContentView().startAnimation(animation);
        popupWindow.showAtLocation(testListViewFrame, Gravity.TOP | Gravity.LEFT, 0, yoff);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCate2.setTextColor(Utils.getColor(ColumnListActivity.this, R.color.text_gay_color));
                ivCate2.setImageResource(R.mipmap.cate_down);

                // Label comes from the same captured server list, indexed by the current
                // typeSelected.
                tvCate2.setText(sortBean.getData().getType().get(typeSelected).getName());
            }
        });
    }

    public void popupSortWindow() {
        popupView = getLayoutInflater().inflate(R.layout.one_sort_popupwindow, null);
        RecyclerView rvFirstCate = (RecyclerView) popupView.findViewById(R.id.rv_first_cate);
        // Sort options are built locally; their order fixes the mapping, position 0 carrying type
        // 1 and position 1 carrying type 0.
        final List<SortBean.DataBean.TypeBean> typeBeanList = new ArrayList<>();
        SortBean.DataBean.TypeBean typeBean1 = new SortBean.DataBean.TypeBean();
        typeBean1.setName("最热");
        typeBean1.setType(1);

        SortBean.DataBean.TypeBean typeBean2 = new SortBean.DataBean.TypeBean();
        typeBean2.setName("最新");
        typeBean2.setType(0);

        typeBeanList.add(typeBean1);
        typeBeanList.add(typeBean2);

        // sortSelected starts at 0, so the first option is marked, matching sort's initial value
        // of 1.
        final TypeAdapter oneSortAdapter = new TypeAdapter(ColumnListActivity.this, typeBeanList, sortSelected);
        rvFirstCate.setLayoutManager(new LinearLayoutManager(this));
        rvFirstCate.setAdapter(oneSortAdapter);
        oneSortAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sortSelected = position;
                oneSortAdapter.setPosition(sortSelected);
                oneSortAdapter.notifyDataSetChanged();
                // The chosen item's type value, 1 or 0, is sent as sort.
                sort = typeBeanList.get(sortSelected).getType();
                getList();
                popupWindow.dismiss();
            }
        });

        int popWidth = DensityUtil.getScreenWidth(ColumnListActivity.this);
        int popHeight = DensityUtil.dip2px(ColumnListActivity.this, 216);
        popupWindow = new PopupWindow(popupView, popWidth, popHeight, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        int yoff = DensityUtil.dip2px(ColumnListActivity.this, (105 + 4));
        Animation animation = AnimationUtil.createInAnimation(ColumnListActivity.this, 0);
        popupWindow.getContentView().startAnimation(animation);
        popupWindow.showAtLocation(testListViewFrame, Gravity.TOP | Gravity.LEFT, 0, yoff);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCate3.setTextColor(Utils.getColor(ColumnListActivity.this, R.color.text_gay_color));
                ivCate3.setImageResource(R.mipmap.cate_down);

                // The label is taken from this popup's local list, which the closure keeps alive
                // after the method returns.
                tvCate3.setText(typeBeanList.get(sortSelected).getName());
            }
        });
    }

    public void getList() {
        // Shows the refreshing state, and resetting page to 0 makes any filter change restart
        // paging from the first page.
        testListViewFrame.autoRefresh();
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetColumnList.class)
                .getColumnList(SpUtils.getInstance(ColumnListActivity.this).getString("token", ""), typeId, sortId, page, pageSize, sort, videoType)
                .enqueue(new Callback<ColumnListBean>() {
                    @Override
                    public void onResponse(Call<ColumnListBean> call, Response<ColumnListBean> response) {
                        ColumnListBean bean = response.body();
                        // Old rows are cleared and the adapter notified before the body is
                        // checked, so stale results disappear even when the response carries
                        // nothing.
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (bean != null) {
                            if (null != bean.getData()) {
                                if (bean.getData().getList() != null) {
                                    // The response list becomes the shared list and a new adapter
                                    // wraps it; loadMoreData() later appends into this same list
                                    // object.
                                    list = bean.getData().getList();
                                    adapter = new ColumnAdapter(ColumnListActivity.this, list);
                                    columnListView.setAdapter(adapter);

                                    // Only rows of type 2 (audio screen) or 3 (video screen) open
                                    // anything; any other type returns without starting an
                                    // activity.
                                    columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent();
                                            switch (list.get(position).getType()) {
                                                case 2:
                                                    intent.setClass(ColumnListActivity.this, AudioDesignActivity.class);
                                                    break;
                                                case 3:
                                                    intent.setClass(ColumnListActivity.this, VideoActivity.class);
                                                    break;
                                                default:
                                                    return;
                                            }
                                            // The id is sent as a string, e.g. id 57 becomes "57".
                                            intent.putExtra("columnId", "" + list.get(position).getId());
                                            startActivity(intent);

                                        }
                                    });

                                    testListViewFrame.refreshComplete();
                                    // Load-more is offered only after a full page: 10 rows with
                                    // pageSize 10 enables it, 7 rows disables it.
                                    if (bean.getData().getList().size() == pageSize) {
                                        testListViewFrame.setLoadMoreEnable(true);
                                    } else {
                                        testListViewFrame.setLoadMoreEnable(false);
                                    }
                                } else {
                                    // With no list in the data, notifying shows the already
                                    // cleared list as empty.
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    testListViewFrame.refreshComplete();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                testListViewFrame.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ColumnListBean> call, Throwable t) {

                    }
                });

    }

    /**
     * Stays null until the first list response that carries rows; getList() checks for null before
     * notifying.
     */
    ColumnAdapter adapter;

    public void loadMoreData() {
        // The page advances before the request and steps back on any failure, so a retry asks for
        // the same page: after page 0, load-more asks for 1, and a failure returns page to 0.
        page = page + 1;
        RetrofitManager.getInstance().create(Interface.GetColumnList.class)
                .getColumnList(SpUtils.getInstance(ColumnListActivity.this).getString("token", ""), typeId, sortId, page, pageSize, sort, videoType)
                .enqueue(new Callback<ColumnListBean>() {
                    @Override
                    public void onResponse(Call<ColumnListBean> call, Response<ColumnListBean> response) {
                        ColumnListBean loadMoreBean = response.body();
                        // A null body or a code other than 200, like a failed request, steps the
                        // page back and completes load-more.
                        if (loadMoreBean != null && 200 == loadMoreBean.getCode()) {
                            if (loadMoreBean.getData() != null) {
                                if (loadMoreBean.getData().getList() != null) {
                                    // A short page, e.g. 4 rows when pageSize is 10, turns
                                    // load-more off but its rows are still appended.
                                    if (loadMoreBean.getData().getList().size() < pageSize) {
                                        testListViewFrame.setLoadMoreEnable(false);
                                    }
                                    list.addAll(loadMoreBean.getData().getList());
                                    // Notifying works because list is the same object the adapter
                                    // was built with.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // No list in the data is treated as the end of the results.
                                    T.showShort(ColumnListActivity.this, "没有更多了");
                                    testListViewFrame.setLoadMoreEnable(false);
                                }

                            } else {
                                T.showShort(ColumnListActivity.this, "没有更多了");
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                            // Ends the load-more state after each successful response, whatever it
                            // contained.
                            testListViewFrame.loadMoreComplete(true);
                        } else {
                            page = page - 1;
                            testListViewFrame.loadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ColumnListBean> call, Throwable t) {
                        page = page - 1;
                        testListViewFrame.loadMoreComplete(true);
                    }
                });

    }

    public void refresh() {
        // Pull-to-refresh always restarts at page 0 with the current filter fields.
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetColumnList.class)
                .getColumnList(SpUtils.getInstance(ColumnListActivity.this).getString("token", ""), typeId, sortId, page, pageSize, sort, videoType)
                .enqueue(new Callback<ColumnListBean>() {
                    @Override
                    public void onResponse(Call<ColumnListBean> call, Response<ColumnListBean> response) {
                        ColumnListBean refreshBean = response.body();
                        // Unlike getList(), this path also requires a code of 200 before touching
                        // the list.
                        if (refreshBean != null && 200 == refreshBean.getCode()) {
                            if (refreshBean.getData() != null && refreshBean.getData().getList() != null) {
                                page = 0;
                                // The list is refilled in place, so the reference the item click
                                // listeners read stays valid.
                                list.clear();
                                list.addAll(refreshBean.getData().getList());
                                adapter = new ColumnAdapter(ColumnListActivity.this, list);
                                columnListView.setAdapter(adapter);

                                columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent();
                                        switch (list.get(position).getType()) {
                                            case 2:
                                                intent.setClass(ColumnListActivity.this, AudioDesignActivity.class);
                                                break;
                                            case 3:
                                                intent.setClass(ColumnListActivity.this, VideoActivity.class);
                                                break;
                                            default:
                                                return;
                                        }
                                        intent.putExtra("columnId", "" + list.get(position).getId());
                                        startActivity(intent);

                                    }
                                });

                                testListViewFrame.refreshComplete();
                                if (refreshBean.getData().getList().size() == pageSize) {
                                    // A full page turns load-more back on if an earlier short page
                                    // had turned it off.
                                    if (!testListViewFrame.isLoadMoreEnable()) {
                                        testListViewFrame.setLoadMoreEnable(true);
                                    }
                                } else {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                            } else {
                                // Valid response but no rows: only the refresh state ends, and the
                                // current rows stay on screen.
                                testListViewFrame.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ColumnListBean> call, Throwable t) {
                        // Ends the refresh state so the pull indicator doesn't stay up after a
                        // network failure.
                        testListViewFrame.refreshComplete();
                        T.showShort(ColumnListActivity.this, "请检查网络设置");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity before the main screen is started with the
        // welcome flag.
        super.onBackPressed();
        StartMainActivityUtil.start(this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
    }
}
