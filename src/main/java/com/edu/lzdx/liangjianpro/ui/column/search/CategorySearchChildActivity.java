/*
 * Shows a screen of search filters and turns the user's choices into a CategorySearchRequestBean
 * for CategorySearchActivity. attachPresenter binds the views and creates the presenter, initUI
 * attaches a CategorySearchAdapter over cateList, and initData asks the presenter to fetch.
 * updateUI then fills cateList with a fixed two-option sort group at index 0, a fixed three-option
 * level group at index 1, and the fetched categories after them. The adapter toggles check flags
 * inside cateList, and confirm reads those flags by index to build the sort, level and
 * per-category lists, while reset clears every flag.
 */
package com.edu.lzdx.liangjianpro.ui.column.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.CategorySearchBean;
import com.edu.lzdx.liangjianpro.bean.CategorySearchRequestBean;
import com.edu.lzdx.liangjianpro.bean.CategorySearchResultBean;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class CategorySearchChildActivity extends BasePActivity<CategorySearchContract.Presenter<CategorySearchBean>> implements CategorySearchContract.View {


    @BindView(R.id.searchRecler)
    RecyclerView searchRecler;


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.categoryLinear)
    RelativeLayout categoryLinear;


    //重置
    @BindView(R.id.resetting)
    TextView resetting;

    //确定
    @BindView(R.id.confirm)
    TextView confirm;

    CategorySearchBean categorySearchBean;

    /**
     * Checked positions of the level group as 1-based strings, or "0" when no level restriction
     * applies.
     */
    private List<String> level = new ArrayList<>();
    /**
     * Checked positions of the sort group, using the same rules as level.
     */
    private List<String> sort = new ArrayList<>();

    /**
     * One entry per fetched category group, holding the group id and its checked option ids.
     */
    private List<CategorySearchRequestBean.CateIdListBean> cateIdList = new ArrayList<>();
    private List<String> cateIds = new ArrayList<>();

    /**
     * Backing list shared with the adapter. Index 0 is the sort group and index 1 is the level
     * group; this follows from the order of calls in updateUI.
     */
    private ArrayList<CategorySearchBean.CateBean> cateList = new ArrayList<>();

    /**
     * Options of the level group, built and appended in updateUI.
     */
    private List<CategorySearchBean.CateBean.CateListBean> suitableHierarchyList = new ArrayList<>();

    CategorySearchAdapter adapter;
    private CategorySearchRequestBean categorySearchRequestBean;
    List<CategorySearchResultBean.ListBean> courseList = new ArrayList<>();

    /**
     * Page index sent with the request; confirm resets it to 0.
     */
    private int page = 0;
    /**
     * True when at least one option in any group is checked. It decides whether empty groups are
     * sent as "0" or left out of the request.
     */
    private boolean isSelect = false;

    public CategorySearchChildActivity() {
        super(R.layout.activity_category_search_child);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachPresenter() {
        ButterKnife.bind(this);
        mPresenter = new CategorySearchPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.resetting, R.id.confirm})
    public void OnClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clears every check flag in cateList; the adapter redraws chips from these flags
            // whenever it rebinds.
            case R.id.resetting:
                adapter.notifyDataSetChanged();
                for (int i = 0; i < cateList.size(); i++) {
                    for (int j = 0; j < cateList.get(i).getCateList().size(); j++) {
                        cateList.get(i).getCateList().get(j).setCheck(false);
                    }
                }
                break;
            case R.id.confirm:
                // Confirm first scans all groups to set isSelect. The break only leaves the inner
                // loop, which does not change the result.
                isSelect = false;
                page = 0;
                courseList.clear();
                List<CategorySearchBean.CateBean> mList = adapter.getData();
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.get(i).getCateList().size(); j++) {
                        if (mList.get(i).getCateList().get(j).isCheck()) {
                            isSelect = true;
                            break;
                        }
                    }
                }
                // Requests the first page with 20 results.
                categorySearchRequestBean = new CategorySearchRequestBean();
                categorySearchRequestBean.setPage(page);
                categorySearchRequestBean.setSize(20);
                cateIdList.clear();
                // Index 0 is the sort group and index 1 the level group because updateUI adds them
                // in that order before the fetched categories. Moving either group would send it
                // under the wrong field.
                for (int s = 0; s < mList.size(); s++) {
                    if (s == 0 || s == 1) {
                        if (s == 1) {
                            level.clear();
                            List<CategorySearchBean.CateBean.CateListBean> stringList = mList.get(s).getCateList();
                            for (int l = 0; l < stringList.size(); l++) {
                                if (stringList.get(l).isCheck()) {
                                    // Checked positions are sent 1-based, e.g. checking the first
                                    // and third level options gives ["1","3"].
                                    level.add(l + 1 + "");
                                }
                            }
                            // With nothing checked anywhere, an empty level list becomes ["0"]. If
                            // other groups have checks, it stays empty and is not set on the
                            // request below.
                            if (!isSelect && level.size() == 0) {
                                level.add(0 + "");
                            }
                            // Checking every option counts as no filter: all three level options
                            // checked gives ["0"] instead of ["1","2","3"].
                            if (stringList.size() == level.size()) {
                                level.clear();
                                level.add(0 + "");
                            }
                        } else {
                            sort.clear();
                            List<CategorySearchBean.CateBean.CateListBean> stringList = mList.get(s).getCateList();
                            for (int l = 0; l < stringList.size(); l++) {
                                if (stringList.get(l).isCheck()) {
                                    sort.add(l + 1 + "");
                                }
                            }
                            if (!isSelect && sort.size() == 0) {
                                sort.add(0 + "");
                            }
                            // Same collapse for sort: both options checked gives ["0"].
                            if (sort.size() == stringList.size()) {
                                sort.clear();
                                sort.add(0 + "");
                            }
                        }

                    } else {
                        // For fetched category groups, option ids are collected rather than
                        // positions. The local list hides the cateList field inside this block.
                        List<CategorySearchBean.CateBean.CateListBean> stringList = mList.get(s).getCateList();
                        List<String> cateList = new ArrayList<>();
                        for (int l = 0; l < stringList.size(); l++) {
                            if (stringList.get(l).isCheck()) {
                                cateList.add(stringList.get(l).getId() + "");
                            }
                        }
                        if (!isSelect && cateList.size() == 0) {
                            cateList.add(0 + "");
                        }

                        CategorySearchRequestBean.CateIdListBean cateIdListBean = new CategorySearchRequestBean.CateIdListBean();
                        // With no selection anywhere, every category group is sent with ["0"].
                        // Otherwise only groups with at least one checked option are sent, each
                        // under the group id read from the cateList field.
                        if (!isSelect || cateList.size() > 0) {
                            cateIdListBean.setId(this.cateList.get(s).getId() + "");
                            cateIdListBean.setCateIds(cateList);
                            cateIdList.add(cateIdListBean);
                        }
                    }
                }
                // When something is selected, lists left empty are not set on the request, rather
                // than being sent as empty lists.
                if (!isSelect || cateIdList.size() > 0) {
                    categorySearchRequestBean.setCateIdList(cateIdList);
                }

                if (!isSelect || level.size() > 0) {
                    categorySearchRequestBean.setLevel(level);
                }

                if (!isSelect || sort.size() > 0) {
                    categorySearchRequestBean.setSort(sort);
                }
                // Passes the group list, the request and the flag to the results screen, then
                // closes this one.
                startActivity(new Intent(this, CategorySearchActivity.class).putExtra("data", cateList).putExtra("select", categorySearchRequestBean).putExtra("isSelect", isSelect));
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        // The adapter wraps cateList itself, so groups added later in updateUI appear after
        // notifyDataSetChanged.
        searchRecler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategorySearchAdapter(cateList, this);
        searchRecler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.fetch();
    }

    /**
     * Wraps a JSON string in a request body typed application/json with UTF-8.
     */
    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * The error, toast and dialog callbacks do nothing, so on failure the filter list stays as it
     * is.
     */
    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {

    }

    @Override
    public void showToast(@org.jetbrains.annotations.NotNull String message) {

    }

    @Override
    public void onDialog(boolean show) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDataNullError(@org.jetbrains.annotations.NotNull Throwable e) {

    }

    @Override
    public void onHttpError(@org.jetbrains.annotations.NotNull Throwable e) {

    }

    @Override
    public void onNetWorkError(@org.jetbrains.annotations.NotNull Throwable e) {

    }

    /**
     * Fills cateList from the fetched bean. addMoreAndHot must run first so that the sort group
     * lands at index 0 and the level group at index 1, the positions confirm depends on.
     */
    @Override
    public void updateUI(@org.jetbrains.annotations.NotNull CategorySearchBean categorySearchBean) {
        addMoreAndHot();
        CategorySearchBean.CateBean suitableHierarchy = new CategorySearchBean.CateBean();
        suitableHierarchy.setTypeName("适合层级");
        suitableHierarchy.setId(0);
        this.categorySearchBean = categorySearchBean;
        // Builds the three level options with ids 1 to 3, matching the 1-based positions that
        // confirm sends for them.
        for (int i = 1; i < 4; i++) {
            CategorySearchBean.CateBean.CateListBean listBean = new CategorySearchBean.CateBean.CateListBean();
            if (i == 1) {
                listBean.setId(i);
                listBean.setCateName("基层");
            } else if (i == 2) {
                listBean.setId(i);
                listBean.setCateName("中层");
            } else if (i == 3) {
                listBean.setId(i);
                listBean.setCateName("高层");
            }
            suitableHierarchyList.add(listBean);
        }
        suitableHierarchy.setCateList(suitableHierarchyList);
        cateList.add(suitableHierarchy);
        cateList.addAll(this.categorySearchBean.getCate());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void updateReclclerView(@org.jetbrains.annotations.NotNull CategorySearchResultBean result) {

    }

    /**
     * Returns an RxLifecycle transformer bound to this activity's lifecycle; the next method
     * returns one bound to its destroy event.
     */
    @org.jetbrains.annotations.NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        return bindToLifecycle();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }


    /**
     * Appends the sort group with id 6 and two options with ids 1 and 2. Because it appends to
     * cateList, it must run before anything else is added for the group to sit at index 0.
     */
    private void addMoreAndHot() {

        List<CategorySearchBean.CateBean.CateListBean> stringList = new ArrayList<>();
        CategorySearchBean.CateBean toprice = new CategorySearchBean.CateBean();
        toprice.setTypeName("课程排序");
        toprice.setId(6);
        for (int i = 1; i < 3; i++) {
            CategorySearchBean.CateBean.CateListBean bean1 = new CategorySearchBean.CateBean.CateListBean();
            if (i == 1) {
                bean1.setId(i);
                bean1.setCateName("最新");
            } else if (i == 2) {
                bean1.setId(i);
                bean1.setCateName("最热");
            }
            stringList.add(bean1);
        }
        toprice.setCateList(stringList);
        cateList.add(toprice);

    }
}
