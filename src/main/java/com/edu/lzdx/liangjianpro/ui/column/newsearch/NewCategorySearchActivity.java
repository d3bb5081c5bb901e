/*
 * Shows a two-pane category browser: the left list holds recommend tabs followed by categories,
 * and the right list shows the content of the selected entry. onCreate binds the views, registers
 * for events and builds both adapters. It then calls getRecommend, whose callback always chains
 * into getCategoryList, so tabs are appended to menuList before categories. The shared offset
 * recommendTabSize maps a left-menu position to a category index (menuPos - recommendTabSize).
 * Menu clicks either redraw a category from cached data or fetch a tab's courses, and a
 * NewCategoryClickEvent opens the detail screen.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.MenuBean;
import com.edu.lzdx.liangjianpro.bean.NewCategory;
import com.edu.lzdx.liangjianpro.bean.RecommendTabBean;
import com.edu.lzdx.liangjianpro.bean.RecommendTabCourseBean;
import com.edu.lzdx.liangjianpro.event.NewCategoryClickEvent;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.main.SearchActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class NewCategorySearchActivity extends BaseActivity {
	/**
	 * Passed to CategoryAdapter as its type argument.
	 */
	private String type = "NewCategorySearchActivity";
	@BindView(R.id.lv_menu)
	ListView lv_menu;
	@BindView(R.id.lv_home)
	ListView lv_home;
	private CategoryAdapter categoryAdapter;
	/**
	 * Tab entries carry their server id and category entries carry id 0, and the click listener
	 * tells the two kinds apart by that id.
	 */
	private List<MenuBean> menuList = new ArrayList<>();
	/**
	 * Categories from the server, indexed by menuPos - recommendTabSize.
	 */
	private List<NewCategory.DataBean.ListBean> mList = new ArrayList<>();
	/**
	 * Backing list shared with categoryAdapter, so clearing or refilling it changes what the right
	 * pane shows.
	 */
	List<NewCategory.DataBean.ListBean.ChildrenBeanX> list = new ArrayList<>();
	private CategoryMenuAdapter menuAdapter;
	private String title = "";
	int menuPos = 0;
	/**
	 * Count of tab entries at the front of menuList, e.g. with 3 tabs, menuPos 5 maps to mList
	 * index 2.
	 */
	int recommendTabSize = 0;
	private List<NewCategory.DataBean.ListBean.ZhuanTiBean> zhuanti = new ArrayList<>();
	private int selectId = 0;//外部选择的专栏id
	private List<RecommendTabCourseBean.DataBean.ListBean> recommendTabList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_category_serach_activity);
		ButterKnife.bind(this);
		// Paired with unregister in onDestroy so events arrive only while the activity exists.
		EventBus.getDefault().register(this);
		initView();
		// Runs after initView because its callbacks use the adapters created there.
		getRecommend();
	}

	/**
	 * 获取推荐
	 */
	private void getRecommend() {
		String token = SpUtils.getInstance(this).getString("token", "");
		APIServiceManager.getRetrofit().create(Interface.GetRecommendTabList.class).getRecommendTabList(token).enqueue(new retrofit2.Callback<RecommendTabBean>() {
			@Override
			public void onResponse(Call<RecommendTabBean> call, Response<RecommendTabBean> response) {
				RecommendTabBean rt = response.body();
				if (rt != null && rt.getCode() == 200 && rt.getData() != null) {
					List<RecommendTabBean.DataBean.ListBean> list = rt.getData().getList();
					// Set before getCategoryList runs so the offset is already known when
					// categories are appended.
					recommendTabSize = list.size();
					if (recommendTabSize > 0 && categoryAdapter != null) {
						// With no outside choice the first tab ends up selected, so the right pane
						// starts in recommend mode.
						if (selectId == 0) {
							categoryAdapter.setIsRecommend(true);
						} else {
							categoryAdapter.setIsRecommend(false);
						}
					}
					for (int i = 0; i < list.size(); i++) {
						MenuBean menuBean = new MenuBean();
						menuBean.setId(list.get(i).getId());
						menuBean.setName(list.get(i).getName());
						menuList.add(menuBean);
					}
				}
				// Chained from both callbacks so categories load even if tabs fail;
				// recommendTabSize then stays 0 and category positions start at 0.
				getCategoryList();
			}

			@Override
			public void onFailure(Call<RecommendTabBean> call, Throwable t) {
				getCategoryList();
			}
		});
	}

	/**
	 * Fetches the courses of one tab, replaces recommendTabList and empties the category children
	 * so only tab courses are shown.
	 */
	public void getRecommendTabList(int id) {
		String token = SpUtils.getInstance(this).getString("token", "");
		APIServiceManager.getRetrofit().create(Interface.GetRecommendTabCourseList.class).getRecommendTabCourseList(token, id).enqueue(new retrofit2.Callback<RecommendTabCourseBean>() {
			@Override
			public void onResponse(Call<RecommendTabCourseBean> call, retrofit2.Response<RecommendTabCourseBean> response) {
				RecommendTabCourseBean recommendTabCourseBean = response.body();
				if (recommendTabCourseBean != null && recommendTabCourseBean.getCode() == 200 && recommendTabCourseBean.getData() != null) {
					recommendTabList.clear();
					recommendTabList.addAll(recommendTabCourseBean.getData().getList());
					list.clear();
					// Reuses the current title and zhuanti, so callers set title before calling.
					categoryAdapter.setTitle(title, zhuanti, menuPos, recommendTabList, false);
					menuAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Call<RecommendTabCourseBean> call, Throwable t) {

			}
		});
	}

	private void initView() {
		// Defaults to 0 when the caller gives no id.
		selectId = getIntent().getIntExtra("selectId", 0);
		menuAdapter = new CategoryMenuAdapter(this, menuList);
		lv_menu.setAdapter(menuAdapter);
		// The adapter gets the same list and menuList instances, which later updates mutate in
		// place.
		categoryAdapter = new CategoryAdapter(this, list, type, menuPos, 0, menuList);
		lv_home.setAdapter(categoryAdapter);
		lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (menuList.get(position).getId() == 0) {
					menuPos = position;
					menuAdapter.setSelectItem(menuPos);
					if (categoryAdapter != null) {
						categoryAdapter.setIsRecommend(false);
					}
					menuAdapter.notifyDataSetInvalidated();
					list.clear();
					recommendTabList.clear();
					// Converts the menu position to a category index, e.g. 2 tabs and position 4
					// give mList index 2.
					list.addAll(mList.get(menuPos - recommendTabSize).getChildren());
					title = mList.get(menuPos - recommendTabSize).getCateName();
					List<NewCategory.DataBean.ListBean.ZhuanTiBean> newZhuanTi = new ArrayList<>();
					// For the category with this exact name, the zhuanti of every child are
					// flattened into one list and passed with flag true; if it has no children,
					// setTitle is not called.
					if ("精选专题".equals(title)) {
						if (mList.get(menuPos - recommendTabSize).getChildren() != null && mList.get(menuPos - recommendTabSize).getChildren().size() > 0) {
							for (int i = 0; i < mList.get(menuPos - recommendTabSize).getChildren().size(); i++) {
								for (int j = 0; j < mList.get(menuPos - recommendTabSize).getChildren().get(i).getZhuanti().size(); j++) {
									newZhuanTi.add(mList.get(menuPos - recommendTabSize).getChildren().get(i).getZhuanti().get(j));
								}
							}
							categoryAdapter.setTitle(title, newZhuanTi, menuPos, recommendTabList, true);
						}
					} else {
						// Other categories pass their own zhuanti with flag false.
						categoryAdapter.setTitle(title, mList.get(menuPos - recommendTabSize).getZhuanti(), menuPos, recommendTabList, false);
					}
				} else {
					if (categoryAdapter != null) {
						categoryAdapter.setIsRecommend(true);
					}
					menuPos = position;
					menuAdapter.setSelectItem(menuPos);
					menuAdapter.notifyDataSetInvalidated();
					list.clear();
					title = menuList.get(menuPos).getName();
					// The right pane fills later, when the course request returns.
					getRecommendTabList(menuList.get(menuPos).getId());
				}
			}
		});
	}


	@OnClick({R.id.backView, R.id.searchRel})
	public void OnCkick(View view) {
		switch (view.getId()) {
			case R.id.backView:
				finish();
				break;
			case R.id.searchRel:
				startActivity(new Intent(this, SearchActivity.class));
				break;
		}
	}


	@Subscribe
	public void onEventMainThread(NewCategoryClickEvent event) {
		Intent intent = new Intent(this, NewCategorySearchDetailActivity.class);
		intent.putExtra("cateType", event.getCateType());
		intent.putExtra("categoryId", event.getCategoryId());
		intent.putExtra("titleName", event.getTitle());
		// A category index, e.g. 3 tabs and menuPos 5 give 2; while a tab is selected it is
		// negative.
		intent.putExtra("selectPos", menuPos - recommendTabSize);
		startActivity(intent);
	}

	public void getCategoryList() {
		RetrofitManager.getInstance();
		Call<NewCategory> call = APIServiceManager.getRetrofit().create(Interface.GetNewCategoryList.class).getNewCategoryList();
		// Cleared before the request so the response replaces rather than extends the previous
		// categories.
		mList.clear();
		call.enqueue(new retrofit2.Callback<NewCategory>() {
			@Override
			public void onResponse(Call<NewCategory> call, Response<NewCategory> response) {
				NewCategory rt = response.body();
				if (rt != null && rt.getCode() == 200 && rt.getData() != null) {
					mList.addAll(rt.getData().getList());
					//获取到外部的点击id，定位选择的item
					for (int i = 0; i < mList.size(); i++) {
						// Category ids are strings, so selectId is turned into a string to
						// compare; with no match menuPos keeps its value, and with several matches
						// the last wins.
						if (("" + selectId).equals(mList.get(i).getId())) {
							menuPos = recommendTabSize + i;
						}
					}
					menuAdapter.setSelectItem(menuPos);
					if (recommendTabSize > 0) {
						//外部精选课程id 0
						if (selectId == 0) {
							// With tabs and no outside choice a tab is shown, so no category
							// children are loaded.
							list.clear();
						} else {
							list.clear();
							for (int i = 0; i < mList.size(); i++) {
								if (("" + selectId).equals(mList.get(i).getId())) {
									list.addAll(mList.get(i).getChildren());
								}
							}
						}
					} else {
						//普通分类课程
						for (int i = 0; i < mList.size(); i++) {
							if (("" + selectId).equals(mList.get(i).getId())) {
								list.addAll(mList.get(i).getChildren());
							}
						}
					}
					// Picks the tab name or the category name depending on which range menuPos
					// falls in.
					title = menuPos < recommendTabSize ? menuList.get(menuPos).getName() : mList.get(menuPos - recommendTabSize).getCateName();
					//分类菜单项，id为0
					for (int i = 0; i < rt.getData().getList().size(); i++) {
						MenuBean menuBean = new MenuBean();
						menuBean.setId(0);
						menuBean.setName(rt.getData().getList().get(i).getCateName());
						menuList.add(menuBean);
					}
					menuAdapter.notifyDataSetChanged();
					//如果有推荐的精选课程
					if (recommendTabSize > 0) {
						//外部选择了分类
						if (menuPos >= recommendTabSize) {
							categoryAdapter.setTitle(title, mList.get(menuPos - recommendTabSize).getZhuanti(), menuPos, recommendTabList, false);
							categoryAdapter.notifyDataSetChanged();
						} else {
							// With tabs and no matching outside choice, menuPos stays 0 and points at the
							// first recommend tab, whose courses are loaded.
							categoryAdapter.setIsRecommend(true);
							getRecommendTabList(menuList.get(menuPos).getId());
						}
					} else {
						// Without tabs the offset is 0, so an unmatched selectId leaves menuPos 0
						// and shows the first category.
						categoryAdapter.setTitle(title, mList.get(menuPos - recommendTabSize).getZhuanti(), menuPos, recommendTabList, false);
						categoryAdapter.notifyDataSetChanged();
					}
				}

			}

			@Override
			public void onFailure(Call<NewCategory> call, Throwable t) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
