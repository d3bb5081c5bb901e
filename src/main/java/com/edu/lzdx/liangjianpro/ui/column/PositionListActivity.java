/*
 * Shows a paged list of position courses with a filter panel of three chip groups: categories from
 * the server, three fixed levels and two fixed sort orders. Start-up reads typeId and builds the
 * fixed level and sort beans. Then getPositionSort fetches the categories, draws all the chips and
 * sends a default search. getPostionData appends each page of results to list, which backs the
 * adapter. The last request sent is kept in mBean, so load-more, onResume and confirm can resend
 * it with a new page. Check state lives on the chip beans, and child i of each grid is the chip
 * for item i of its list.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.CategoryPostionSearchResultBean;
import com.edu.lzdx.liangjianpro.bean.CategorySearchRequestBean;
import com.edu.lzdx.liangjianpro.bean.PositionSortBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.FlowViewGroup;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The filter state lives in three bean lists and the chip views only mirror it; confirm turns that
 * state into a CategorySearchRequestBean.
 */
public class PositionListActivity extends BaseActivity {
    @BindView(R.id.position_list_view)
    ListView positionListView;
    @BindView(R.id.test_list_view_frame)
    SmartRefreshLayout testListViewFrame;
    @BindView(R.id.gridView1)
    FlowViewGroup gridView1;
    @BindView(R.id.gridView2)
    FlowViewGroup gridView2;
    @BindView(R.id.gridView3)
    FlowViewGroup gridView3;
    @BindView(R.id.resetting)
    TextView resetting;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.category_img)
    ImageView categoryImag;
    @BindView(R.id.bal_ck_bac)
    RelativeLayout balckBac;
    @BindView(R.id.category_rel)
    RelativeLayout categoryRel;
    @BindView(R.id.back_iv)
    ImageView backIv;
    PositionAdapter adapter;
    /**
     * Rows shown by adapter. getPostionData only appends to it, so any fresh search must clear it
     * and reset page to 0 first.
     */
    List<CategoryPostionSearchResultBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Fixed level beans with ids 1 to 3, built in initData. Index i maps to id i+1 when confirm
     * builds the request.
     */
    private List<PositionSortBean.DataBean.ListBean> levelList = new ArrayList<>();
    /**
     * Fixed sort beans with ids 1 and 2. Index i is sent as i+1.
     */
    private List<PositionSortBean.DataBean.ListBean> sortList = new ArrayList<>();
    /**
     * Categories from the server, added each time getPositionSort succeeds. gridView1 gets one
     * chip per entry.
     */
    private List<PositionSortBean.DataBean.ListBean> cateIdLists = new ArrayList<>();
    /**
     * Type sent with the category request. It is 2 when the intent carries no typeId extra.
     */
    int typeId;
    /**
     * Zero-based page number. Load-more increments it, while onResume and confirm reset it to 0.
     */
    private int page = 0;
    private List<String> level = new ArrayList<>();
    private List<String> sort = new ArrayList<>();
    /**
     * Last search request sent. It is null until the category request succeeds, so onResume sends
     * nothing before then.
     */
    private CategorySearchRequestBean mBean = null;
    /**
     * Set during confirm when at least one chip in any group is checked. It decides whether an
     * empty group becomes "0" or is left out of the request.
     */
    private boolean isSelect = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_list);
        ButterKnife.bind(this);
        this.initView();
        this.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the stored search from page 0 each time the screen resumes, clearing the old
        // rows first so new results are not appended to them. On first start mBean is still null,
        // so the initial load comes from getPositionSort instead.
        if (mBean != null){
            list.clear();
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            page = 0;
            Gson gson = new Gson();
            mBean.setPage(page);
            getPostionData(gson.toJson(mBean));
        }
    }

    private void initView() {

        // Swallow touches so the filter panel background does not pass them through
        balckBac.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // Sets up the error page. The second listener retries by requesting the categories again,
        // which also sends the default search when it succeeds.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPositionSort();
            }
        });

        // Pull-to-refresh is off and only load-more at the bottom is used. Each load-more resends
        // mBean with the next page number.
        testListViewFrame.setEnableRefresh(false);
        testListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                Gson gson = new Gson();
                if (mBean != null){
                    mBean.setPage(page);
                }
                getPostionData(gson.toJson(mBean));
            }
        });

        adapter = new PositionAdapter(this, list);
        positionListView.setAdapter(adapter);
        // Opens a detail screen by item type: 2 opens the audio screen, 3 opens the video screen,
        // and any other type does nothing. The product id goes as a string extra named columnId;
        // for example, productId 15 is passed as "15".
        positionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                switch (list.get(position).getType()) {
                    case 2:
                        intent.setClass(PositionListActivity.this, AudioDesignActivity.class);
                        break;
                    case 3:
                        intent.setClass(PositionListActivity.this, VideoActivity.class);
                        break;
                    default:
                        return;
                }
                intent.putExtra("columnId", list.get(position).getProductId() + "");
                startActivity(intent);
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggles the filter panel and swaps the title between the filter text and the listing
        // text. Confirm hides the panel again.
        categoryImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryRel.getVisibility() == View.GONE) {
                    categoryRel.setVisibility(View.VISIBLE);
                    titleTv.setText("岗位筛选");
                } else {
                    categoryRel.setVisibility(View.GONE);
                    titleTv.setText("岗位课程");
                }
            }
        });

    }

    private void initData() {
        typeId = getIntent().getIntExtra("typeId", 2);
        // Builds three level beans with ids 1, 2 and 3. Their order matters because confirm sends
        // index+1 as the level id.
        for (int i = 1; i < 4; i++) {
            PositionSortBean.DataBean.ListBean bean = new PositionSortBean.DataBean.ListBean();
            if (i == 1) {
                bean.setId(i);
                bean.setCateName("基层");
            } else if (i == 2) {
                bean.setId(i);
                bean.setCateName("中层");
            } else if (i == 3) {
                bean.setId(i);
                bean.setCateName("高层");
            }
            levelList.add(bean);
        }
        // Builds two sort beans with ids 1 and 2, following the same index+1 rule.
        for (int i = 1; i < 3; i++) {
            PositionSortBean.DataBean.ListBean bean = new PositionSortBean.DataBean.ListBean();
            if (i == 1) {
                bean.setId(i);
                bean.setCateName("最新");
            } else if (i == 2) {
                bean.setId(i);
                bean.setCateName("最热");
            }
            sortList.add(bean);
        }

        // The default search needs the categories first, so it is started from the category
        // callback rather than here.
        getPositionSort();
    }

    /**
     * Loads the category chips for typeId. With no connection, it shows the network error and
     * hides the three filter sections instead of calling the server.
     */
    public void getPositionSort() {

        if (!NetWorkUtils.isConnected(PositionListActivity.this)) {

            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            llPosition.setVisibility(View.GONE);
            llLevel.setVisibility(View.GONE);
            llSort.setVisibility(View.GONE);
            return;
        } else {
            Interface.GetPositionSort style = RetrofitManager.getInstance().create(Interface.GetPositionSort.class);

            Call<PositionSortBean> call = style.getPositionSort(typeId);

            call.enqueue(new Callback<PositionSortBean>() {
                @Override
                public void onResponse(Call<PositionSortBean> call, Response<PositionSortBean> response) {


                    // A null body, as Retrofit gives for an unsuccessful response, leaves the
                    // screen unchanged; only onFailure shows the error page.
                    PositionSortBean bean = response.body();
                    if (bean != null) {
                        cateIdLists.addAll(bean.getData().getList());
                        ErrorPageView.closeErrorUI(ic_error);
                        llPosition.setVisibility(View.VISIBLE);
                        llLevel.setVisibility(View.VISIBLE);
                        llSort.setVisibility(View.VISIBLE);
                        // Chip views are built only here, after cateIdLists is filled, so child i
                        // of gridView1 matches category i.
                        setPostionView();
                        setSortView();
                        setLevelView();

                        // The default search uses the current page, 20 rows per page, and "0" for
                        // sort, level and category ids, the same values confirm sends when nothing
                        // is selected. The local variable shadows the field, hence the qualified
                        // assignment below.
                        CategorySearchRequestBean mBean = new CategorySearchRequestBean();
                        mBean.setPage(page);
                        mBean.setSize(20);
                        List<String> mSort = new ArrayList<>();
                        mSort.add("0");
                        mBean.setSort(mSort);
                        mBean.setLevel(mSort);
                        List<CategorySearchRequestBean.CateIdListBean> cateIds = new ArrayList<>();
                        CategorySearchRequestBean.CateIdListBean cateIdListBean = new CategorySearchRequestBean.CateIdListBean();
                        // The category group id is "2" in requests built here and in confirm.
                        cateIdListBean.setId("2");
                        cateIdListBean.setCateIds(mSort);
                        cateIds.add(cateIdListBean);
                        mBean.setCateIdList(cateIds);

                        PositionListActivity.this.mBean = mBean;
                        Gson gson = new Gson();
                        getPostionData(gson.toJson(mBean));
                    }

                }

                @Override
                public void onFailure(Call<PositionSortBean> call, Throwable t) {
                    // The error page's retry listener calls getPositionSort again.
                    ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            });
        }
    }


    /**
     * Posts the JSON search with the stored token and appends the returned rows to list.
     * finishLoadMore runs on both success and failure, so the load-more footer stops either way. A
     * null body adds no rows. Callers set page and, for a fresh search, clear list beforehand.
     */
    private void getPostionData(String style) {

        Interface.getPostionData postionData = RetrofitManager.getInstance().create(Interface.getPostionData.class);
        Map<String, Object> map = new HashMap<>();
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        map.put("access_token", token);
        Call<CategoryPostionSearchResultBean> call = postionData.getPostionData(getRequestBody(style), token);
        call.enqueue(new Callback<CategoryPostionSearchResultBean>() {
            @Override
            public void onResponse(Call<CategoryPostionSearchResultBean> call, Response<CategoryPostionSearchResultBean> response) {
                testListViewFrame.finishLoadMore();
                CategoryPostionSearchResultBean bean = response.body();
                if (bean != null) {
                    list.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CategoryPostionSearchResultBean> call, Throwable t) {
                testListViewFrame.finishLoadMore();
            }
        });

    }

    /**
     * Wraps a JSON string as a request body with the application/json UTF-8 media type, so
     * Retrofit sends the string as given instead of converting an object.
     */
    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json);
    }




    /**
     * Handles the reset and confirm buttons under the filter panel.
     */
    @OnClick({R.id.resetting, R.id.confirm})
     public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetting:
                // Reset clears the check flags and restores the unselected look. It relies on
                // child i of each grid being the chip for item i of its list, as the set*View
                // methods build them. It sends no search; confirm does.
                for (int i = 0; i < levelList.size(); i++) {
                    if (levelList.get(i).isCheck()) {
                        levelList.get(i).setCheck(false);
                        gridView2.getChildAt(i).setBackgroundResource(R.drawable.category_serch_item_bac);
                        TextView textView = (TextView) gridView2.getChildAt(i);
                        textView.setTextColor(Color.parseColor("#a3a3a3"));
                    }
                }
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).isCheck()) {
                        gridView3.getChildAt(i).setBackgroundResource(R.drawable.category_serch_item_bac);
                        TextView textView = (TextView) gridView3.getChildAt(i);
                        textView.setTextColor(Color.parseColor("#a3a3a3"));
                        sortList.get(i).setCheck(false);
                    }
                }
                for (int i = 0; i < cateIdLists.size(); i++) {
                    if (cateIdLists.get(i).isCheck()) {
                        gridView1.getChildAt(i).setBackgroundResource(R.drawable.category_serch_item_bac);
                        TextView textView = (TextView) gridView1.getChildAt(i);
                        textView.setTextColor(Color.parseColor("#a3a3a3"));
                    }
                    // Category flags are cleared for every entry, whether or not it was checked.
                    cateIdLists.get(i).setCheck(false);
                }
                break;
            case R.id.confirm:
                // Confirm closes the panel and starts a fresh search from page 0, clearing the old
                // rows first.
                titleTv.setText("岗位课程");
                isSelect = false;
                categoryRel.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                CategorySearchRequestBean bean = new CategorySearchRequestBean();
                bean.setPage(page);
                bean.setSize(20);

                // These three loops set isSelect if any chip in any of the three groups is
                // checked.
                for (int i = 0; i < levelList.size(); i++) {
                    if (levelList.get(i).isCheck()) {
                        isSelect = true;
                    }
                }
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).isCheck()) {
                        isSelect = true;
                    }
                }
                for (int i = 0; i < cateIdLists.size(); i++) {
                    if (cateIdLists.get(i).isCheck()) {

                        isSelect = true;
                    }
                }

                // Checked level index i is sent as i+1, matching the bean ids; for example, first
                // and third checked gives ["1","3"]. If no chip is checked in any group, the empty
                // list becomes ["0"].
                List<String> mLevel = new ArrayList<>();
                for (int i = 0; i < levelList.size(); i++) {
                    if (levelList.get(i).isCheck()) {
                        mLevel.add(i + 1 + "");
                    }
                }
                if (!isSelect) {
                    if (mLevel.size() == 0) {
                        mLevel.add(0 + "");
                    }
                }
                // Sort works the same way: checked index i is sent as i+1, and the list is ["0"]
                // only when nothing is checked in any group.
                List<String> mSort = new ArrayList<>();
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).isCheck()) {
                        mSort.add(i + 1 + "");
                    }
                }
                if (!isSelect) {
                    if (mSort.size() == 0) {
                        mSort.add(0 + "");
                    }
                }

                // Selecting every option is sent as "0" (all)
                if (!isSelect || mSort.size() > 0) {
                    // Both sort chips checked (size 2) collapses to ["0"]. If another group has a
                    // check but no sort chip does, mSort is empty, this block is skipped and no
                    // sort is set on the request.
                    if (mSort.size() == 2) {
                        List<String> mSortAll = new ArrayList<>();
                        mSortAll.add(0 + "");
                        bean.setSort(mSortAll);
                    } else {
                        bean.setSort(mSort);
                    }
                }

                // All three levels checked collapses to ["0"]; for example, ["1","2","3"] is sent
                // as ["0"]. The same skip rule as for sort applies when no level is checked but
                // another group is.
                if (!isSelect || mLevel.size() > 0) {
                    if (mLevel.size() == 3) {
                        List<String> mSortAll = new ArrayList<>();
                        mSortAll.add(0 + "");
                        bean.setLevel(mSortAll);
                    } else {
                        bean.setLevel(mLevel);
                    }
                }

                // Categories send their server ids, not their indexes.
                List<String> mGridView1 = new ArrayList<>();
                for (int i = 0; i < cateIdLists.size(); i++) {
                    if (cateIdLists.get(i).isCheck()) {

                        mGridView1.add(cateIdLists.get(i).getId() + "");
                    }
                }

                if (!isSelect) {
                    if (mGridView1.size() == 0) {
                        mGridView1.add(0 + "");
                    }
                }

                // Every category checked collapses to ["0"]. This also fires when cateIdLists is
                // empty and another group is checked, since both sizes are 0, so ["0"] is sent
                // then too.
                if (mGridView1.size() == cateIdLists.size()) {
                    mGridView1.clear();
                    mGridView1.add(0 + "");
                }

                CategorySearchRequestBean.CateIdListBean cateIdListBean = new CategorySearchRequestBean.CateIdListBean();
                List<CategorySearchRequestBean.CateIdListBean> cateIds = new ArrayList<>();
                // The category filter is added only when there is something to send. With nothing
                // selected anywhere it is ["0"] under group id "2".
                if (!isSelect || mGridView1.size() > 0) {
                    cateIdListBean.setId("2");
                    cateIdListBean.setCateIds(mGridView1);
                    cateIds.add(cateIdListBean);
                    bean.setCateIdList(cateIds);
                }

                // Stored so that load-more and onResume repeat this filter for later pages.
                mBean = bean;
                Gson gson = new Gson();
                getPostionData(gson.toJson(bean));

                break;
        }
    }

    /**
     * Adds one chip per category to gridView1. The tag holds the index so the click handler finds
     * the matching bean. A tap flips the bean's check flag and switches between the unselected and
     * selected background and text color. Confirm reads only the bean flag, never the view.
     */
    public void setPostionView() {
        for (int i = 0; i < cateIdLists.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.category_serch_item_bac);
            textView.setTextColor(Color.parseColor("#a3a3a3"));
            textView.setTag(i);
            textView.setText(cateIdLists.get(i).getCateName());
            textView.setPadding(DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 3f), DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 3f));
            gridView1.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mIndex = (int) v.getTag();
                    if (cateIdLists.get(mIndex).isCheck()) {
                        cateIdLists.get(mIndex).setCheck(false);
                        textView.setBackgroundResource(R.drawable.category_serch_item_bac);
                        textView.setTextColor(Color.parseColor("#a3a3a3"));
                    } else {
                        cateIdLists.get(mIndex).setCheck(true);
                        textView.setBackgroundResource(R.drawable.category_serch_item_select);
                        textView.setTextColor(Color.parseColor("#2f85ce"));
                    }

                }
            });
            // getLayoutParams is read after addView because the parent assigns default params when
            // a view is added; before that they would be null. The cast relies on FlowViewGroup
            // supplying margin-capable params, and the 17dp bottom and right margins space the
            // chips apart.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                    textView.getLayoutParams();
            p.bottomMargin = DensityUtil.dip2px(this, 17f);
            p.rightMargin = DensityUtil.dip2px(this, 17f);
            textView.setLayoutParams(p);

        }
    }

    /**
     * Same chip building as setPostionView, applied to the two sort beans in gridView3. Confirm
     * turns the checked indexes into sort ids.
     */
    public void setSortView() {
        for (int i = 0; i < sortList.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.category_serch_item_bac);
            textView.setTextColor(Color.parseColor("#a3a3a3"));
            textView.setTag(i);
            textView.setText(sortList.get(i).getCateName());
            textView.setPadding(DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 3f), DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 3f));
            gridView3.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mIndex = (int) v.getTag();
                    if (sortList.get(mIndex).isCheck()) {
                        sortList.get(mIndex).setCheck(false);
                        textView.setBackgroundResource(R.drawable.category_serch_item_bac);
                        textView.setTextColor(Color.parseColor("#a3a3a3"));
                    } else {
                        sortList.get(mIndex).setCheck(true);
                        textView.setBackgroundResource(R.drawable.category_serch_item_select);
                        textView.setTextColor(Color.parseColor("#2f85ce"));
                    }

                }
            });
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                    textView.getLayoutParams();
            p.bottomMargin = DensityUtil.dip2px(this, 17f);
            p.rightMargin = DensityUtil.dip2px(this, 17f);
            textView.setLayoutParams(p);

        }
    }

    /**
     * Same chip building for the three level beans in gridView2. Confirm turns the checked indexes
     * into level ids 1 to 3.
     */
    public void setLevelView() {
        for (int i = 0; i < levelList.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.category_serch_item_bac);
            textView.setTextColor(Color.parseColor("#a3a3a3"));
            textView.setTag(i);
            textView.setText(levelList.get(i).getCateName());
            textView.setPadding(DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 3f), DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 3f));
            gridView2.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mIndex = (int) v.getTag();
                    if (levelList.get(mIndex).isCheck()) {
                        levelList.get(mIndex).setCheck(false);
                        textView.setBackgroundResource(R.drawable.category_serch_item_bac);
                        textView.setTextColor(Color.parseColor("#a3a3a3"));
                    } else {
                        levelList.get(mIndex).setCheck(true);
                        textView.setBackgroundResource(R.drawable.category_serch_item_select);
                        textView.setTextColor(Color.parseColor("#2f85ce"));
                    }

                }
            });

            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                    textView.getLayoutParams();
            p.bottomMargin = DensityUtil.dip2px(this, 17f);
            p.rightMargin = DensityUtil.dip2px(this, 17f);
            textView.setLayoutParams(p);

        }
    }
}
