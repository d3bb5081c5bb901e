/*
 * Shows a paged list of tasks of one type, loaded over Retrofit, with pull-to-refresh and
 * load-more on a PtrClassicFrameLayout. The type comes from the arguments bundle, and page and
 * pageSize pick which slice the server returns. getList loads the first page when the activity is
 * created. refresh reloads page 0 and rebuilds the adapter. loadMoreData moves page forward,
 * appends the reply to the shared list and moves page back when the request fails. All three
 * requests send the token, userId and staffId read through SpUtils, and load-more is only offered
 * after a page came back full.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.edu.lzdx.liangjianpro.bean.TaskBean;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskFragment extends Fragment {

    /**
     * Task type read from the "type" argument and sent as the last parameter of every getTaskList
     * request.
     */
    int type;

    @BindView(R.id.task_list_view)
    ListView taskListView;

    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    /**
     * Built by getList or refresh over the same list object that loadMoreData appends to, so
     * notifyDataSetChanged there shows the new rows.
     */
    TaskAdapter adapter;
    /**
     * A reply holding exactly this many items is taken to mean another page may follow.
     */
    int pageSize = 10;
    /**
     * Zero-based page index sent to the server; getList and refresh reset it to 0, and
     * loadMoreData raises it before its request and lowers it again on failure.
     */
    int page;
    /**
     * Rows shown by the adapter; refresh clears and refills this same instance, while getList
     * replaces it with the reply's own list.
     */
    List<TaskBean.DataBean.ListBean> list = new ArrayList<>();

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        // Fills the @BindView fields from the inflated layout; initView relies on them being set.
        // The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // The bundle must not be null here; getInt gives 0 when the "type" key is absent.
        type = bundle.getInt("type");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Handlers are attached before initData so that the first load already has refresh and
        // load-more wired up.
        initView();
        initData();

    }


    private void initView() {

        // The second listener calls refresh, so the retry action on the error page reloads page 0;
        // the first listener does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img,
                getContext(), 6, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refresh();
                    }
                });

        // Pulling the list down runs refresh, which reloads from page 0.
        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        // Reaching the end of the list with load-more enabled runs loadMoreData.
        testListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override

            public void loadMore() {
                loadMoreData();
            }
        });
    }


    private void initData() {
        getList();

    }



    public void getList() {
        // Shows the refresh indicator while the first page loads; the callback below ends it with
        // refreshComplete.
        testListViewFrame.autoRefresh();
        page = 0;
        RetrofitManager.getInstance()
                .create(Interface.GetTaskList.class)
                .getTaskList(SpUtils.getInstance(getActivity()).getString("token", ""), SpUtils.getInstance(getActivity()).getInt("userId", 0),SpUtils.getInstance(getActivity()).getString("staffId", ""), page, pageSize, type)
                .enqueue(new Callback<TaskBean>() {
                    @Override
                    public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {

                        final TaskBean productsListBean = response.body();
                        // Unlike refresh, the reply code is not checked here; any body that
                        // carries data is accepted.
                        if (productsListBean != null && productsListBean.getData() != null) {
                            if (productsListBean.getData().getList() != null && productsListBean.getData().getList().size() > 0) {
                                // list now refers to the reply's list, and later loadMoreData
                                // calls append into that object.
                                list = productsListBean.getData().getList();
                                adapter = new TaskAdapter(getActivity(), list);
                                taskListView.setAdapter(adapter);
                                // A tap opens TaskDetailActivity with the row's planId passed as
                                // the "taskId" extra.
                                taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                                        intent.putExtra("taskId",productsListBean.getData().getList().get(position).getPlanId());
                                        startActivity(intent);
                                    }
                                });
                                testListViewFrame.refreshComplete();
                                // With pageSize 10, a reply of 10 items enables load-more, while 7
                                // items disables it because that page was the last.
                                if (productsListBean.getData().getList().size() == pageSize) {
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
                    public void onFailure(Call<TaskBean> call, Throwable t) {
                    }
                });

    }

    public void loadMoreData() {
        // Offline: shows the network error page and ends the load-more state without touching
        // page, so the next attempt asks for the same page.
        if (!NetWorkUtils.isConnected(getContext())) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            testListViewFrame.loadMoreComplete(true);
            return;
        }
        // Raised before the request, so page 0 becomes 1 and the server is asked for the second
        // page.
        page++;
        RetrofitManager.getInstance()
                .create(Interface.GetTaskList.class)
                .getTaskList(SpUtils.getInstance(getActivity()).getString("token", ""), SpUtils.getInstance(getActivity()).getInt("userId", 0),SpUtils.getInstance(getActivity()).getString("staffId", ""), page, pageSize, type)
                .enqueue(new Callback<TaskBean>() {
                    @Override
                    public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {
                        TaskBean bean = response.body();
                        // Only replies with code 200 change the list.
                        if (bean != null && 200 == bean.getCode()) {
                            if (bean.getData() != null && bean.getData().getList() != null) {
                                // A short page, for example 4 items when 10 were asked for, is
                                // still appended but turns further loading off.
                                if (bean.getData().getList().size() < pageSize) {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                                list.addAll(bean.getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                // A 200 reply without a list shows a short toast and stops further
                                // load-more.
                                T.showShort(getActivity(), "没有更多了");
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                            testListViewFrame.loadMoreComplete(true);
                        } else {
                            // Undoes the earlier page++ so the next load-more asks for the same
                            // page again.
                            page--;
                            testListViewFrame.loadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskBean> call, Throwable t) {
                        // A failed request also rolls page back, keeping it equal to the last page
                        // actually appended.
                        page--;
                        testListViewFrame.loadMoreComplete(true);
                    }
                });

    }

    public void refresh() {

        // Offline: shows the network error page and stops the spinner before any request is made.
        if (!NetWorkUtils.isConnected(getContext())) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            testListViewFrame.refreshComplete();
            return;
        }
        // Refresh always starts again from the first page.
        page = 0;

        RetrofitManager.getInstance()
                .create(Interface.GetTaskList.class)
                .getTaskList(SpUtils.getInstance(getActivity()).getString("token", ""), SpUtils.getInstance(getActivity()).getInt("userId", 0),SpUtils.getInstance(getActivity()).getString("staffId", ""), page, pageSize, type)
                .enqueue(new Callback<TaskBean>() {
                    @Override
                    public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {
                        final TaskBean bean = response.body();
                        if (bean != null) {
                            // The rows are replaced only when the reply code is 200 and data is
                            // present; anything else shows the error page.
                            if (200 == bean.getCode() && bean.getData() != null) {
                                if (bean.getData().getList() != null) {
                                    ErrorPageView.closeErrorUI(ic_error);
                                    page = 0;
                                    // clear plus addAll keeps the same list instance, so a later
                                    // loadMoreData appends to the list this new adapter displays.
                                    list.clear();
                                    list.addAll(bean.getData().getList());
                                    adapter = new TaskAdapter(getActivity(), list);
                                    taskListView.setAdapter(adapter);
                                    testListViewFrame.refreshComplete();
                                    // A full first page turns load-more on, and any shorter page
                                    // turns it off.
                                    if (bean.getData().getList().size() == pageSize) {
                                        if (!testListViewFrame.isLoadMoreEnable()) {
                                            testListViewFrame.setLoadMoreEnable(true);
                                        }
                                    } else {
                                        testListViewFrame.setLoadMoreEnable(false);
                                    }
                                } else {
                                    testListViewFrame.refreshComplete();
                                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                                }
                            } else {
                                // On a non-200 code the server's message is shown as a toast
                                // before the error page appears.
                                T.showShort(getContext(), bean.getMsg());
                                testListViewFrame.refreshComplete();
                                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            }
                        } else {
                            testListViewFrame.refreshComplete();
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskBean> call, Throwable t) {
                        // Network or parsing failure: the spinner stops and the error page, with
                        // its retry action, is shown.
                        testListViewFrame.refreshComplete();
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
