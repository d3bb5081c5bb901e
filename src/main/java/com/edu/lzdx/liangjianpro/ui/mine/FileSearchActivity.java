/*
 * Searches files inside one folder. The folder id comes from the intent extra "folderId", and the
 * query comes from the text field. Pressing the keyboard's search key with non-empty text sends
 * the token, query and folder id to the server. The reply refills a shared list shown in a
 * ListView, or shows a no-record view when nothing matches. Tapping a file opens it in an image or
 * web viewer; the cancel text clears the query or, if it is already empty, closes the screen.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.FileSearchBean;
import com.edu.lzdx.liangjianpro.ui.main.DisplayImageActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件搜索界面
 */

public class FileSearchActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_no_record)
    RelativeLayout rlNoRecord;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.lv_class)
    ListView lvClass;

    /**
     * Stays 0 when the intent has no "folderId" extra.
     */
    int folderId = 0;
    /**
     * Written from the field at search-key and cancel time; search reads this copy rather than the
     * field.
     */
    String content;
    /**
     * Passed to the adapter and refilled in place on each non-empty result, so the same object
     * backs the list view and the click handler.
     */
    List<FileSearchBean.DataBean.ListBean> list = new ArrayList<>();

    FolderSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_search);
        ButterKnife.bind(this);
        initView();
        // Reads the folder id after the views are wired; a search can only start later, from a key
        // press.
        initData();
    }

    private void initData() {
        folderId = getIntent().getIntExtra("folderId", 0);
    }

    // 点击软键盘搜索按钮时监听
    private void initView() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action, while false lets other editor actions
                // get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

                    content = etSearch.getText().toString();
                    // An empty query hides the keyboard but sends no request.
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    //搜索
                    search();
                    return true;
                }
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = etSearch.getText().toString();
                // With text present, a tap clears the query and hides both the results and the
                // no-record view, leaving the screen open. With the field empty, the same tap
                // hides the keyboard and finishes.
                if (Utils.notNullOrEmpty(content)) {
                    etSearch.getText().clear();
                    llClass.setVisibility(View.GONE);
                    rlNoRecord.setVisibility(View.GONE);
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    finish();
                }
            }
        });
    }


    private void search() {
        // The request uses the stored token, or an empty string if none is saved.
        RetrofitManager.getInstance().create(Interface.FileSearch.class).fileSearch(
                SpUtils.getInstance(this).getString("token", ""), content, folderId
        ).enqueue(new Callback<FileSearchBean>() {
            @Override
            public void onResponse(Call<FileSearchBean> call, Response<FileSearchBean> response) {
                FileSearchBean fileSearchBean = response.body();
                if (fileSearchBean != null) {
                    if (fileSearchBean.getCode() == 200) {
                        FileSearchBean.DataBean data = fileSearchBean.getData();
                        // A 200 reply is read as having non-null data and a non-null list.
                        if (data.getList().size() != 0) {
                            // Clear then addAll replaces the earlier results instead of appending
                            // to them.
                            list.clear();
                            list.addAll(data.getList());
                            llClass.setVisibility(View.VISIBLE);
                            rlNoRecord.setVisibility(View.GONE);
                            // The adapter and item listener are created once, on the first
                            // non-empty result; later searches only notify the adapter.
                            if (adapter == null) {
                                adapter = new FolderSearchAdapter(FileSearchActivity.this, list);
                                lvClass.setAdapter(adapter);
                                lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The listener reads list at click time, so a position
                                        // always refers to the latest results.
                                        FileSearchBean.DataBean.ListBean listBean = list.get(position);
                                        // Folder rows open nothing. A file of type 5 opens
                                        // DisplayImageActivity with its ossUrl; any other type
                                        // opens DisplayWebviewActivity with its viewUrl.
                                        if (!listBean.isFolderFlg()) {
                                            if (listBean.getType() == 5) {
                                                Intent intent = new Intent(FileSearchActivity.this, DisplayImageActivity.class);
                                                intent.putExtra("title", listBean.getTitle());
                                                intent.putExtra("url", listBean.getOssUrl());
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(FileSearchActivity.this, DisplayWebviewActivity.class);
                                                intent.putExtra("title", listBean.getTitle());
                                                intent.putExtra("url", listBean.getViewUrl());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // When a search finds nothing, the results view is hidden and the
                            // no-record view is shown; the list keeps its earlier entries while
                            // hidden.
                            llClass.setVisibility(View.GONE);
                            rlNoRecord.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A non-200 code shows the server's message and leaves the views
                        // unchanged.
                        T.showShort(FileSearchActivity.this, fileSearchBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<FileSearchBean> call, Throwable t) {
                // A network failure shows a fixed short toast.
                T.showShort(FileSearchActivity.this, "登录失败");
            }
        });
    }
}
