/*
 * Builds the column home screen: onCreateView inflates and binds the layout and registers for
 * EventBus, then initView wires layout managers, adapters and pull-to-refresh before initData
 * fires eight independent Retrofit requests. Each adapter wraps a list field that its response
 * callback clears, refills and notifies, or the callback hides the section when nothing comes
 * back. The same batch reruns on pull-to-refresh, on a "success" RefreshEvent and when the tab is
 * shown again after an offline start. The new-person check runs on every resume and shows the
 * welfare dialog once per stored flag, and LatestLiveCallback fills the live card through
 * package-visible fields.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.fragment.RxLifecycleFragment;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.base.glide.LZGlide;
import com.edu.lzdx.liangjianpro.bean.ChannelTypeColumnBean;
import com.edu.lzdx.liangjianpro.bean.CompanyInfoBean;
import com.edu.lzdx.liangjianpro.bean.HotOrderBean;
import com.edu.lzdx.liangjianpro.bean.IsNewPersonBean;
import com.edu.lzdx.liangjianpro.bean.LatestLiveBean;
import com.edu.lzdx.liangjianpro.bean.MarketBannerBean;
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerBean;
import com.edu.lzdx.liangjianpro.bean.ResponseJson;
import com.edu.lzdx.liangjianpro.bean.SpecialTopicBean;
import com.edu.lzdx.liangjianpro.bean.TabCourseBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.branch.BranchListActivity;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.PositionListActivity;
import com.edu.lzdx.liangjianpro.ui.column.TopicListActivity;
import com.edu.lzdx.liangjianpro.ui.column.limitedtimeoffer.LimitedTimeOfferActivity;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.NewCategorySearchActivity;
import com.edu.lzdx.liangjianpro.ui.column.teacher.NTeacherListActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.CategoryAdapter;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.HotTop10Adapter;
import com.edu.lzdx.liangjianpro.ui.main.NewClassStartsAdapter;
import com.edu.lzdx.liangjianpro.ui.main.NewPersonWelfareActivity;
import com.edu.lzdx.liangjianpro.ui.main.SearchActivity;
import com.edu.lzdx.liangjianpro.ui.main.SpecialTopicAdapter;
import com.edu.lzdx.liangjianpro.ui.main.TabCourseAdapter;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity.ProfessionalManagerActivity;
import com.edu.lzdx.liangjianpro.ui.professionalschools.ProfessionalSchoolFirstCategoryActivity;
import com.edu.lzdx.liangjianpro.ui.section.SectionActivity;
import com.edu.lzdx.liangjianpro.ui.shortvideo.ShortVideoActivity;
import com.edu.lzdx.liangjianpro.utils.ConvertPadPlus;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.UMCountManager;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.GridLineItemDecoration;
import com.edu.lzdx.liangjianpro.view.NewPeopleDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 专栏模块的fragment类
 */
public class FragmentColumn extends RxLifecycleFragment {

    /**
     * The live-card views have no access modifier so that LatestLiveCallback, in the same package,
     * can write to them directly; ButterKnife sets them to null when onDestroy unbinds.
     */
    @BindView(R.id.iv_live_4_column)
    RoundedImageView ivLive4Column;    //直播的logo
    @BindView(R.id.tv_live_name_4_column)
    TextView tvLiveName4Column;        //直播的课程名称
    @BindView(R.id.tv_live_msg_4_column)
    TextView tvLiveMsg4Column;         //直播的其他信息
    /**
     * LatestLiveCallback shows this block when the latest-live response has at least one element
     * and hides it on a null body, an empty list or a non-200 code.
     */
    @BindView(R.id.ll_live_4_column)
    LinearLayout llLive4Column;        //直播模块
    @BindView(R.id.latestRecy)
    RecyclerView latestRecy;           //新课上新列表
    /**
     * Only getClassList's callbacks call finishRefresh, so the pull-to-refresh spinner stops when
     * the new-class request ends, whatever state the other seven requests are in. getClassList
     * also uses this field as its check that the view is still bound.
     */
    @BindView(R.id.rl_refresh)
    SmartRefreshLayout rlRefresh;      //刷新和加载对象

    /**
     * getSpecialTopic hides this section on a null body, a non-200 code or an empty topic list.
     */
    @BindView(R.id.specialRel)
    RelativeLayout specialRel;         //专题
    @BindView(R.id.specialRecy)
    RecyclerView specialRecy;          //专题列表
    @BindView(R.id.categoryRecycler)
    RecyclerView categoryRecycler;     //目录分类列表
    @BindView(R.id.categoryText)
    LinearLayout categoryText;         //目录分类模块
    @BindView(R.id.top10RecyView)
    RecyclerView top10RecyView;        //热门排行列表

    /**
     * LatestLiveCallback sets this card's tap handler, which opens the live room only while the
     * live's status is 2.
     */
    @BindView(R.id.rl_live_4_column)
    RelativeLayout rlLive4Column;      //整个直播模块
    @BindView(R.id.banner)
    Banner banner;                     //广告栏

