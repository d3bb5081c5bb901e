/*
 * Shows one category's columns in a pull-to-refresh ListView, fetched page by page with the stored
 * token, the sortId argument, a zero-based page index, a page size of 50 and a sort string.
 * getList stores a new order and loads page 0. refresh reloads page 0 into the same list.
 * loadMoreData appends the next page. All three share page, list and adapter. Tapping a row opens
 * AudioActivity for type 2 or ColumnDetailActivity for type 3 and passes the row id as columnId;
 * other types do nothing. Load more stays on only while the newest page came back full.
 */
package com.edu.lzdx.liangjianpro.ui.column.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.edu.lzdx.liangjianpro.bean.ColumnListBean;
import com.edu.lzdx.liangjianpro.ui.column.AudioActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnAdapter;
import com.edu.lzdx.liangjianpro.ui.column.ColumnDetailActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SortColumnFragment extends Fragment {


    static final String TYPE = "1";
    @BindView(R.id.column_list_view)
    ListView columnListView;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    ColumnAdapter adapter;
    /**
     * Zero-based index of the page last requested. loadMoreData raises it before its call and
     * lowers it again on a bad code or failure, so the next attempt asks for the same page.
     */
    int page;
    /**
     * A page of exactly this many rows means more may follow. For example, 50 rows keep load more
     * on, while 37 rows turn it off.
     */
    int pageSize = 50;
    /**
     * Sent with every request. getList replaces it, and refresh and loadMoreData reuse whatever
     * value it holds.
     */
    String sort = "1";


    /**
     * Assigned only in setArguments and sent as is with each request, so it stays null if no
     * arguments were handed over.
     */
    private String sortId;
    /**
     * Backing list shared with the adapter and read by the row click listeners when a row is
     * tapped. getList swaps in the response's own list, while refresh and loadMoreData change it
     * in place.
     */
    List<ColumnListBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Needs a non-null bundle. sortId is read here, when the bundle is handed over, and a bundle
     * without the sortId key leaves it null.
     */
    public void setArguments(Bundle argument) {
        super.setArguments(argument);
        sortId = argument.getString("sortId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the two @BindView fields from this layout, and every method below that
        // touches them relies on this having run.
        View view = inflater.inflate(R.layout.fragment_sort_column, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handlers are attached before the first load, so a pull or a load-more gesture during it
        // reaches refresh or loadMoreData.
        initView();
        initData();
    }

    private void initView() {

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
    }

    private void initData() {

        // The first load uses the current sort field, which starts as "1".
        getList(sort);
    }


    public void getList(String sort) {
        // Stored first so that refresh and loadMoreData, which read the field rather than a
        // parameter, request the same order.
        this.sort = sort;
        testListViewFrame.autoRefresh();
        // Resetting the page here makes a later load more ask for page 1.
        page = 0;
        // The token is read from SpUtils on every call, so a token saved later is picked up by the
        // next request.
        RetrofitManager.getInstance().create(Interface.GetColumnList.class).getColumnList(SpUtils.getInstance(getActivity()).getString("token", ""), sortId, page, pageSize, this.sort).
                enqueue(new Callback<ColumnListBean>() {
                    @Override
                    public void onResponse(Call<ColumnListBean> call, Response<ColumnListBean> response) {
                        ColumnListBean bean = response.body();
                        // Any body with a non-null list is shown, whatever its code field holds.
                        if (bean != null) {
                            if (bean.getData() != null && bean.getData().getList() != null) {
                                // The response's list object becomes the backing list, so later
                                // appends and clears act on it directly.
                                list = bean.getData().getList();
                                adapter = new ColumnAdapter(getActivity(), list);
                                columnListView.setAdapter(adapter);
                                // The listener reads the list field at tap time, so rows appended
                                // by loadMoreData map to their positions.
                                columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent();
                                        switch (list.get(position).getType()) {
                                            case 2:
                                                intent.setClass(getActivity(), AudioActivity.class);
                                                break;
                                            case 3:
                                                intent.setClass(getActivity(), ColumnDetailActivity.class);
                                                break;
                                            default:
                                                return;
                                        }
                                        // The id is sent as a string extra; for example, id 15 is
                                        // passed as "15".
                                        intent.putExtra("columnId", "" + list.get(position).getId());
                                        startActivity(intent);
                                    }
                                });
                                testListViewFrame.refreshComplete();
                                // Compares the raw response size with pageSize. A full page of 50
                                // enables the footer, and any shorter page disables it.
                                if (bean.getData().getList().size() == pageSize) {
                                    testListViewFrame.setLoadMoreEnable(true);
                                } else {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                            } else {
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
     * 加载更多
     */
    public void loadMoreData() {
        // Raised before the request. From page 0 the call asks for page 1; if it fails, page drops
        // back to 0 and the next attempt asks for page 1 again.
        page++;
        RetrofitManager.getInstance().create(Interface.GetColumnList.class).getColumnList(SpUtils.getInstance(getActivity()).getString("token", ""), sortId, page, pageSize, sort).
                enqueue(new Callback<ColumnListBean>() {
                    @Override
                    public void onResponse(Call<ColumnListBean> call, Response<ColumnListBean> response) {
                        ColumnListBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        // Any other code, like a failed request, steps the page back and
                        // completes load-more.
                        if (200 == bean.getCode()) {
                            if (bean.getData() != null) {
                                // A short page, for example 20 of 50, is treated as the last one.
                                // Load more turns off, but its rows are still appended.
                                if (bean.getData().getList().size() < pageSize) {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                                list.addAll(bean.getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                T.showShort(getActivity(), "\u6ca1\u6709\u66f4\u591a\u4e86");
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                            // Completes the footer in both branches of the 200 case.
                            testListViewFrame.loadMoreComplete(true);
                        } else {
                            page--;
                            testListViewFrame.loadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ColumnListBean> call, Throwable t) {
                        page--;
                        testListViewFrame.loadMoreComplete(true);
                    }
                });
    }


    /**
     * Reloads page 0 with the current sortId and sort; the pull handler set in initView calls it.
     */
    public void refresh() {

        // Reset before the call and again on success, so a load more that follows asks for page 1.
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetColumnList.class).getColumnList(SpUtils.getInstance(getActivity()).getString("token", ""), sortId, page, pageSize, sort).
                enqueue(new Callback<ColumnListBean>() {
                    @Override
                    public void onResponse(Call<ColumnListBean> call, Response<ColumnListBean> response) {
                        ColumnListBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        if (200 == bean.getCode()) {
                            if (bean.getData() != null && bean.getData().getList() != null) {
                                page = 0;
                                // Cleared and refilled in place, so the list object the click
                                // listeners read stays the same.
                                list.clear();
                                list.addAll(bean.getData().getList());

                                // A fresh adapter is set each time, which redraws the list view
                                // from the reloaded rows.
                                adapter = new ColumnAdapter(getActivity(), list);
                                columnListView.setAdapter(adapter);
                                columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent();
                                        switch (list.get(position).getType()) {
                                            case 2:
                                                intent.setClass(getActivity(), AudioActivity.class);
                                                break;
                                            case 3:
                                                intent.setClass(getActivity(), ColumnDetailActivity.class);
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
                                    // Only switched on when it is currently off, so an already
                                    // enabled footer is not set again.
                                    if (!testListViewFrame.isLoadMoreEnable()) {
                                        testListViewFrame.setLoadMoreEnable(true);
                                    }
                                } else {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                            } else {
                                testListViewFrame.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ColumnListBean> call, Throwable t) {
                        // On a network failure the header is closed and a message is shown, and
                        // the current rows stay as they were.
                        testListViewFrame.refreshComplete();
                        T.showShort(getActivity(), "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Returns the order last passed to getList, or "1" if getList has not run yet.
     */
    public String getSort() {
        return sort;
    }
}
