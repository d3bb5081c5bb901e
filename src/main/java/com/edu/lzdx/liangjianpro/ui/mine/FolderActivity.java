/*
 * Shows one folder's contents as a paged list fetched from the server, with pull-to-refresh,
 * load-more, a three-way sort dialog and a search entry. The fields folderId, sortKey and page are
 * shared by the refresh and load-more listeners, the sort handlers and getFileList. getFileList
 * requests page number page in pages of 10 and advances page after each applied response. Every
 * path that wants a fresh list sets page to 0 before calling getFileList, so the response replaces
 * the loaded rows instead of appending. Tapping a folder row opens another FolderActivity for that
 * folder, and tapping a file opens a web or image viewer chosen by its type.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.FileListBean;
import com.edu.lzdx.liangjianpro.ui.main.DisplayImageActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.edu.lzdx.liangjianpro.view.SortDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件夹
 */
public class FolderActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort)
    ImageView tvSort;
    @BindView(R.id.rv_folder)
    RecyclerView rvFolder;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_no_record)
    RelativeLayout rlNoRecord;
    @BindView(R.id.ll_whole)
    LinearLayout llWhole;

    /**
     * The sort handlers call back into dialog, which is reassigned each time the sort button is
     * tapped, so they always act on the dialog that was just shown.
     */
    FolderAdapter folderAdapter;
    SortDialog dialog;

    /**
     * folderId comes from the launching intent and is 0 when absent; sortKey is 0, 1 or 2 as
     * picked in the sort dialog; page is the next page index to request, starting at 0.
     */
    int folderId = 0;
    int sortKey = 0;
    int page = 0;

    /**
     * Holds the rows gathered across pages. The adapter is given fileListBean.getList() at
     * creation, and getFileList clears and extends that list in place before notifying the
     * adapter.
     */
    FileListBean.DataBean fileListBean = new FileListBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        ButterKnife.bind(this);

        // Both extras are put by the folder-row click handler below when it opens a subfolder;
        // without a name the title keeps its layout text.
        folderId = getIntent().getIntExtra("folderId", 0);
        String name = getIntent().getStringExtra("name");
        if (Utils.notNullOrEmpty(name)) {
            tvTitle.setText(name);
        }

        srl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts from the first page with the current sort, so the
                // response replaces the list.
                page = 0;
                getFileList(folderId, sortKey);
            }
        });
        srl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps page as advanced by the last applied response, so page 1 follows
                // page 0, and so on; after a failed request the same page is asked for again.
                getFileList(folderId, sortKey);
            }
        });

        folderAdapter = new FolderAdapter(FolderActivity.this, fileListBean.getList());
        rvFolder.setHasFixedSize(true);
        rvFolder.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(FolderActivity.this);
        rvFolder.setItemAnimator(new DefaultItemAnimator());
        rvFolder.setLayoutManager(fullyLinearLayoutManager);
        rvFolder.setAdapter(folderAdapter);

        folderAdapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes fileListBean's list, which holds the same rows the adapter
                // shows.
                FileListBean.DataBean.ListBean listBean = fileListBean.getList().get(position);
                if (listBean.isFolderFlg()) {
                    Intent intent = new Intent(FolderActivity.this, FolderActivity.class);
                    intent.putExtra("folderId", listBean.getFolderId());
                    intent.putExtra("name", listBean.getFolderName());
                    startActivity(intent);
                } else {
                    // Type 6 and any type other than 5 both open the web viewer, but type 6 loads
                    // getOssUrl while the others load getViewUrl; type 5 opens the image viewer
                    // with getOssUrl.
                    if (listBean.getType() == 6) {
                        Intent intent = new Intent(FolderActivity.this, DisplayWebviewActivity.class);
                        intent.putExtra("title", listBean.getTitle());
                        intent.putExtra("url", listBean.getOssUrl());
                        startActivity(intent);
                    } else if (listBean.getType() == 5) { //图片
                        Intent intent = new Intent(FolderActivity.this, DisplayImageActivity.class);
                        intent.putExtra("title", listBean.getTitle());
                        intent.putExtra("url", listBean.getOssUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(FolderActivity.this, DisplayWebviewActivity.class);
                        intent.putExtra("title", listBean.getTitle());
                        intent.putExtra("url", listBean.getViewUrl());
                        startActivity(intent);
                    }
                }
            }
        });

        // First load, with page still 0.
        getFileList(folderId, sortKey);
    }

    @OnClick({R.id.back_iv, R.id.tv_sort, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Each tap builds a new SortDialog with three handlers. Each handler resets page and
            // stores its sortKey so later refresh and load-more reuse it. It then reloads, marks
            // option sortKey plus one as checked and closes the dialog.
            case R.id.tv_sort:
                View.OnClickListener onClickListener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 0;
                        sortKey = 0;
                        getFileList(folderId, 0);
                        dialog.check(1);
                        dialog.dismiss();
                    }
                };
                View.OnClickListener onClickListener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 0;
                        sortKey = 1;
                        getFileList(folderId, 1);
                        dialog.check(2);
                        dialog.dismiss();
                    }
                };
                View.OnClickListener onClickListener3 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 0;
                        sortKey = 2;
                        getFileList(folderId, 2);
                        dialog.check(3);
                        dialog.dismiss();
                    }
                };
                dialog = new SortDialog(FolderActivity.this, R.style.option_dialog, onClickListener1, onClickListener2, onClickListener3);
                dialog.show();
                break;
            case R.id.rl_search:
                // The current folderId is passed on so the search is scoped to this folder.
                Intent intent = new Intent(FolderActivity.this, FileSearchActivity.class);
                intent.putExtra("folderId", folderId);
                startActivity(intent);
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same name, but page is read from the field. The
     * token comes from SpUtils, with an empty string when none is stored, and each request asks
     * for 10 items.
     */
    void getFileList(int folderId, int sortKey) {
        Interface.GetFileList getFileList = RetrofitManager.getInstance().create(Interface.GetFileList.class);
        Call<FileListBean> call = getFileList.getFileList(SpUtils.getInstance(FolderActivity.this).getString("token", ""), folderId, sortKey, page, 10);
        call.enqueue(new Callback<FileListBean>() {
            @Override
            public void onResponse(Call<FileListBean> call, Response<FileListBean> response) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                srl_view.finishRefresh();
                srl_view.finishLoadMore();
                // Only a body with code 200 and non-null data is applied; otherwise the list and
                // page stay as they were.
                if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                    fileListBean.setTotal(response.body().getData().getTotal());
                    // Page 0 means a refresh, a new sort or the first load, so earlier rows are
                    // dropped; later pages append. Example: after page 0 returns 10 rows page
                    // becomes 1, and a load-more that returns 10 more leaves 20 rows and page 2.
                    if (page == 0) {
                        fileListBean.getList().clear();
                    }
                    fileListBean.getList().addAll(response.body().getData().getList());
                    if (fileListBean.getList() != null) {
                        // A non-empty list redraws the rows; an empty first page swaps the content
                        // for the no-record view.
                        if (fileListBean.getList().size() != 0) {
                            folderAdapter.notifyDataSetChanged();
                        } else if (page != 0) {
                            srl_view.setEnableLoadMore(false);
                        } else {
                            llWhole.setVisibility(View.GONE);
                            rlNoRecord.setVisibility(View.VISIBLE);
                        }
                    }
                    // page advances only on an applied response, so the next load-more asks for
                    // the following page.
                    page++;
                } else {
                    srl_view.finishRefresh();
                    srl_view.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call<FileListBean> call, Throwable t) {
                srl_view.finishRefresh();
                srl_view.finishLoadMore();
                // A failure shows the no-record view only when nothing has been loaded yet; rows
                // already shown are kept.
                if (fileListBean.getList().isEmpty()) {
                    llWhole.setVisibility(View.GONE);
                    rlNoRecord.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