    @BindView(R.id.tabCourseRecy)
    RecyclerView tabCourseRecy;        //标签课种列表
    @BindView(R.id.shortImag)
    ImageView shortImag;               //短视频模块
    /**
     * getProfessionalManager loads this image and hides the view when data is null or the status
     * is 1 or 3; tapping it needs a stored token.
     */
    @BindView(R.id.professional_manager)
    RoundedImageView professional_manager;    //专业经理人

    /**
     * Package-visible and built in initView over classList, which getClassList refills in place.
     */
    NewClassStartsAdapter newClassStartsAdapter;          //新课上新模块
    private CategoryAdapter categoryAdapter;                   //目录模块（分类分支）
    private HotTop10Adapter hotTop10Adapter;                   //热门排行Adapter
    /**
     * Backing list shared with categoryAdapter and read by position in clickListener. It is only
     * cleared and refilled, never reassigned, so the adapter always sees the current items.
     */
    private List<ChannelTypeColumnBean.CategoryItem> categoryList = new ArrayList<>();
    /**
     * Backing list of hotTop10Adapter, replaced in place by getHotOrder on each 200 response.
     */
    private List<HotOrderBean.HotOrderItemBean> hotOrderList = new ArrayList<>();
    View view;
    Unbinder bind;
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Package-visible so LatestLiveCallback can print a live's start time as year-month-day
     * hour:minute.
     */
    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Backing list of newClassStartsAdapter; getClassList clears and refills it.
     */
    List<MarketClassListBean.DataBean.ListBean> classList = new ArrayList<>();
    /**
     * The whole new-class section; getClassList hides it when a 200 response carries a null or
     * empty list.
     */
    @BindView(R.id.newCourse)
    RelativeLayout newCourse;
    @BindView(R.id.seeAllLive)
    LinearLayout seeAllLive;
    @BindView(R.id.iv_more_Class)
    LinearLayout iv_more_Class;
    @BindView(R.id.iv_more_topic)
    LinearLayout iv_more_topic;
    @BindView(R.id.liveTime)
    TextView liveTime;
    @BindView(R.id.liveTitle)
    TextView liveTitle;
    /**
     * Its text and background come from LatestLiveCallback, based on the live status, and from
     * ToAppointMent after a successful booking.
     */
    @BindView(R.id.reservedText)
    TextView reservedText;
    @BindView(R.id.searchRel)
    RelativeLayout searchRel;
    @BindView(R.id.seeAllLinear)
    LinearLayout seeAllLinear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_n_column, container, false);
        // The Unbinder is kept so onDestroy can release the bindings.
        bind = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each created view registers exactly once;
        // EventBus throws if the same subscriber registers twice while still registered.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Set when initData skips loading for lack of a connection, or when the tab is shown while
     * offline; onHiddenChanged reruns initData while it is true. Nothing sets it back to false, so
     * once set, every later showing of the tab reloads all sections.
     */
    boolean isNotLoad = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView builds the adapters, lists and listeners that the response callbacks started by
        // initData notify and read.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //新人福利
        newPeopleDialog = new NewPeopleDialog(
                getContext(),
                R.style.new_people_dialog,
                view -> {
                    // The first dialog action only closes the dialog and brings back the floating
                    // welfare button, which is hidden whenever the dialog opens. The lambdas read
                    // newPeopleDialog, which this statement assigns; they run only after the
                    // dialog has been shown, when the field is set.
                    newPeopleDialog.dismiss();
                    floatBtn.setVisibility(View.VISIBLE);
                },
                view -> {
                    // The second action also closes the dialog and restores the button, then opens
                    // the new-person welfare page.
                    newPeopleDialog.dismiss();
                    floatBtn.setVisibility(View.VISIBLE);
                    startActivity(new Intent(getContext(), NewPersonWelfareActivity.class));
                }
        );
        //新课上新列表
        GridLineItemDecoration itemDecoration = new GridLineItemDecoration(getActivity(), Color.parseColor("#FFFFFF"), 2, 10);
        // The 2 passed here matches the grid's span count of 2 set below; the category grid gets
        // the same decoration type with 5 to match its five columns.
        latestRecy.addItemDecoration(itemDecoration);
        latestRecy.setHasFixedSize(true);
        // Nested scrolling is off so the grid doesn't scroll by itself inside the refreshable
        // page; setHasFixedSize tells RecyclerView that adapter changes don't change its own size.
        latestRecy.setNestedScrollingEnabled(false);
        // The adapter keeps classList itself, so getClassList must mutate that list rather than
        // assign a new one.
        newClassStartsAdapter = new NewClassStartsAdapter(getActivity(), classList);
        // 设置适配器
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);//方向vertical horizontal
        latestRecy.setLayoutManager(gridLayoutManager1);
        latestRecy.setAdapter(newClassStartsAdapter);

        //标签课种列表
        tabCourseAdapter = new TabCourseAdapter(getActivity(), tabCourseList);
        // 设置适配器
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(RecyclerView.VERTICAL);//vertical horizontal
        tabCourseRecy.setLayoutManager(layoutManager3);
        tabCourseRecy.setAdapter(tabCourseAdapter);

        specialTopicAdapter = new SpecialTopicAdapter(getActivity(), specialList);
        GridLineItemDecoration itemDecoration1 = new GridLineItemDecoration(getActivity(), Color.parseColor("#FFFFFF"), 2, 10);
        specialRecy.addItemDecoration(itemDecoration1);
        specialRecy.setHasFixedSize(true);
        specialRecy.setNestedScrollingEnabled(false);
        // 设置适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);//方向vertical horizontal
        specialRecy.setLayoutManager(gridLayoutManager);
        specialRecy.setAdapter(specialTopicAdapter);
        // specialClick and clickListener are field initializers, so they are already set when
        // initView runs and hands them to the adapters.
        specialTopicAdapter.setOnItemClickListener(specialClick);

        //热门排行列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);//vertical horizontal
        top10RecyView.setLayoutManager(layoutManager2);
        hotTop10Adapter = new HotTop10Adapter(getActivity(), hotOrderList);
        top10RecyView.setAdapter(hotTop10Adapter);

        //目录分类列表
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 5);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);//方向vertical horizontal
        categoryRecycler.setLayoutManager(layoutManager1);
        //设置分割线
        GridLineItemDecoration gridLineItemDecoration = new GridLineItemDecoration(getContext(), Color.parseColor("#FFFFFF"), 5, 10);
        categoryRecycler.addItemDecoration(gridLineItemDecoration);
        // categoryAdapter reports taps as positions, which clickListener resolves against
        // categoryList.
        categoryAdapter = new CategoryAdapter(categoryList, getContext(), clickListener);
        categoryRecycler.setAdapter(categoryAdapter);

        // Only pull-to-refresh is used; nothing is paged.
        rlRefresh.setEnableLoadMore(false);
        // Reruns the same eight requests as initData, but without checking connectivity first;
        // failures then go through each request's own onFailure.
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getChannelTypes();
                getBanner();
                getLiveList();
                getHotOrder();
                getProfessionalManager();
                getSpecialTopic();
                getTabCourseList();
                getClassList();
                // On refresh the new-person check runs only when the stored hasCompany flag is
                // false.
                if (!SpUtils.getInstance(getContext()).getBoolean("hasCompany", false))
                    isNewPerson();
            }
        });
    }

    /**
     * Built in initView over specialList; getSpecialTopic notifies it after refilling the list.
     */
    SpecialTopicAdapter specialTopicAdapter;
    private List<SpecialTopicBean.DataBean.ListBean> specialList = new ArrayList<>();

    /**
     * Opens the topic page for the tapped item. position indexes specialList, the same list the
     * adapter renders, and the item's product id goes under the detailSpecial extra.
     */
    SpecialTopicAdapter.OnItemClickListener specialClick = new SpecialTopicAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getActivity(), WebViewPlanActivity.class);
            intent.putExtra("detailSpecial", specialList.get(position).getProductId());
            startActivity(intent);
        }
    };

    /***
     * 初始化数据
     */
    private void initData() {
        // When offline nothing is requested and isNotLoad is set, so showing the tab again
        // retries. Until then every section keeps its empty state.
        if (NetWorkUtils.isConnected(getActivity())) {
            getChannelTypes();
            getBanner();
            getLiveList();
            getHotOrder();
            getProfessionalManager();
            getSpecialTopic();
            getTabCourseList();
            getClassList();
        } else {
            T.showShort(getActivity(), "请检查网络设置");
            isNotLoad = true;
        }
    }

    /***
     * 新课列表
     */
    private void getClassList() {
        // A missing token is sent as the empty string, so logged-out users still get the request.
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        Call<MarketClassListBean> marketClassListBeanCall = RetrofitManager.getInstance()
                .create(Interface.GetMarketClassList.class)
                .getMarketClassList(token, 0, 6);
        marketClassListBeanCall.enqueue(new Callback<MarketClassListBean>() {
            @Override
            public void onResponse(Call<MarketClassListBean> call, Response<MarketClassListBean> response) {
                // After unbinding, ButterKnife has set rlRefresh to null, so a late response is
                // dropped here before it touches any view.
                if (rlRefresh == null)
                    return;
                // The refresh is finished first, so it also ends on a null body or a non-200 code.
                rlRefresh.finishRefresh();
                MarketClassListBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200 ) {
                        // The list is cleared before the size check: a 200 response with a null or
                        // empty list empties the grid and hides the newCourse section, while a
                        // null body or any other code leaves the previous items shown.
                        classList.clear();
                        if (body.getData().getList() != null && body.getData().getList().size() > 0) {
                            classList.addAll(body.getData().getList());
                            newClassStartsAdapter.notifyDataSetChanged();
                        } else
                            newCourse.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketClassListBean> call, Throwable t) {
                // A failed call still finishes the refresh, but only while the view is bound.
                T.showShort(getActivity(), "请检查网络设置");
                if (rlRefresh != null)
                    rlRefresh.finishRefresh();
            }
        });

    }

    /***
     * 热门专题
     */
    private void getSpecialTopic() {
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        Call<SpecialTopicBean> specialTopicBeanCall = RetrofitManager.getInstance()
                .create(Interface.getSpecialTopic.class).getSpecialTopic(token, 0, 4);
        specialTopicBeanCall.enqueue(new Callback<SpecialTopicBean>() {
            @Override
            public void onResponse(Call<SpecialTopicBean> call, Response<SpecialTopicBean> response) {
                // A null body or a non-200 code hides the topics section. A 200 with null data
                // clears the list, and because it is now empty the section is hidden as well.
                if (response.body() != null && response.body().getCode() == 200) {
                    specialList.clear();
                    if (response.body().getData() != null) {
                        specialList.addAll(response.body().getData().getList());
                    }
                    if (specialList != null && specialList.size() == 0)
                        specialRel.setVisibility(View.GONE);
                    specialTopicAdapter.notifyDataSetChanged();
                } else {
                    specialRel.setVisibility(View.GONE);
                }
            }

            // Failures are ignored, and the section keeps whatever it showed before.
            @Override
            public void onFailure(Call<SpecialTopicBean> call, Throwable t) {
            }
        });
    }

    private TabCourseAdapter tabCourseAdapter;
    List<TabCourseBean.DataBean.ListBean> tabCourseList = new ArrayList<>();

    /**
     * 标签课种列表
     */
    private void getTabCourseList() {
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        Call<TabCourseBean> specialTopicBeanCall = RetrofitManager.getInstance()
                .create(Interface.getTabCourseList.class).getTabCourseList(token);
        specialTopicBeanCall.enqueue(new Callback<TabCourseBean>() {
            @Override
            public void onResponse(Call<TabCourseBean> call, Response<TabCourseBean> response) {
                // Only a 200 response with non-null data replaces the list; in every other case
                // the previous tab courses stay.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        tabCourseList.clear();
                        tabCourseList.addAll(response.body().getData().getList());
                        tabCourseAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Failures are ignored, and the tab course list stays as it was.
            @Override
            public void onFailure(Call<TabCourseBean> call, Throwable t) {
            }
        });
    }

    /***
     * 获取热门排行
     */
    private void getHotOrder() {
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        Call<HotOrderBean> hotOrderBeanCall = RetrofitManager.getInstance()
                .create(Interface.getHotOrder.class).getHotOrderList(token);
        hotOrderBeanCall.enqueue(new Callback<HotOrderBean>() {
            @Override
            public void onResponse(Call<HotOrderBean> call, Response<HotOrderBean> response) {
                HotOrderBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        // A 200 response replaces the ranking wholesale. Unlike other sections,
                        // this one is not hidden when the list is empty.
                        hotOrderList.clear();
                        hotOrderList.addAll(body.getData().getList());
                        hotTop10Adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotOrderBean> call, Throwable t) {
            }
        });
    }

    /**
     * 获取公司信息
     */
    private void getCompanyInfo() {
        // Runs only on the "company" MainEvent; on a 200 response it stores companyName and
        // companyLogo through SpUtils.
        Interface.GetCompanyInfo getCompanyInfo = RetrofitManager.getInstance().create(Interface.GetCompanyInfo.class);
        String token = SpUtils.getInstance(getActivity()).getString("token", "");
        int companyId = SpUtils.getInstance(getActivity()).getInt("companyId", 0);
        Call<CompanyInfoBean> companyInfoCall = getCompanyInfo.getCompanyInfo(token, 1, 1);
        companyInfoCall.enqueue(new Callback<CompanyInfoBean>() {
            @Override
            public void onResponse(Call<CompanyInfoBean> call, Response<CompanyInfoBean> response) {
                CompanyInfoBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        // Appending "" saves a null name or logo as the text null rather than
                        // skipping the save.
                        SpUtils.getInstance(getActivity()).save("companyName", body.getData().getCompanyName() + "");
                        SpUtils.getInstance(getActivity()).save("companyLogo", body.getData().getLogo() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyInfoBean> call, Throwable t) {
                // Passes the network-settings message to T.showShort on failure; nothing is saved.
                T.showShort(getActivity(), "请检查网络设置");
            }
        });
    }

    /***
     * 获取分类目录
     */
    private void getChannelTypes() {
        // Unlike the other section requests, this one sends no token.
        Call<ChannelTypeColumnBean> channelTypesCall = RetrofitManager.getInstance()
                .create(Interface.GetTopic.class).getChannelTypes();
        channelTypesCall.enqueue(new Callback<ChannelTypeColumnBean>() {
            @Override
            public void onResponse(Call<ChannelTypeColumnBean> call, Response<ChannelTypeColumnBean> response) {
                ChannelTypeColumnBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        categoryList.clear();
                        categoryList.addAll(body.getData().getList());
                    }
                }
                // notifyDataSetChanged runs even when the body is null or the code is not 200,
                // which only redraws the unchanged list.
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ChannelTypeColumnBean> call, Throwable t) {
            }
        });
    }


    /**
     * Image loader for the banner: the banner calls createImageView to make each page's view, then
     * displayImage with one entry of the list passed to setImages. It is an inner class so that
     * createImageView can use the fragment's getContext().
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            GlideManager.getInstance().glideLoadDisk(context, (Object) path, imageView);
        }

        /**
         * Each page is a RoundedImageView that fills the width, sizes its height to content and
         * stretches the picture with FIT_XY, so the picture's aspect ratio is not kept.
         */
        @Override
        public ImageView createImageView(Context context) {
            //圆角图片
            RoundedImageView imageView = new RoundedImageView(context);
            //宽高填充及缩放模式
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setCornerRadius(ConvertPadPlus.dip2px(getContext(), 5.0F));


            return imageView;
        }

    }

    /***
     * 获取直播列表
     */
    private void getLiveList() {
        // LatestLiveCallback reads only the first element of the returned list.
        String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
        Call<LatestLiveBean> lastLiveCall = RetrofitManager.getInstance()
                .create(Interface.GetLiveList.class).getLiveList(token, 0, 1);
        // The response is handled in LatestLiveCallback, which holds this fragment and writes its
        // package-visible views.
        lastLiveCall.enqueue(new LatestLiveCallback(this));
    }

    /**
     * Package-visible for LatestLiveCallback, which calls it when an upcoming, unbooked live's
     * button is tapped. A 200 reply switches the button to the booked label and background; any
     * other result or a failure leaves it unchanged.
     */
    final void ToAppointMent(int id) {
        Call<ResponseJson> toAppointMentCall = RetrofitManager.getInstance()
                .create(Interface.ToAppointment.class)
                .toAppoint(SpUtils.getInstance(getContext()).getString("token", ""), id);
        toAppointMentCall.enqueue(new Callback<ResponseJson>() {
            @Override
            public void onResponse(Call<ResponseJson> call, Response<ResponseJson> response) {
                ResponseJson responseJson = response.body();
                if (responseJson != null) {
                    if (200 == responseJson.getCode()) {
                        reservedText.setText("已预约");
                        reservedText.setBackgroundResource(R.drawable.yuyue_bac);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseJson> call, Throwable t) {
            }
        });
    }

    /***
     * 判断新人
     */
    private void isNewPerson() {
        // Without a token no request is made, and the floating button keeps its current
        // visibility.
        String token = SpUtils.getInstance(getActivity()).getString("token", "");
        if (TextUtils.isEmpty(token))
            return;
        RetrofitManager.getInstance();
        APIServiceManager
                .getRetrofit()
                .create(Interface.IsNewPerson.class)
                .isNewPerson(token)
                .enqueue(new Callback<IsNewPersonBean>() {
                    @Override
                    public void onResponse(Call<IsNewPersonBean> call, Response<IsNewPersonBean> response) {
                        IsNewPersonBean body = response.body();
                        if (body != null) {
                            if (body.getCode() == 200) {
                                if (body.isData()) {
                                    // The reply can arrive after the view or activity is gone, so
                                    // it is dropped when floatBtn is unbound or the activity is
                                    // missing or finishing.
                                    if (floatBtn == null || getActivity() == null || getActivity().isFinishing())
                                        return;
                                    // 判断sp中的值  首次成为新人才显示弹窗
                                    boolean show = SpUtils.getInstance(getContext())
                                            .getBoolean(SpUtils.NEW_PEOPLE_DIALOG_IS_SHOW, false);
                                    // The stored flag makes the dialog a one-time event. The first
                                    // positive reply shows it, saves true and hides the floating
                                    // button; every later positive reply only shows the button,
                                    // which reopens the dialog when tapped.
                                    if (!show) {
                                        newPeopleDialog.show();
                                        SpUtils.getInstance(getContext()).save(SpUtils.NEW_PEOPLE_DIALOG_IS_SHOW,
                                                true);
                                        floatBtn.setVisibility(View.GONE);
                                    } else {
                                        floatBtn.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // When the server reports the user is not new, the floating
                                    // button is hidden.
                                    if (floatBtn != null)
                                        floatBtn.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsNewPersonBean> call, Throwable t) {
                    }
                });
    }

    /***
     * 获取专业经理人信息
     */
    private void getProfessionalManager() {
        RetrofitManager.getInstance();
        APIServiceManager
                .getRetrofit()
                .create(Interface.GetProfessionalManager.class)
                .getProfessionalManager(1)
                .enqueue(new Callback<ProfessionalManagerBean>() {
                    @Override
                    public void onResponse(Call<ProfessionalManagerBean> call, Response<ProfessionalManagerBean> response) {
                        ProfessionalManagerBean professionalManagerBean = response.body();
                        if (professionalManagerBean != null) {
                            if (professionalManagerBean.getCode() == 200) {
                                if (professionalManagerBean.getData() != null) {
                                    // The same late-response guard as in isNewPerson, so Glide
                                    // never receives a destroyed context or an unbound view.
                                    if (professional_manager == null || getActivity() == null || getActivity().isFinishing())
                                        return;
                                    Glide.with(getContext())
                                            .load(professionalManagerBean.getData().getAdvDetail())
                                            .into(professional_manager);
                                    // The image is requested before this check. Status 1 or 3 then
                                    // hides the entry; any other status leaves the view's
                                    // visibility as it was.
                                    if (professionalManagerBean.getData().getStatus() == 1 || professionalManagerBean.getData().getStatus() == 3) {
                                        professional_manager.setVisibility(View.GONE);
                                    }
                                } else if (professional_manager != null)
                                    professional_manager.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfessionalManagerBean> call, Throwable t) {
                        // On failure the entry keeps its previous state.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    /***
     * 获取广告栏
     */
    private void getBanner() {
        RetrofitManager.getInstance();
        APIServiceManager
                .getRetrofit()
                .create(Interface.GetMarketBanner.class)
                .getMarketBanner()
                .enqueue(new Callback<MarketBannerBean>() {
                    @Override
                    public void onResponse(Call<MarketBannerBean> call, Response<MarketBannerBean> response) {
                        MarketBannerBean marketBannerBean = response.body();
                        if (marketBannerBean != null) {
                            if (marketBannerBean.getCode() == 200) {
                                final List<MarketBannerBean.DataBean.BannerListBean> bannerList = marketBannerBean.getData().getBannerList();
                                // Views are checked only after reading the list, so a response
                                // that arrives after unbinding stops here.
                                if (banner == null)
                                    return;
                                // The loader and click listener are installed again on each
                                // successful response, replacing the ones set earlier.
                                banner.setImageLoader(new GlideImageLoader());
                                //设置指示器位置（当banner模式中有指示器时）
                                banner.setIndicatorGravity(6);
                                //设置图片集合
                                List<String> images = new ArrayList<>();
                                // images keeps bannerList's order, so a click position from the
                                // banner indexes bannerList directly.
                                for (int i = 0; i < bannerList.size(); i++) {
                                    images.add(i, bannerList.get(i).getAdvDetail());
                                }
                                banner.setImages(images);
                                banner.start();
                                // The listener captures this response's bannerList, so after a
                                // refresh, clicks resolve against the new list.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        MarketBannerBean.DataBean.BannerListBean bean = bannerList.get(position);
                                        processBanner(bean.getRedirectUrl(), bean.getTitle(), bean.getSubTitle(),
                                                bean.getAdvDetail());
                                        // Records the banner click through UMCountManager with an
                                        // empty first argument and the banner title.
                                        UMCountManager.Companion.onClickEventColumnBanner(getActivity(), "", bean.getTitle());
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MarketBannerBean> call, Throwable t) {
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    /**
     * Routes a banner redirect by the text before the first '?': the product, h5, teacher and live
     * schemes each parse their own query, and any other prefix is ignored. Query values are taken
     * by position, not by key name. For a known scheme, a URL without '?' throws
     * ArrayIndexOutOfBoundsException, and a null url throws on split.
     */
    private void processBanner(String url, String title, String subtitle, String imageUrl) {
        String[] param = url.split("\\?");
        Intent intent = new Intent();
        switch (param[0]) {
            case "lzdx://product":
                //跳转到课程详情
                String columnId = param[1].split("&")[0].split("=")[1];
                String type = param[1].split("&")[1].split("=")[1];
                switch (Integer.parseInt(type)) {
                    case 2: {
                        //音频
                        intent.setClass(getActivity(), AudioDesignActivity.class);
                    }
                    break;
                    case 3: {
                        //视频
                        intent.setClass(getActivity(), VideoActivity.class);
                    }
                    break;
                    default:
                        return;
                }
                intent.putExtra("columnId", columnId);
                startActivity(intent);
                break;
            case "lzdx://h5":
                //跳转到H5页面
                String webUrl = url.split("\\?", 2)[1].split("=", 2)[1];
                intent.putExtra("url", webUrl);
                intent.putExtra("type", 0);
                intent.putExtra("title", title);
                intent.putExtra("subtitle", subtitle);
                intent.putExtra("imageUrl", imageUrl);
                intent.setClass(getActivity(), DisplayWebviewActivity.class);
                startActivity(intent);
                break;
            case "lzdx://teacher": {
                //跳转到导师信息页
                String teacherId = param[1].split("=")[1];
                intent.setClass(getActivity(), NTeacherDetailActivity.class);
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
            }
            break;
            case "lzdx://live": {
                //跳转到直播详情页
                String liveId = param[1].split("=")[1];
                intent.setClass(getActivity(), LiveActivity.class);
                intent.putExtra("liveId", Integer.parseInt(liveId));
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Routes a category tap by the item's typeId, found by position in categoryList; type ids not
     * handled below reach default and do nothing.
     */
    CategoryAdapter.OnClickListener clickListener = new CategoryAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            ChannelTypeColumnBean.CategoryItem categoryItem = categoryList.get(position);
            switch (categoryItem.getTypeId()) {
                case 9: {
                    Intent intent = new Intent(getActivity(), BranchListActivity.class);
                    // BranchListActivity gets the fixed typeId 5, not the category's own id of 9.
                    intent.putExtra("typeId", 5);
                    startActivity(intent);
                }
                break;
                case 8: {
                    //限时特惠
                    Intent intent = new Intent(getContext(), LimitedTimeOfferActivity.class);
                    startActivity(intent);
                }
                break;
                case 10: {
                    //导师列表
                    Intent intent = new Intent(getActivity(), NTeacherListActivity.class);
                    startActivity(intent);
                }
                break;
                case 11: {
                    Intent intent = new Intent(getActivity(), PositionListActivity.class);
                    startActivity(intent);
                }
                break;
                case 12: {
                    //开通VIP
                    if (!Utils.notNullOrEmpty(SpUtils.getInstance(getContext()).getString("token", ""))) {
                        T.showShort(getContext(), "请先登录");
                        LoginUtils.getInstance().toLogin(getContext());
                        return;
                    }
                    startActivity(new Intent(getContext(), WebViewPlanActivity.class)
                            .putExtra("openVip", "openVip")
                    );
                }
                break;
                case 13: {
                    // Types 13, 14 and 15 follow one pattern. With no poster URL they open
                    // SectionActivity with a section id of "5", "6" or "4"; otherwise they open
                    // the poster in DisplayWebviewActivity with type 2 and the same id as typeId.
                    // Only 14 also passes a title.
                    if (TextUtils.isEmpty(categoryItem.getPosterUrl()))
                        SectionActivity.Companion.startAct(getContext(), "5");
                    else {
                        startActivity(new Intent(getContext(), DisplayWebviewActivity.class)
                                .putExtra("url", categoryItem.getPosterUrl())
                                .putExtra("type", 2)
                                .putExtra("typeId", "5"));
                    }
                }
                break;
                case 14: {
                    //专业模块--商学院
                    if (TextUtils.isEmpty(categoryItem.getPosterUrl()))
                        SectionActivity.Companion.startAct(getContext(), "6");
                    else {
                        startActivity(new Intent(getContext(), DisplayWebviewActivity.class)
                                .putExtra("url", categoryItem.getPosterUrl())
                                .putExtra("type", 2)
                                .putExtra("typeId", "6")
                                .putExtra("title", "商学院"));
                    }
                }
                break;
                case 15: {
                    if (TextUtils.isEmpty(categoryItem.getPosterUrl()))
                        SectionActivity.Companion.startAct(getContext(), "4");
                    else {
                        startActivity(new Intent(getContext(), DisplayWebviewActivity.class)
                                .putExtra("url", categoryItem.getPosterUrl())
                                .putExtra("type", 2)
                                .putExtra("typeId", "4"));
                    }
                }
                break;
                case 16: {
                    //训练营
                    if (TextUtils.isEmpty(categoryItem.getPosterUrl()))
                        startActivity(new Intent(getActivity(), TopicListActivity.class));
                    else {
                        Intent intent = new Intent(getActivity(), WebViewPlanActivity.class);
                        intent.putExtra("xunLian", categoryItem.getPosterUrl());
                        startActivity(intent);
                    }
                }
                break;
                case 17: {
                    //职业学校
                    Intent intent = new Intent(getContext(), ProfessionalSchoolFirstCategoryActivity.class);
                    // Type 17 passes the fixed typeId 7 and the category's own name as the title.
                    intent.putExtra("typeId", 7);
                    intent.putExtra("title", categoryItem.getTypeName());
                    startActivity(intent);
                }
                break;
                case 18: {
                    //查看全部直播
                    String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
                    if (!TextUtils.isEmpty(token)) {
                        startActivity(new Intent(getActivity(), WebViewPlanActivity.class)
                                .putExtra("allLive", "" + token));
                        UMCountManager.Companion.onClickSeeAllLive(getActivity());
                    } else {
                        //跳转到登录页面
                        LoginUtils.getInstance().toLogin(getContext());
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * ButterKnife attaches this single handler to every listed id, and the handler dispatches on
     * the view id. floatBtn is bound near the end of the class and is listed here as well.
     */
    @OnClick({
            R.id.categoryText,        //目录分类模块
            R.id.professional_manager,  //专业经理人
            R.id.searchRel,             //点击搜索框
            R.id.seeAllLinear,          //热门排行查看全部
            R.id.seeAllLive,        //查看全部直播
            R.id.iv_more_Class,        //最新上新查看全部课
            R.id.iv_more_topic,        //查看全部热门专题
            R.id.floatBtn,             //新人福利
            R.id.shortImag             //短视频模块
    })
    public void onClicks(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.categoryText:
                //目录分类模块
                startActivity(new Intent(getActivity(), NewCategorySearchActivity.class));
                break;
            case R.id.professional_manager:
                //专业经理人
                if (TextUtils.isEmpty(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))) {
                    //跳转到登录页面
                    LoginUtils.getInstance().toLogin(getContext());
                } else {
                    startActivity(new Intent(getContext(), ProfessionalManagerActivity.class));
                }
                break;
            case R.id.searchRel:
                //点击搜索框
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.seeAllLinear:
                //热门排行查看全部
                intent = new Intent(getContext(), WebViewPlanActivity.class);
                // Several entries open WebViewPlanActivity and differ only in which marker extra
                // they set, such as HOT_ORDER, newCourse or SpecialTopic, so the extra key decides
                // the page.
                intent.putExtra("HOT_ORDER", "HOT_ORDER");
                startActivity(intent);
                break;
            case R.id.iv_more_Class:
                //最新上新查看全部课
                intent = new Intent(getContext(), WebViewPlanActivity.class);
                intent.putExtra("newCourse", "newCourse");
                startActivity(intent);
                break;
            case R.id.seeAllLive:
                // Duplicates category type 18: a token is required and is passed as the allLive
                // extra.
                String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), WebViewPlanActivity.class)
                            .putExtra("allLive", "" + token));
                    UMCountManager.Companion.onClickSeeAllLive(getActivity());
                } else {
                    //跳转到登录页面
                    LoginUtils.getInstance().toLogin(getContext());
                }
                break;
            case R.id.floatBtn:
                //新人福利
                newPeopleDialog.show();
                floatBtn.setVisibility(View.GONE);
                break;
            case R.id.iv_more_topic:
                //查看全部热门专题
                intent = new Intent(getContext(), WebViewPlanActivity.class);
                intent.putExtra("SpecialTopic", "SpecialTopic");
                startActivity(intent);
                break;
            case R.id.shortImag:
                //短视频模块
                intent = new Intent(getContext(), ShortVideoActivity.class);
                // The short-video page gets the HAS_INIT marker extra.
                intent.putExtra("HAS_INIT", "HAS_INIT");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Created in initView; isNewPerson and the floatBtn click show it, so both rely on initView
     * having run.
     */
    private NewPeopleDialog newPeopleDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here rather than in onDestroy mirrors registration in onCreateView, so a
        // recreated view can register again.
        EventBus.getDefault().unregister(this);
        // Pauses Glide requests tied to this fragment as its view goes away.
        Glide.with(this).pauseRequests();
    }

    /**
     * 当tab切换时走该方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called only when a transaction shows or hides this fragment, such as switching tabs. On
        // showing, a pending reload is retried first; if the device is offline, the flag is set
        // again so the next showing also retries.
        super.onHiddenChanged(hidden);
        L.d(hidden + "");
        if (!hidden) {
            if (isNotLoad) {
                initData();
            }
            if (!NetWorkUtils.isConnected(getActivity())) {
                T.showShort(getActivity(), "请检查网络设置");
                isNotLoad = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次resume判断下是否显示新人福利入口
        boolean hasCompany = SpUtils.getInstance(getContext()).getBoolean("hasCompany", false);
        // The new-person check runs on every resume, unlike pull-to-refresh, where the hasCompany
        // flag gates it.
        isNewPerson();
    }

    @Subscribe //订阅事件MainEvent
    public void onEventMainThread(MainEvent event) {
        String msg = event.getMsg();
        L.d(msg);
        if ("company".equals(msg)) {
            getCompanyInfo();
        } else if ("refreshNewPerson".equals(msg)) {
            floatBtn.setVisibility(View.GONE);
            isNewPerson();
        }
    }

    @Subscribe //订阅事件RefreshEvent
    public void onFresh(RefreshEvent event) {
        String msg = event.getMsg();
        L.d(msg);
        // Only "success" reloads. It reruns the eight section requests but not the new-person
        // check.
        if ("success".equals(msg)) {

            getChannelTypes();
            getBanner();
            getLiveList();
            getHotOrder();
            getProfessionalManager();
            getSpecialTopic();
            getTabCourseList();
            getClassList();
        }
    }

    /**
     * Floating welfare entry; isNewPerson, the dialog actions and its own click toggle its
     * visibility.
     */
    @BindView(R.id.floatBtn)
    ImageView floatBtn;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The catch absorbs any exception from these teardown calls, such as bind being null when
        // onCreateView never ran.
        try {
            bind.unbind();
            LZGlide.with(getContext()).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
