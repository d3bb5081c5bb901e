/*
 * Shows one category's header details and a paged list of its courses, and opens an audio or video
 * screen when a course is tapped. onCreate binds the views and wires the back button,
 * pull-to-refresh and load-more, then initData reads the category id and fires getDetail and
 * getList. getList and refresh both load page 0 and rebuild the adapter over the shared list
 * field. loadMoreData appends later pages to that same list and only notifies the adapter. All
 * three share page and pageSize, and load-more stays on only while the server keeps returning full
 * pages.
 */
package com.edu.lzdx.liangjianpro.ui.branch;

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
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.BranchClassBean;
import com.edu.lzdx.liangjianpro.bean.BranchDetailBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.des_tv)
    TextView desTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.class_list_view)
    ListView classListView;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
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
     * Category id from the intent extra "branchId", 0 when absent; every detail and list request
     * sends it.
     */
    int branchId;
    /**
     * Each successful first-page load creates a new instance, and loadMoreData notifies whichever
     * one was made last.
     */
    BranchClassAdapter adapter;
    /**
     * Zero-based page index: getList and refresh reset it to 0, loadMoreData advances it and steps
     * it back when that request does not succeed.
     */
    int page;
    /**
     * Sent as the page size and also used to decide whether more pages exist: a page of exactly 10
     * items keeps load-more on, and a shorter one turns it off.
     */
    int pageSize = 10;
    /**
     * Backing list for the adapter, cleared and refilled on a first-page load and appended to by
     * load-more; both click listeners index into it by position.
     */
    List<BranchClassBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_detail);
        // Binding has to follow setContentView so the annotated fields resolve before initView
        // uses them.
        ButterKnife.bind(this);
        initView();
        // Data loading comes after initView so the error page and the list frame's handlers are
        // wired before any response arrives.
        initData();

    }

    private void initView() {
        // The error page's retry action runs refresh; the other callback does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, view -> {
        }, view -> refresh());

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pulling down reloads from page 0 through refresh.
        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // Reaching the end of the list fetches the next page while load-more is enabled.
        testListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
    }

    private void initData() {
        branchId = getIntent().getIntExtra("branchId", 0);
        getDetail();
        getList();
    }


    /**
     * Fills the header with the product count plus a fixed suffix, the subtitle, the name, and the
     * cover image through Glide. A body with null data shows a short toast, while a null body or a
     * failed request leaves the header as it was.
     */
    public void getDetail() {
        RetrofitManager.getInstance().create(Interface.GetBranchDetail.class).getBranchDetail(branchId).enqueue(new Callback<BranchDetailBean>() {
            @Override
            public void onResponse(Call<BranchDetailBean> call, Response<BranchDetailBean> response) {
                BranchDetailBean branchClassBean = response.body();
                if (branchClassBean != null) {
                    if (branchClassBean.getData() != null) {
                        BranchDetailBean.DataBean dataBean = branchClassBean.getData();
                        tvNum.setText(dataBean.getProductNum() + "门课");
                        desTv.setText(dataBean.getSubTitle());
                        nameTv.setText(dataBean.getCateName());
                        GlideManager.getInstance().glideLoad(BranchDetailActivity.this, dataBean.getFaceImg(), iconIv);
                    } else {
                        T.showShort(BranchDetailActivity.this, "请检查网络设置");
                    }
                }
            }

            @Override
            public void onFailure(Call<BranchDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Initial load of page 0. With no connection it shows the network error page and sends
     * nothing. Unlike refresh it does not check the response code, so any non-empty list is shown.
     * For example, 10 items enable load-more, 6 disable it, and an empty list shows the error
     * page.
     */
    public void getList() {
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // autoRefresh puts the frame into its refreshing state before the request; refreshComplete
        // ends that state in the success and empty-list branches.
        testListViewFrame.autoRefresh();
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetBranchClass.class).getBranchClass(SpUtils.getInstance(this).getString("token", ""), page, pageSize, branchId).enqueue(new Callback<BranchClassBean>() {
            @Override
            public void onResponse(Call<BranchClassBean> call, Response<BranchClassBean> response) {
                BranchClassBean branchClassBean = response.body();
                if (branchClassBean != null) {
                    if (branchClassBean.getData() != null) {
                        if (branchClassBean.getData().getList() != null && branchClassBean.getData().getList().size() > 0) {
                            ErrorPageView.closeErrorUI(ic_error);
                            list.clear();
                            list.addAll(branchClassBean.getData().getList());
                            // The new adapter wraps the same list object, so pages that
                            // loadMoreData appends appear once this adapter is notified.
                            adapter = new BranchClassAdapter(BranchDetailActivity.this, list);
                            classListView.setAdapter(adapter);
                            classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    // Type 2 opens the audio screen and type 3 the video screen;
                                    // any other type returns without starting anything.
                                    switch (list.get(position).getType()) {
                                        case 2:
                                            intent.setClass(BranchDetailActivity.this, AudioDesignActivity.class);
                                            break;
                                        case 3:
                                            intent.setClass(BranchDetailActivity.this, VideoActivity.class);
                                            break;
                                        default:
                                            return;
                                    }
                                    // The product id is passed as a String extra named "columnId",
                                    // so the receiving screen reads a string, not an int.
                                    intent.putExtra("columnId", "" + list.get(position).getProductId());
                                    startActivity(intent);
                                }
                            });
                            testListViewFrame.refreshComplete();

                            if (branchClassBean.getData().getList().size() == pageSize) {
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
                } else {
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            }

            @Override
            public void onFailure(Call<BranchClassBean> call, Throwable t) {
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });
    }

    /**
     * Requests the next page and appends it to the current list. For example, after page 0 the
     * first call asks for page 1. Only a body whose code is 200 is applied; another code or a failed
     * request steps the page back.
     */
    public void loadMoreData() {
        // The page is advanced before the request so the call asks for the next page; the non-200
        // and failure paths undo this, so the next attempt asks for the same page again.
        page++;
        RetrofitManager.getInstance().create(Interface.GetBranchClass.class).getBranchClass(SpUtils.getInstance(this).getString("token", ""), page, pageSize, branchId).enqueue(new Callback<BranchClassBean>() {
            @Override
            public void onResponse(Call<BranchClassBean> call, Response<BranchClassBean> response) {
                BranchClassBean subjectRequestBean = response.body();
                if (subjectRequestBean != null) {
                    if (200 == subjectRequestBean.getCode()) {
                        if (subjectRequestBean.getData() != null) {
                            // A short page marks the end: with pageSize 10, a page of 4 items is
                            // still appended, but load-more turns off.
                            if (subjectRequestBean.getData().getList().size() < pageSize) {
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                            list.addAll(subjectRequestBean.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Null data is treated as no further pages, so a toast is shown and
                            // load-more is disabled.
                            T.showShort(BranchDetailActivity.this, "没有更多了");
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                        // loadMoreComplete runs on every code-200 path and on the error paths so
                        // the footer leaves its loading state.
                        testListViewFrame.loadMoreComplete(true);
                    } else {
                        page--;
                        testListViewFrame.loadMoreComplete(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BranchClassBean> call, Throwable t) {
                page--;
                testListViewFrame.loadMoreComplete(true);
            }
        });
    }

    /**
     * Reloads page 0 from pull-to-refresh or the error page's retry. It needs a body whose code is
     * 200 and a non-empty list. It then replaces the list contents, rebuilds the adapter and click
     * listener as getList does, and sets load-more from the page length. Another code, an empty
     * list or a failed request shows the error page, and every response path ends the refresh
     * indicator.
     */
    public void refresh() {
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetBranchClass.class).getBranchClass(SpUtils.getInstance(this).getString("token", ""), page, pageSize, branchId).enqueue(new Callback<BranchClassBean>() {
            @Override
            public void onResponse(Call<BranchClassBean> call, Response<BranchClassBean> response) {
                BranchClassBean subjectRequestBean = response.body();
                if (subjectRequestBean != null) {
                    if (200 == subjectRequestBean.getCode()) {
                        if (subjectRequestBean.getData() != null && subjectRequestBean.getData().getList() != null && subjectRequestBean.getData().getList().size() > 0) {
                            ErrorPageView.closeErrorUI(ic_error);
                            // The page is reset again on arrival, so a load-more that advanced it
                            // while this request was in flight does not carry over.
                            page = 0;
                            list.clear();
                            list.addAll(subjectRequestBean.getData().getList());
                            adapter = new BranchClassAdapter(BranchDetailActivity.this, list);
                            classListView.setAdapter(adapter);
                            classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    switch (list.get(position).getType()) {
                                        case 2:
                                            intent.setClass(BranchDetailActivity.this, AudioDesignActivity.class);
                                            break;
                                        case 3:
                                            intent.setClass(BranchDetailActivity.this, VideoActivity.class);
                                            break;
                                        default:
                                            return;
                                    }
                                    intent.putExtra("columnId", "" + list.get(position).getProductId());
                                    startActivity(intent);
                                }
                            });
                            testListViewFrame.refreshComplete();
                            if (subjectRequestBean.getData().getList().size() == pageSize) {
                                // Load-more is switched on only if it is currently off; a full
                                // page of 10 keeps it on, and anything shorter turns it off.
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
                    testListViewFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<BranchClassBean> call, Throwable t) {
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                testListViewFrame.refreshComplete();
            }
        });

    }
}
