/*
 * Shows a pull-to-refresh, paged list of courses fetched from the server and opens a detail screen
 * when a row is tapped. onCreate binds the views, wires the refresh and load-more callbacks, then
 * asks for the first page. getCourse, refresh and loadMoreData share the list, adapter and page
 * fields: the first two load page 0 and install a new adapter, while loadMoreData advances page
 * and appends to the same list. Load-more is switched on only after a first page comes back full.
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
import com.edu.lzdx.liangjianpro.base.BaseActivity;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.ClassListBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassListActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * Created in getCourse and refresh; loadMoreData calls notifyDataSetChanged on it, so it must
     * wrap the same list object that load-more appends to.
     */
    ClassAdapter adapter;
    @BindView(R.id.column_list_view)
    ListView columnListView;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    /**
     * Zero-based index of the last page requested; loadMoreData raises it before its request and
     * lowers it again if that request fails.
     */
    int page;
    /**
     * Sent to the server and compared with each response: a page of exactly 50 courses means more
     * may follow, and fewer marks the end.
     */
    int pageSize = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        // The layout must already be set here, because bind searches the window's views for the
        // annotated fields.
        ButterKnife.bind(this);
        // initView runs first so the refresh and load-more handlers are attached before initData
        // starts the first load.
        initView();
        initData();
    }

    private void initView() {
        // A pull gesture on the frame calls refresh, which reloads page 0.
        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // The response handlers below switch load-more on and off according to page size.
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
        getCourse();
    }

    /**
     * Course list backing the adapter; getCourse replaces it with the response's list, while
     * refresh and loadMoreData change it in place.
     */
    List<ClassListBean.DataBean.CourseBean> list = new ArrayList<>();

    public void getCourse() {
        // Starts the frame's refresh indicator; the matching refreshComplete comes from the
        // response or failure handler below.
        testListViewFrame.autoRefresh();
        page = 0;
        // Sends the stored token and company id, with "" and 0 as the fallback values given to
        // SpUtils; the id goes as a string. loadMoreData and refresh build the same arguments.
        RetrofitManager.getInstance().create(Interface.GetClassList.class)
                .getClassList(
                        SpUtils.getInstance(this).getString("token", ""),
                        String.valueOf(SpUtils.getInstance(this).getInt("companyId", 0)),
                        page,
                        pageSize
                )
                .enqueue(new Callback<ClassListBean>() {
                    @Override
                    public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                        ClassListBean bean = response.body();
                        if (bean != null) {
                            if (bean.getData() != null && bean.getData().getCourse() != null) {
                                // The field now points at the response's own list object, which
                                // this adapter also holds, so later addAll calls in loadMoreData
                                // grow what the adapter shows.
                                list = bean.getData().getCourse();
                                adapter = new ClassAdapter(ClassListActivity.this, list);
                                columnListView.setAdapter(adapter);
                                // Type 2 opens AudioActivity and every other type opens
                                // ColumnDetailActivity; the course id goes along as a string extra
                                // named columnId.
                                columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        Intent intent = new Intent(ClassListActivity.this, list.get(i).getType() == 2 ? AudioActivity.class : ColumnDetailActivity.class);
                                        intent.putExtra("columnId", list.get(i).getId() + "");
                                        startActivity(intent);
                                    }
                                });
                                testListViewFrame.refreshComplete();
                                // With pageSize 50, a first page of 50 courses turns load-more on,
                                // while 37 turns it off because the list is taken as complete.
                                if (bean.getData().getCourse().size() == pageSize) {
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
                    public void onFailure(Call<ClassListBean> call, Throwable t) {
                        testListViewFrame.refreshComplete();
                    }
                });
    }

    public void loadMoreData() {
        // Advances before the call so the request asks for the next page: after getCourse or
        // refresh page is 0, so the first load-more asks for page 1.
        page++;
        RetrofitManager.getInstance().create(Interface.GetClassList.class)
                .getClassList(
                        SpUtils.getInstance(this).getString("token", ""),
                        String.valueOf(SpUtils.getInstance(this).getInt("companyId", 0)),
                        page,
                        pageSize
                )
                .enqueue(new Callback<ClassListBean>() {
                    @Override
                    public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                        ClassListBean bean = response.body();
                        // Only a body with code 200 is processed here. Any other response leaves
                        // the list untouched and steps page back.
                        if (bean != null && 200 == bean.getCode()) {
                            if (bean.getData() != null && bean.getData().getCourse() != null) {
                                // A short page, say 20 of 50, is treated as the last: load-more is
                                // turned off, but its courses are still appended.
                                if (bean.getData().getCourse().size() < pageSize) {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                                // Appends to the list the adapter already wraps and then notifies
                                // it, instead of installing a new adapter.
                                list.addAll(bean.getData().getCourse());
                                adapter.notifyDataSetChanged();
                            } else {
                                // Null data or a null course list is treated as the end of the
                                // list: a short message is shown and load-more is disabled.
                                T.showShort(ClassListActivity.this, "没有更多了");
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                            // Called on each path of this callback, including failure, so the
                            // load-more footer always leaves its loading state.
                            testListViewFrame.loadMoreComplete(true);
                        } else {
                            // Undoes the increment so the next load-more retries the same page: a
                            // failed request for page 1 returns page to 0, and the retry asks for
                            // 1 again.
                            page--;
                            testListViewFrame.loadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassListBean> call, Throwable t) {
                        page--;
                        testListViewFrame.loadMoreComplete(true);
                    }
                });
    }

    public void refresh() {
        // Back to the first page; a refresh drops any pages that load-more had appended.
        page = 0;
        RetrofitManager.getInstance().create(Interface.GetClassList.class)
                .getClassList(
                        SpUtils.getInstance(this).getString("token", ""),
                        String.valueOf(SpUtils.getInstance(this).getInt("companyId", 0)),
                        page,
                        pageSize
                )
                .enqueue(new Callback<ClassListBean>() {
                    @Override
                    public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                        ClassListBean bean = response.body();
                        if (bean != null && 200 == bean.getCode()) {
                            if (bean.getData() != null && bean.getData().getCourse() != null) {
                                page = 0;
                                // Clears and refills the existing list object rather than
                                // replacing it, so any holder of that reference, including an
                                // earlier adapter, sees the new contents.
                                list.clear();
                                list.addAll(bean.getData().getCourse());
                                adapter = new ClassAdapter(ClassListActivity.this, list);
                                columnListView.setAdapter(adapter);
                                columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                        Intent intent = new Intent();
                                        // Type 2 opens AudioActivity and type 3 opens
                                        // ColumnDetailActivity. Any other type also opens ColumnDetailActivity.
                                        switch (list.get(i).getType()) {
                                            case 2:
                                                intent.setClass(ClassListActivity.this, AudioActivity.class);
                                                break;
                                            case 3:
                                            default:
                                                intent.setClass(ClassListActivity.this, ColumnDetailActivity.class);
                                                break;
                                        }
                                        intent.putExtra("columnId", list.get(i).getId() + "");

                                        startActivity(intent);
                                    }
                                });
                                testListViewFrame.refreshComplete();
                                // Same page-size rule as getCourse, except that load-more is
                                // switched on only when it is currently off.
                                if (bean.getData().getCourse().size() == pageSize) {
                                    if (!testListViewFrame.isLoadMoreEnable())
                                        testListViewFrame.setLoadMoreEnable(true);
                                } else {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                            } else {
                                // The refresh indicator is stopped on each outcome (missing data,
                                // a null body or non-200 code, network failure), so the pull
                                // gesture can be repeated.
                                testListViewFrame.refreshComplete();
                            }
                        } else {
                            testListViewFrame.refreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassListBean> call, Throwable t) {
                        testListViewFrame.refreshComplete();
                    }
                });
    }
}
