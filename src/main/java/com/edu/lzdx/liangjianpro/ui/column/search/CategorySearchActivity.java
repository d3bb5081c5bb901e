/*
 * Lets the user filter courses by sort order, level and category groups, and pages through the
 * matching results. The filter groups arrive as the "data" intent extra and are shown in one
 * RecyclerView, while an initial request arrives as the "select" extra and is posted at once
 * through the presenter. Confirm rebuilds the request from the checked options, resets to page 0
 * and clears the results. Load-more raises the page and reposts the stored request. Results are
 * appended in updateReclclerView, and any failure rolls the page back. Tapping a result opens the
 * audio or video course screen, chosen by its type.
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
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.SearchActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class CategorySearchActivity
    extends BasePActivity<CategorySearchContract.Presenter<CategorySearchBean>>
    implements CategorySearchContract.View {

  @BindView(R.id.searchRecler)
  RecyclerView searchRecler;
  @BindView(R.id.tv_category)
  ImageView tv_category;
  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.searchResultRecycler)
  RecyclerView searchResultRecycler;
  @BindView(R.id.categoryLinear)
  RelativeLayout categoryLinear;
  @BindView(R.id.resetting)
  TextView resetting;
  @BindView(R.id.confirm)
  TextView confirm;
  @BindView(R.id.searchRel)
  RelativeLayout searchRel;
  @BindView(R.id.srl_view)
  SmartRefreshLayout srl_view;
  private CategorySearchResultAdapter searchResultAdapter;

  public CategorySearchActivity() {
    super(R.layout.activity_category_search);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void attachPresenter() {
    // ButterKnife fills the @BindView fields and routes clicks on the listed ids to OnClicks.
    ButterKnife.bind(this);
    mPresenter = new CategorySearchPresenter(this);
  }

  /**
   * Handles the filter panel toggle, back, reset, confirm, and the jump to the text search screen.
   */
  @OnClick({R.id.tv_category, R.id.iv_back, R.id.resetting, R.id.confirm, R.id.searchRel})
  public void OnClicks(View v) {
    switch (v.getId()) {
      case R.id.tv_category:
        if (categoryLinear.getVisibility() == View.GONE) {
          categoryLinear.setVisibility(View.VISIBLE);
        } else {
          categoryLinear.setVisibility(View.GONE);
        }
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.resetting:
        adapter.notifyDataSetChanged();
        // Unchecks every option in every group, so a following confirm sends no selection.
        for (int i = 0; i < cateListData.size(); i++) {
          for (int i1 = 0; i1 < cateListData.get(i).getCateList().size(); i1++) {
            cateListData.get(i).getCateList().get(i1).setCheck(false);
          }
        }
        break;
      case R.id.confirm:
        // isSelect ends true if at least one option in any group is checked. Below, it decides
        // whether an empty group sends "0" (nothing chosen anywhere) or is left out.
        isSelect = false;
        page = 0;
        courseList.clear();
        searchResultAdapter.notifyDataSetChanged();
        categoryLinear.setVisibility(View.GONE);
        List<CategorySearchBean.CateBean> dataList = adapter.getData();
        out:
          for (int i = 0; i < dataList.size(); i++) {
            for (int i1 = 0; i1 < dataList.get(i).getCateList().size(); i1++) {
              if (dataList.get(i).getCateList().get(i1).isCheck()) {
                isSelect = true;
                break out;
              }
            }
          }
        CategorySearchRequestBean categorySearchRequestBean = new CategorySearchRequestBean();
        categorySearchRequestBean.setPage(page);
        categorySearchRequestBean.setSize(20);
        cateIdList.clear();
        // group 0 holds the sort options, group 1 the levels, the rest are categories
        for (int i = 0; i < dataList.size(); i++) {
          if (i == 0 || i == 1) {
            if (i == 1){
              levelList.clear();
              // Levels are sent as the 1-based positions of checked options. For example, with
              // four levels and the second and third checked, levelList is [2, 3]. With nothing
              // checked anywhere it is [0], and with all four checked it also collapses to [0], so
              // all and none produce the same value.
              List<CategorySearchBean.CateBean.CateListBean> cateList = dataList.get(i).getCateList();
              for (int i1 = 0;i1<cateList.size();++i1){
                if (cateList.get(i1).isCheck()){
                  levelList.add(""+(i1+1));
                }
              }
              if (!isSelect && levelList.size() == 0){
                levelList.add("0");
              }
              if (cateList.size() == levelList.size()){
                levelList.clear();
                levelList.add("0");
              }
              continue;
            }else {
              sortList.clear();
              // Sort options follow the same rule as levels: the 1-based checked positions, or [0]
              // when nothing at all is checked or every option is.
              List<CategorySearchBean.CateBean.CateListBean> cateList = dataList.get(i).getCateList();
              for (int i1 = 0;i1<cateList.size();++i1){
                if (cateList.get(i1).isCheck()){
                  sortList.add(""+(i1+1));
                }
              }
              if (!isSelect && sortList.size() == 0){
                sortList.add("0");
              }
              if (sortList.size() == cateList.size()){
                sortList.clear();
                sortList.add("0");
              }
              continue;
            }
          }
          // Category groups send option ids rather than positions.
          List<CategorySearchBean.CateBean.CateListBean> cateList =
              dataList.get(i).getCateList();
          List<String> cateIds = new ArrayList<>();
          for (int i1 = 0; i1 < cateList.size(); i1++) {
            if (cateList.get(i1).isCheck()) {
              cateIds.add("" + cateList.get(i1).getId());
            }
          }
          if (!isSelect && cateIds.size() == 0) {
            cateIds.add("0");
          }
          CategorySearchRequestBean.CateIdListBean cateIdListBean =
              new CategorySearchRequestBean.CateIdListBean();
          // When something is checked elsewhere but not in this group, the group is left out of
          // cateIdList. Otherwise its entry pairs the group id, taken from cateListData at the
          // same index, with its ids or [0].
          if (isSelect && cateIds.size() <= 0) {
          } else {
            cateIdListBean.setId("" + cateListData.get(i).getId());
            cateIdListBean.setCateIds(cateIds);
            cateIdList.add(cateIdListBean);
          }
        }
        // Each list is attached only when it is non-empty or nothing is checked at all. An empty
        // list alongside a selection leaves that request field unset.
        if (isSelect && cateIdList.size() <= 0) {
        } else {
          categorySearchRequestBean.setCateIdList(cateIdList);
        }
        if (isSelect && levelList.size() <= 0) {
        } else {
          categorySearchRequestBean.setLevel(levelList);
        }
        if (isSelect && sortList.size() <= 0) {
        } else {
          categorySearchRequestBean.setSort(sortList);
        }
        // Kept so load-more can resend the same filters with only the page changed.
        this.categorySearchRequestBean = categorySearchRequestBean;
        Gson gson = new Gson();
        mPresenter.fetchCourseList(getRequestBody(gson.toJson(categorySearchRequestBean)));
        break;
      case R.id.searchRel:
        startActivity(new Intent(this,SearchActivity.class));
        break;
      default:
        break;
    }
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public void onDataNullError(@NotNull Throwable e) {
    onLoadFailed();
  }

  @Override
  public void onError(@NotNull Throwable e) {
    onLoadFailed();
  }

  @Override
  public void onHttpError(@NotNull Throwable e) {
    onLoadFailed();
  }

  @Override
  public void onNetWorkError(@NotNull Throwable e) {
    onLoadFailed();
  }

  /**
   * Shared by all four error callbacks. It ends the load-more spinner as failed and steps page
   * back, so the next load-more asks again for the page that failed. For example, if page 2 fails,
   * page returns to 1 and the next load-more requests 2; page 0 stays at 0.
   */
  private void onLoadFailed() {
    srl_view.finishLoadMore(false);
    if (page > 0) {
      page--;
    }
  }

  @Override
  protected void initUI() {
    // Only load-more is enabled; new searches come from confirm, not from pull-to-refresh.
    srl_view.setEnableRefresh(false);
    srl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        // Changes the stored request in place before serialising it.
        page++;
        categorySearchRequestBean.setPage(page);
        Gson gson = new Gson();
        mPresenter.fetchCourseList(getRequestBody(gson.toJson(categorySearchRequestBean)));
      }
    });
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(this);
    searchResultRecycler.setLayoutManager(layoutManager);
    searchResultAdapter =
        new CategorySearchResultAdapter(courseList,this,onItemClickListener);
    searchResultRecycler.setAdapter(searchResultAdapter);

    LinearLayoutManager layoutManager1 =
        new LinearLayoutManager(this);
    searchRecler.setLayoutManager(layoutManager1);
    // Filter groups come from the "data" extra, cast to an ArrayList of CateBean. The same list
    // backs the filter adapter, and reset edits its check flags directly.
    cateListData
        .addAll((ArrayList<CategorySearchBean.CateBean>) getIntent().getSerializableExtra("data"));
    adapter = new CategorySearchAdapter(cateListData, this);
    searchRecler.setAdapter(adapter);
  }

  @Override protected void initData() {
    // The starting request comes ready-made from the caller; it is also the object that load-more
    // later pages through.
    categorySearchRequestBean = getIntent().getParcelableExtra("select");
    Gson gson = new Gson();
    mPresenter.fetchCourseList(getRequestBody(gson.toJson(categorySearchRequestBean)));
  }

  @Override
  public void updateUI() {
  }

  @Override
  public void updateUI(@NotNull CategorySearchBean response) {
  }

  @Override
  public void showToast(@NotNull String str) {
  }

  @Override
  public void onDialog(boolean enable) {
  }

  @NotNull
  @Override
  public <R> LifecycleTransformer<R> getLifecycle2() {
    // Gives the presenter an Rx transformer from the base activity, so its requests are tied to
    // this screen's lifecycle.
    return bindToLifecycle();
  }

  @NotNull
  @Override
  public <R> LifecycleTransformer<R> getLifecycleDestroy() {
    return bindToLifecycleDestroy();
  }

  /**
   * Request parts rebuilt on each confirm: level positions, sort positions, and per-group category
   * ids.
   */
  private List<String> levelList = new ArrayList<>();
  private List<String> sortList = new ArrayList<>();
  private List<CategorySearchRequestBean.CateIdListBean> cateIdList = new ArrayList<>();
  private List<String> cateIds = new ArrayList<>();
  CategorySearchAdapter adapter;
  CategorySearchBean categorySearchBean;
  private ArrayList<CategorySearchBean.CateBean> cateListData = new ArrayList<>();
  private List<CategorySearchBean.CateBean.CateListBean> suitableHierarchyList = new ArrayList<>();

  /**
   * Builds a sort group with id 6 holding two options, id 1 "newest" and id 2 "hottest", and
   * appends it to the filter groups.
   */
  private void addMoreAndHot() {
    CategorySearchBean.CateBean cateBean = new CategorySearchBean.CateBean();
    cateBean.setTypeName("课程排序");
    cateBean.setId(6);
    List<CategorySearchBean.CateBean.CateListBean> cateListBeans = new ArrayList<>();
    for (int i = 1; i < 3; i++) {
      CategorySearchBean.CateBean.CateListBean cateListBean =
          new CategorySearchBean.CateBean.CateListBean();
      if (i == 1) {
        cateListBean.setId(i);
        cateListBean.setCateName("最新");
      } else if (i == 2) {
        cateListBean.setId(i);
        cateListBean.setCateName("最热");
      }
      cateListBeans.add(cateListBean);
    }
    cateBean.setCateList(cateListBeans);
    cateListData.add(cateBean);
  }

  private CategorySearchRequestBean categorySearchRequestBean;

  /**
   * Opens the tapped course: type 2 goes to the audio screen and type 3 to the video screen, both
   * with the product id as the "columnId" string extra. Other types do nothing.
   */
  CategorySearchResultAdapter.OnItemClickListener onItemClickListener =
      new CategorySearchResultAdapter.OnItemClickListener() {
        @Override public void onItemClick(View itemView, int position) {
          Intent intent = new Intent();
          // 2: audio course, 3: video course
          switch (courseList.get(position).getType()) {
            case 2:
              intent.setClass(CategorySearchActivity.this, AudioDesignActivity.class);
              intent.putExtra("columnId", "" + courseList.get(position).getProductId());
              startActivity(intent);
              break;
            case 3:
              intent.setClass(CategorySearchActivity.this, VideoActivity.class);
              intent.putExtra("columnId", "" + courseList.get(position).getProductId());
              startActivity(intent);
              break;
            default:
              break;
          }
        }
      };

  /**
   * Wraps a JSON string as an OkHttp body with a JSON UTF-8 content type, for the presenter's
   * fetch.
   */
  public static RequestBody getRequestBody(String s) {
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
  }

  /**
   * Set on each confirm; true when any option in any group is checked.
   */
  private boolean isSelect = false;
  List<CategorySearchResultBean.ListBean> courseList = new ArrayList<>();

  /**
   * Appends rather than replaces, so paging grows the list. Confirm clears courseList first, so a
   * new search starts empty.
   */
  @Override public void updateReclclerView(@NotNull CategorySearchResultBean data) {
    srl_view.finishLoadMore();
    courseList.addAll(data.getList());
    searchResultAdapter.notifyDataSetChanged();
  }

  /**
   * Zero-based page of the last request: raised by load-more, reset to 0 by confirm, and lowered
   * on failure.
   */
  private int page = 0;
}
