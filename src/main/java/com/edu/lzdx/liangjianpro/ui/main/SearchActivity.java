/*
 * Runs a keyword search for courses and keeps a persisted search history that is shown as tappable
 * tags. Keywords come from the keyboard's search action or from a history tag. search() picks the
 * general or the company endpoint from the TYPE extra, and the asynchronous callbacks switch the
 * page between the history, result-list and no-result panels. History lives in SpUtils under the
 * key "history" as one string of keywords joined by "///". keyList holds the in-memory copy that
 * the tag adapter draws from.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.edu.lzdx.liangjianpro.bean.SearchBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {

    /**
     * Separator between stored history keywords, not a log tag: "java///kotlin" holds two
     * keywords.
     */
    private static final String TAG = "///";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @BindView(R.id.rl_no_record)
    RelativeLayout rlNoRecord;

    @BindView(R.id.ll_class)
    LinearLayout llClass;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.lv_class)
    ListView lvClass;

    @BindView(R.id.gv_history)
    TagFlowLayout gvHistory;

    /**
     * Created on the first non-empty search result and reused afterwards; it reads from list
     * directly.
     */
    SearchAdapter adapter;

    /**
     * Current search results, changed in place with clear and addAll so that the existing adapter
     * sees the new data.
     */
    List<SearchBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * History keywords shown as tags; the tag adapter reads this same list, so any change needs
     * historyAdapter.notifyDataChanged().
     */
    List<String> keyList = new ArrayList<>();

    /**
     * Keyword of the latest search, which fetchSearch and fetchSearchClass read when building the
     * request.
     */
    String content;

    String history;

    String[] historyKeys;

    TagAdapter historyAdapter;

    public static final String EX_TYPE = "TYPE";//查询类型，0搜索课程，其他搜索公司课程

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
     * Search mode read from the TYPE extra; 0 selects fetchSearch and any other value selects
     * fetchSearchClass.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView and initData, because both attach listeners to the
        // @BindView fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        type = getIntent().getIntExtra(EX_TYPE, 0);
        // With the empty default, a first launch starts with an empty history.
        history = SpUtils.getInstance(this).getString("history", "");
        // Clearing empties both the in-memory tags and the stored string, and shows the error-page
        // view as the empty-history placeholder.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history = "";
                keyList.clear();
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                historyAdapter.notifyDataChanged();
                SpUtils.getInstance(SearchActivity.this).save("history",history);
            }
        });
        // Splitting on the separator restores the keyword list, e.g. "java///kotlin" gives java
        // and kotlin. An empty stored string yields one empty element, which the
        // Utils.notNullOrEmpty check below filters.
        historyKeys = history.split(TAG);
        if (historyKeys.length <= 20) {//超出20条只显示前20条
            for (int i = 0; i < historyKeys.length; i++) {
                if (Utils.notNullOrEmpty(historyKeys[i])) {
                    keyList.add(historyKeys[i]);
                }
            }
        } else {
            // Only the first 20 stored keywords are loaded, so keywords appended beyond that stay
            // stored but are not shown after a restart.
            for (int i = 0; i < 20; i++) {
                if (Utils.notNullOrEmpty(historyKeys[i])) {
                    keyList.add(historyKeys[i]);
                }
            }

        }
        // With at least one keyword the placeholder is hidden; otherwise it is shown in place of
        // the tags.
        if (keyList != null && keyList.size() > 0) {
            ErrorPageView.closeErrorUI(ic_error);
        } else {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
        }
        // Each tag is a TextView inflated from item_history and filled from keyList at the same
        // position.
        historyAdapter = new TagAdapter(keyList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_history, gvHistory, false);
                tv.setText(keyList.get(position));
                return tv;
            }
        };
        gvHistory.setAdapter(historyAdapter);
        // Tapping a tag puts its keyword into the search field and runs the search with it.
        gvHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                content = keyList.get(position);
                etSearch.setText(content);
                //搜索请求

                search();

                if (!keyList.contains(content)) {
                    history = SpUtils.getInstance(SearchActivity.this).getString("history", "");
                    if (Utils.notNullOrEmpty(history)) {
                        history = history + TAG + content;
                    } else {
                        history = history + content;
                    }
                    keyList.add(content);
                    SpUtils.getInstance(SearchActivity.this).save("history",history);
                    llHistory.setVisibility(View.GONE);
                    historyAdapter.notifyDataChanged();
                }

                return false;
            }
        });
    }

    private void initView() {
        // The error-page view gets no-op click handlers, since on this screen it only serves as
        // the empty-history placeholder.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, SearchActivity.this, 5,
                view -> {
                }, view -> {
                });
        //将搜索热词添加到历史记录中
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 查询的逻辑 i是类型
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // 当按了搜索之后关闭软键盘
                    content = etSearch.getText().toString();
                    // An empty query still consumes the search action but sends no request.
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    //请求数据
                    search();
                    // Only a keyword not already in the history is stored, so repeated searches
                    // leave the history unchanged.
                    if (!keyList.contains(content)) {
                        // The stored string is re-read rather than rebuilt from keyList, so
                        // keywords beyond the first 20 are kept. The separator is added only when
                        // something is already stored, e.g. "java" plus "kotlin" becomes
                        // "java///kotlin".
                        history = SpUtils.getInstance(SearchActivity.this).getString("history", "");
                        if (Utils.notNullOrEmpty(history)) {
                            history = history + TAG + content;
                        } else {
                            history = history + content;
                        }
                        ErrorPageView.closeErrorUI(ic_error);
                        keyList.add(content);
                        SpUtils.getInstance(SearchActivity.this).save("history",history);
                        // The history panel is hidden because the result list or the no-result
                        // panel takes its place.
                        llHistory.setVisibility(View.GONE);
                        historyAdapter.notifyDataChanged();
                    }
                    // Returning true marks the search action as handled; other editor actions
                    // return false and keep their default handling.
                    return true;
                }
                return false;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel works in two steps: with text present it clears the field and returns to
                // the history panel; with an empty field it hides the keyboard and closes the
                // screen.
                content = etSearch.getText().toString();
                if (Utils.notNullOrEmpty(content)) {
                    etSearch.getText().clear();
                    llHistory.setVisibility(View.VISIBLE);
                    llClass.setVisibility(View.GONE);
                    rlNoRecord.setVisibility(View.GONE);
                } else {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    finish();
                }
            }
        });
    }

    private void search() {
        if (type == 0) {
            fetchSearch();
        } else {
            fetchSearchClass();
        }
    }

    private void fetchSearch() {
        // Sends the stored token, the fixed arguments 0 and 50, and the current keyword. Retrofit
        // on Android delivers the callback on the main thread, so the views can be changed
        // directly.
        RetrofitManager.getInstance().create(Interface.KnowSearch.class)
                .search(SpUtils.getInstance(this).getString("token", ""), 0, 50, content)
                .enqueue(new Callback<SearchBean>() {
                    @Override
                    public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                        // A null body, which Retrofit returns for unsuccessful HTTP responses,
                        // leaves the screen unchanged and shows no message.
                        SearchBean searchBean = response.body();
                        if (searchBean != null) {
                            // A response code other than 200 shows the server's message as a
                            // toast.
                            if (searchBean.getCode() == 200) {
                                SearchBean.DataBean data = searchBean.getData();
                                // No results swaps in the no-record panel; the previous results
                                // stay in list, but their panel is hidden.
                                if (data.getList() == null || data.getList().size() == 0) {//搜索无结果
                                    llHistory.setVisibility(View.GONE);
                                    llClass.setVisibility(View.GONE);
                                    rlNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    list.clear();
                                    list.addAll(data.getList());
                                    llHistory.setVisibility(View.GONE);
                                    llClass.setVisibility(View.VISIBLE);
                                    rlNoRecord.setVisibility(View.GONE);
                                    // The adapter and its click handler are set up only once.
                                    // Later searches refresh the same adapter, because list is
                                    // updated in place.
                                    if (adapter == null) {
                                        adapter = new SearchAdapter(SearchActivity.this, list);
                                        lvClass.setAdapter(adapter);
                                        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                Intent itt = new Intent();
                                                // Type 2 opens the audio screen and type 3 the video
                                                // screen; any other type is ignored and starts
                                                // nothing.
                                                switch (list.get(i).getType()) {
                                                    case 2:
                                                        itt.setClass(SearchActivity.this, AudioDesignActivity.class);
                                                        break;
                                                    case 3:
                                                        itt.setClass(SearchActivity.this, VideoActivity.class);
                                                        break;
                                                    default:
                                                        return;
                                                }
                                                // The item id is passed as a String extra named
                                                // columnId, e.g. id 17 becomes "17".
                                                itt.putExtra("columnId", "" + list.get(i).getId());
                                                startActivity(itt);
                                            }
                                        });
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                T.showShort(SearchActivity.this, searchBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchBean> call, Throwable t) {
                        T.showShort(SearchActivity.this, "登录失败");
                    }
                });
    }

    /**
     * Same flow as fetchSearch but calls searchCompany; it shares list and adapter, so results
     * render and open the same way.
     */
    private void fetchSearchClass() {
        RetrofitManager.getInstance().create(Interface.KnowSearch.class)
                .searchCompany(SpUtils.getInstance(this).getString("token", ""), 0, 50, content)
                .enqueue(new Callback<SearchBean>() {
                    @Override
                    public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                        SearchBean searchBean = response.body();
                        if (searchBean != null) {
                            if (searchBean.getCode() == 200) {
                                SearchBean.DataBean data = searchBean.getData();
                                if (data.getList() == null || data.getList().size() == 0) {//搜索无结果
                                    llHistory.setVisibility(View.GONE);
                                    llClass.setVisibility(View.GONE);
                                    rlNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    list.clear();
                                    list.addAll(data.getList());
                                    llHistory.setVisibility(View.GONE);
                                    llClass.setVisibility(View.VISIBLE);
                                    rlNoRecord.setVisibility(View.GONE);
                                    if (adapter == null) {
                                        adapter = new SearchAdapter(SearchActivity.this, list);
                                        lvClass.setAdapter(adapter);
                                        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                Intent itt = new Intent();
                                                switch (list.get(i).getType()) {
                                                    case 2:
                                                        itt.setClass(SearchActivity.this, AudioDesignActivity.class);
                                                        break;
                                                    case 3:
                                                        itt.setClass(SearchActivity.this, VideoActivity.class);
                                                        break;
                                                    default:
                                                        return;
                                                }
                                                itt.putExtra("columnId", "" + list.get(i).getId());
                                                startActivity(itt);
                                            }
                                        });
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                T.showShort(SearchActivity.this, searchBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchBean> call, Throwable t) {
                        T.showShort(SearchActivity.this, "登录失败");
                    }
                });
    }
}
