/*
 * Builds the app's home screen from six independent Retrofit requests: banner, categories, live
 * sessions, courses, recommendations, and task and exam counts. initData starts all six on first
 * attach, on pull-to-refresh, and when the fragment is shown again after an offline attempt. Each
 * request sends the token stored in SpUtils, and its callback fills only its own ButterKnife-bound
 * views. Item taps turn a type and an id into an Intent: type 2 opens AudioActivity, type 3 opens
 * ColumnDetailActivity, live entries open LiveActivity, and banner redirect URLs are parsed by
 * processBanner. Views must be bound in onCreateView before onActivityCreated runs initView and
 * then initData. The isNotLoad flag links initData's offline branch to onHiddenChanged.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.BannerBean;
import com.edu.lzdx.liangjianpro.bean.ClassListBean;
import com.edu.lzdx.liangjianpro.bean.LiveListBean;
import com.edu.lzdx.liangjianpro.bean.MainNumBean;
import com.edu.lzdx.liangjianpro.bean.RecommendListBean;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.ui.column.AudioActivity;
import com.edu.lzdx.liangjianpro.ui.column.ClassListActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnListActivity;
import com.edu.lzdx.liangjianpro.ui.column.RecommendListActivity;
import com.edu.lzdx.liangjianpro.ui.column.TeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveListActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.RecommendAdapter;
import com.edu.lzdx.liangjianpro.ui.task.TaskListActivity;
import com.edu.lzdx.liangjianpro.ui.test.ExamListActivity;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home-tab fragment whose state lives in the bound views plus isNotLoad. Request callbacks write
 * straight into those views, so most of them first check getActivity() to skip responses that
 * arrive after the fragment has left its activity.
 */
public class FragmentMain extends Fragment {

    /**
     * Header row for the company logo and name; initData fills both from values saved in SpUtils,
     * not from a request.
     */
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    /**
     * Image carousel filled by getBanner. Its page positions line up with the indices of the
     * banner list from the same response.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * First of eight category tiles, each made of an icon, a name and a clickable container. Tile
     * n shows category n-1 of the getSort response and opens the column list at that same index.
     */
    @BindView(R.id.sort1_iv)
    ImageView sort1Iv;
    @BindView(R.id.sort1_name_tv)
    TextView sort1NameTv;
    @BindView(R.id.ll_sort1)
    LinearLayout llSort1;
    @BindView(R.id.sort2_iv)
    ImageView sort2Iv;
    @BindView(R.id.sort2_name_tv)
    TextView sort2NameTv;
    @BindView(R.id.ll_sort2)
    LinearLayout llSort2;
    @BindView(R.id.sort3_iv)
    ImageView sort3Iv;
    @BindView(R.id.sort3_name_tv)
    TextView sort3NameTv;
    @BindView(R.id.ll_sort3)
    LinearLayout llSort3;
    @BindView(R.id.sort4_iv)
    ImageView sort4Iv;
    @BindView(R.id.sort4_name_tv)
    TextView sort4NameTv;
    @BindView(R.id.ll_sort4)
    LinearLayout llSort4;
    @BindView(R.id.sort5_iv)
    ImageView sort5Iv;
    @BindView(R.id.sort5_name_tv)
    TextView sort5NameTv;
    @BindView(R.id.ll_sort5)
    LinearLayout llSort5;
    @BindView(R.id.sort6_iv)
    ImageView sort6Iv;
    @BindView(R.id.sort6_name_tv)
    TextView sort6NameTv;
    @BindView(R.id.ll_sort6)
    LinearLayout llSort6;
    @BindView(R.id.sort7_iv)
    ImageView sort7Iv;
    @BindView(R.id.sort7_name_tv)
    TextView sort7NameTv;
    @BindView(R.id.ll_sort7)
    LinearLayout llSort7;
    @BindView(R.id.sort8_iv)
    ImageView sort8Iv;
    @BindView(R.id.sort8_name_tv)
    TextView sort8NameTv;
    @BindView(R.id.ll_sort8)
    LinearLayout llSort8;
    /**
     * Badge counts over the task and exam entries; getMainNum shows a badge only when its count is
     * non-zero.
     */
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;
    @BindView(R.id.ll_task)
    RelativeLayout llTask;
    @BindView(R.id.tv_test_num)
    TextView tvTestNum;
    @BindView(R.id.ll_test)
    RelativeLayout llTest;
    /**
     * First of two live rows, filled by getLiveList from entries 0 and 1 of the live list. The
     * second row is hidden when only one entry comes back.
     */
    @BindView(R.id.iv_live1)
    CircleImageView ivLive1;
    @BindView(R.id.live1_name)
    TextView live1Name;
    @BindView(R.id.live1_date)
    TextView live1Date;
    @BindView(R.id.live1_time)
    TextView live1Time;
    @BindView(R.id.live1_status)
    TextView live1Status;
    @BindView(R.id.btn_live1)
    TextView btnLive1;
    @BindView(R.id.ll_live1)
    LinearLayout llLive1;
    @BindView(R.id.iv_live2)
    CircleImageView ivLive2;
    @BindView(R.id.live2_name)
    TextView live2Name;
    @BindView(R.id.live2_date)
    TextView live2Date;
    @BindView(R.id.live2_time)
    TextView live2Time;
    @BindView(R.id.live2_status)
    TextView live2Status;
    @BindView(R.id.btn_live2)
    TextView btnLive2;
    @BindView(R.id.ll_live2)
    LinearLayout llLive2;
    /**
     * Whole live section. It is hidden when the list is empty, the code is not 200 or the body is
     * null, and shown again on the next non-empty result.
     */
    @BindView(R.id.ll_live_more)
    LinearLayout llLiveMore;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    /**
     * First of two course cards, filled from the first two courses. The llClassList section is
     * hidden when fewer than two courses arrive.
     */
    @BindView(R.id.iv_class1)
    RoundedImageView ivClass1;
    @BindView(R.id.iv_class1_type)
    ImageView ivClass1Type;
    @BindView(R.id.tv_class1_title)
    TextView tvClass1Title;
    @BindView(R.id.tv_class1_subtitle)
    TextView tvClass1Subtitle;
    @BindView(R.id.tv_class1_num)
    TextView tvClass1Num;
    @BindView(R.id.ll_class1)
    LinearLayout llClass1;
    @BindView(R.id.iv_class2)
    RoundedImageView ivClass2;
    @BindView(R.id.iv_class2_type)
    ImageView ivClass2Type;
    @BindView(R.id.tv_class2_title)
    TextView tvClass2Title;
    @BindView(R.id.tv_class2_subtitle)
    TextView tvClass2Subtitle;
    @BindView(R.id.tv_class2_num)
    TextView tvClass2Num;
    @BindView(R.id.ll_class2)
    LinearLayout llClass2;
    @BindView(R.id.class_list_more)
    LinearLayout classListMore;
    @BindView(R.id.ll_class_list)
    LinearLayout llClassList;
    /**
     * Recommend list; every successful response installs a new adapter, layout manager and
     * animator here.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_recommend_more)
    LinearLayout llRecommendMore;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    /**
     * Pull-to-refresh container. Only the recommend request's callbacks and the offline branch of
     * initData turn its spinner off.
     */
    @BindView(R.id.rl_refresh)
    SwipeRefreshLayout rlRefresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding fills every @BindView field and wires the @OnClick handler. initView, initData
        // and all callbacks assume it has already run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist. initView wires the listeners once,
        // then initData starts the first load.
        initView();
        initData();
    }

    CustomProgressDialog mDialog;

    private void initView() {
        // The dialog is created here but is not shown anywhere in this class.
        mDialog = new CustomProgressDialog(getActivity(), R.style.Custom_Progress);

        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the full load. Each section's content and click listeners are
                // replaced with new ones, not added to the old ones.
                initData();
            }
        });
        llTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task and exam entries open their list screens; the numbers drawn on them
                // come from getMainNum.
                startActivity(new Intent(getActivity(), TaskListActivity.class));
            }
        });
        llTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ExamListActivity.class));
            }
        });
    }

    private void initData() {
        // When connected, the six requests are enqueued in this order but may finish in any order.
        // Each callback touches only its own section, so no order between them is needed.
        if (NetWorkUtils.isConnected(getActivity())) {
            getBanner();
            getSort();
            getLiveList();
            getClassList();
            getRecommendList();
            getMainNum();
        } else {
            // Offline branch: no request is sent, so the existing content stays on screen.
            T.showShort(getActivity(), "请检查网络设置");
            // Lets onHiddenChanged retry the load the next time the fragment is shown.
            isNotLoad = true;//标记未加载数据
            // Must be stopped here because no recommend callback will arrive to end the refresh.
            rlRefresh.setRefreshing(false);
        }
        // The header is read from stored preferences on each call, online or not. With
        // DiskCacheStrategy.ALL, a logo Glide fetched earlier can still be served from its disk
        // cache while offline.
        tvCompanyName.setText(SpUtils.getInstance(getActivity()).getString("companyName", ""));
        Glide.with(getActivity())
                .load(SpUtils.getInstance(getActivity()).getString("companyLogo", ""))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCompany);
    }

    private void getRecommendList() {
        // Fetches recommendations with the stored token and the fixed arguments 0 and 5, then
        // builds the list. This is the one request whose callbacks end the refresh spinner, on
        // both success and failure.
        RetrofitManager.getInstance().create(Interface.GetRecommendList.class)
                .getRecommendList(SpUtils.getInstance(getActivity()).getString("token", ""), 0,
                        5)
                .enqueue(new Callback<RecommendListBean>() {
                    @Override
                    public void onResponse(Call<RecommendListBean> call, Response<RecommendListBean> response) {
                        // Guards against a response that arrives after the fragment has left its
                        // activity. getActivity() is then null, and the adapter, layout manager
                        // and Glide all need a context, so the callback returns before touching
                        // views.
                        if (getActivity() == null) {
                            return;
                        }
                        // Stopped before the body is checked, so a null body or a non-200 code
                        // still ends the refresh.
                        rlRefresh.setRefreshing(false);
                        final RecommendListBean recommendListBean = response.body();
                        if (recommendListBean != null) {
                            if (recommendListBean.getCode() == 200) {
                                // A null list hides the whole section. An empty but non-null list
                                // still installs an adapter, which then shows no rows.
                                if (recommendListBean.getData().getList() != null) {
                                    RecommendAdapter adapter = new RecommendAdapter(getActivity(), recommendListBean.getData().getList());
                                    rvRecommend.setHasFixedSize(true);
                                    // Nested scrolling is turned off so the list does not take
                                    // part in nested scrolling with its scrolling parent.
                                    rvRecommend.setNestedScrollingEnabled(false);
                                    FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
                                    rvRecommend.setItemAnimator(new DefaultItemAnimator());
                                    rvRecommend.setLayoutManager(layoutManager);
                                    // Item taps read from the final response object captured here,
                                    // so position indexes the same list the adapter displays. A
                                    // later refresh installs a new adapter with its own captured
                                    // list.
                                    adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent();
                                            // Type 2 opens AudioActivity and type 3 opens
                                            // ColumnDetailActivity. Any other type returns without
                                            // navigating, so nothing happens on tap.
                                            switch (recommendListBean.getData().getList().get(position).getType()) {
                                                case 2:
                                                    intent.setClass(getActivity(), AudioActivity.class);
                                                    break;
                                                case 3:
                                                    intent.setClass(getActivity(), ColumnDetailActivity.class);
                                                    break;
                                                default:
                                                    return;
                                            }
                                            // The id goes out as a string extra, e.g. id 42
                                            // becomes "42". Both target screens read it under the
                                            // same columnId key.
                                            intent.putExtra("columnId", "" + recommendListBean.getData().getList().get(position).getId());
                                            startActivity(intent);
                                        }
                                    });
                                    // Set last, after the layout manager and the click listener,
                                    // so the adapter is attached fully configured.
                                    rvRecommend.setAdapter(adapter);
                                } else {
                                    llRecommend.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<RecommendListBean> call, Throwable t) {
                        // Failure also ends the spinner; the list keeps whatever the previous
                        // success installed.
                        rlRefresh.setRefreshing(false);
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    private void getClassList() {
        // Requests courses with the stored token and the stored companyId sent as a string (an
        // absent id gives "0"), plus the fixed arguments 0 and 10. The first two courses fill the
        // two cards.
        RetrofitManager.getInstance().create(Interface.GetClassList.class)
                .getClassList(SpUtils.getInstance(getActivity()).getString("token", ""),
                        String.valueOf(SpUtils.getInstance(getActivity()).getInt("companyId", 0)),
                        0, 10)
                .enqueue(new Callback<ClassListBean>() {
                    @Override
                    public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                        // The body is read before the detach check. Only the check decides whether
                        // any view is touched.
                        final ClassListBean bean = response.body();
                        if (getActivity() == null) {
                            return;
                        }
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // A null course list hides the section. A non-200 code or a null
                                // body leaves the section exactly as it was.
                                if (bean.getData().getCourse() != null) {
                                    // The cards need two courses. With fewer the section is
                                    // hidden; with more than two, only indices 0 and 1 are shown.
                                    if (bean.getData().getCourse().size() >= 2) {
                                        final List<ClassListBean.DataBean.CourseBean> classList = bean.getData()
                                                .getCourse();
                                        // asBitmap loads a still image into the rounded card. On a
                                        // load error the column placeholder is shown instead.
                                        Glide.with(getActivity())
                                                .asBitmap()
                                                .load(classList.get(0).getFaceImg())
                                                .error(R.mipmap.column_bg_placeholder)
                                                .into(ivClass1);
                                        tvClass1Title.setText(classList.get(0).getTitle());
                                        tvClass1Subtitle.setText(classList.get(0).getSubTitle());
                                        // The study count gets a text suffix, e.g. 128 becomes
                                        // "128人已学习".
                                        tvClass1Num.setText(classList.get(0).getStudyNum() + "人已学习");
                                        // Only types 2 and 3 set the type badge. Any other type
                                        // leaves whatever icon the view already had, possibly one
                                        // from an earlier refresh.
                                        switch (classList.get(0).getType()) {
                                            case 2:
                                                ivClass1Type.setImageResource(R.mipmap.audio_icon);
                                                break;
                                            case 3:
                                                ivClass1Type.setImageResource(R.mipmap.video_icon);
                                                break;
                                        }
                                        // The card tap uses the same type mapping and columnId
                                        // extra as the recommend list. classList is final, so the
                                        // listener reads the list from this response until a later
                                        // refresh replaces the listener.
                                        llClass1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                switch (classList.get(0).getType()) {
                                                    case 2:
                                                        intent.setClass(getActivity(), AudioActivity.class);
                                                        break;
                                                    case 3:
                                                        intent.setClass(getActivity(), ColumnDetailActivity.class);
                                                        break;
                                                    default:
                                                        return;
                                                }
                                                intent.putExtra("columnId", "" + classList.get(0).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        // The second card repeats every step of the first with
                                        // index 1 and the class2 views.
                                        Glide.with(getActivity())
                                                .asBitmap()
                                                .load(classList.get(1).getFaceImg())
                                                .error(R.mipmap.column_bg_placeholder)
                                                .into(ivClass2);
                                        tvClass2Title.setText(classList.get(1).getTitle());
                                        tvClass2Subtitle.setText(classList.get(1).getSubTitle());
                                        tvClass2Num.setText(classList.get(1).getStudyNum() + "人已学习");
                                        switch (classList.get(1).getType()) {
                                            case 2:
                                                ivClass2Type.setImageResource(R.mipmap.audio_icon);
                                                break;
                                            case 3:
                                                ivClass2Type.setImageResource(R.mipmap.video_icon);
                                                break;
                                        }
                                        llClass2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                switch (classList.get(1).getType()) {
                                                    case 2:
                                                        intent.setClass(getActivity(), AudioActivity.class);
                                                        break;
                                                    case 3:
                                                        intent.setClass(getActivity(), ColumnDetailActivity.class);
                                                        break;
                                                    default:
                                                        return;
                                                }
                                                intent.putExtra("columnId", "" + classList.get(1).getId());
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        // A course list with exactly one entry hides the whole
                                        // section instead of showing a single card.
                                        llClassList.setVisibility(View.GONE);
                                    }
                                } else {
                                    llClassList.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ClassListBean> call, Throwable t) {
                        // Failure only shows a toast; the cards keep their previous content and
                        // listeners.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    private void getLiveList() {
        // Fetches live sessions with the stored token and the fixed arguments 0 and 10, and fills
        // at most two rows.
        RetrofitManager.getInstance().create(Interface.GetLive.class)
                .getLive(SpUtils.getInstance(getActivity()).getString("token", ""), 0, 10)
                .enqueue(new Callback<LiveListBean>() {
                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        LiveListBean bean = response.body();
                        if (getActivity() == null) {
                            return;
                        }
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // An empty list hides the section, as do the non-200 and null-body
                                // branches below. Any of these after an earlier success hides the
                                // rows shown before.
                                if (bean.getData().getList().size() < 1) {
                                    llLive.setVisibility(View.GONE);
                                } else {
                                    // Made visible explicitly, because an earlier empty or failed
                                    // response may have hidden the section.
                                    llLive.setVisibility(View.VISIBLE);
                                    final List<LiveListBean.DataBean.ListBean> list = bean.getData().getList();
                                    // With exactly one entry, row two is hidden and only row one
                                    // is filled. With two or more, both rows are filled from
                                    // indices 0 and 1 and later entries are not shown.
                                    if (bean.getData().getList().size() == 1) {
                                        llLive2.setVisibility(View.GONE);
                                        Glide.with(getActivity())
                                                .load(list.get(0).getFaceImg())
                                                .error(R.mipmap.head_icon_placeholder)
                                                .into(ivLive1);
                                        // The start time is divided by 1000 and passed as a
                                        // string, e.g. 1500000000000 becomes "1500000000". The
                                        // time line keeps the first five characters of the
                                        // HH:mm:ss text, so 14:30:00 shows as 14:30.
                                        live1Date.setText(Utils.changeDateFormat(list.get(0).getStartTime() / 1000 + "", "yyyy/MM/dd"));
                                        live1Time.setText(Utils.changeDateFormat(list.get(0).getStartTime() / 1000 + "", "HH:mm:ss").substring(0, 5));
                                        live1Name.setText(list.get(0).getName());
                                        // Status picks the label and background: 0 gives the gray
                                        // ended label, 1 the green not-started label, and 2 the
                                        // red live label. Only status 2 also makes btnLive1
                                        // visible, and other values leave label and background as
                                        // they were.
                                        switch (list.get(0).getStatus()) {
                                            case 0:
                                                live1Status.setText("已结束");
                                                live1Status.setBackgroundResource(R.drawable.gray_bg);
                                                break;
                                            case 1:
                                                live1Status.setText("未开始");
                                                live1Status.setBackgroundResource(R.drawable.green_bg);
                                                break;
                                            case 2:
                                                live1Status.setText("直播中");
                                                live1Status.setBackgroundResource(R.drawable.red_bg);
                                                btnLive1.setVisibility(View.VISIBLE);
                                                break;
                                        }
                                        // The row tap opens LiveActivity for any status, passing
                                        // the entry id as the string extra liveId, e.g. 9 becomes
                                        // "9".
                                        llLive1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getActivity(), LiveActivity.class);
                                                intent.putExtra("liveId", "" + list.get(0).getId());
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        // Row two is shown again, because a previous one-entry
                                        // response may have hidden it.
                                        llLive2.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(list.get(0).getFaceImg())
                                                .error(R.mipmap.head_icon_placeholder)
                                                .into(ivLive1);
                                        // Same date and time handling as the one-entry branch,
                                        // applied to entry 0.
                                        live1Date.setText(Utils.changeDateFormat(list.get(0).getStartTime() / 1000 + "", "yyyy/MM/dd"));
                                        live1Time.setText(Utils.changeDateFormat(list.get(0).getStartTime() / 1000 + "", "HH:mm:ss").substring(0, 5));
                                        live1Name.setText(list.get(0).getName());
                                        switch (list.get(0).getStatus()) {
                                            case 0:
                                                live1Status.setText("已结束");
                                                live1Status.setBackgroundResource(R.drawable.gray_bg);
                                                break;
                                            case 1:
                                                live1Status.setText("未开始");
                                                live1Status.setBackgroundResource(R.drawable.green_bg);
                                                break;
                                            case 2:
                                                live1Status.setText("直播中");
                                                live1Status.setBackgroundResource(R.drawable.red_bg);
                                                btnLive1.setVisibility(View.VISIBLE);
                                                break;
                                        }
                                        llLive1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getActivity(), LiveActivity.class);
                                                intent.putExtra("liveId", "" + list.get(0).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        // The second row repeats the first-row steps with index 1
                                        // and the live2 views, including the status switch and
                                        // btnLive2.
                                        Glide.with(getActivity())
                                                .load(list.get(1).getFaceImg())
                                                .error(R.mipmap.head_icon_placeholder)
                                                .into(ivLive2);
                                        live2Date.setText(Utils.changeDateFormat(list.get(1).getStartTime() / 1000 + "", "yyyy/MM/dd"));
                                        live2Time.setText(Utils.changeDateFormat(list.get(1).getStartTime() / 1000 + "", "HH:mm:ss").substring(0, 5));
                                        live2Name.setText(list.get(1).getName());
                                        switch (list.get(1).getStatus()) {
                                            case 0:
                                                live2Status.setText("已结束");
                                                live2Status.setBackgroundResource(R.drawable.gray_bg);
                                                break;
                                            case 1:
                                                live2Status.setText("未开始");
                                                live2Status.setBackgroundResource(R.drawable.green_bg);
                                                break;
                                            case 2:
                                                live2Status.setText("直播中");
                                                live2Status.setBackgroundResource(R.drawable.red_bg);
                                                btnLive2.setVisibility(View.VISIBLE);
                                                break;
                                        }
                                        llLive2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getActivity(), LiveActivity.class);
                                                intent.putExtra("liveId", "" + list.get(1).getId());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Non-200 code: the live section is hidden whatever the list
                                // holds.
                                llLive.setVisibility(View.GONE);
                            }
                        } else {
                            // Null body, e.g. an HTTP error the converter did not parse: the
                            // section is hidden as well.
                            llLive.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        // Failure shows a toast and leaves the rows as they were.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    private void getBanner() {
        // Fetches banner entries with the stored token. Their advDetail values become the carousel
        // images, and taps are routed through processBanner using each entry's redirect URL.
        RetrofitManager.getInstance().create(Interface.GetBanner.class)
                .getBanner(SpUtils.getInstance(getActivity()).getString("token", ""))
                .enqueue(new Callback<BannerBean>() {
                    @Override
                    public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                        BannerBean bean = response.body();
                        if (getActivity() == null) {
                            return;
                        }
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // bannerList is final and captured by the click listener, so a
                                // tapped position indexes the same list the images were built
                                // from.
                                final List<BannerBean.DataBean.ListBean> bannerList = bean.getData().getList();
                                //设置图片加载器
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setIndicatorGravity(7);
                                // imageUrl is filled in bannerList order, so image i stays paired
                                // with entry i. An empty list gives the carousel no images.
                                List<String> imageUrl = new ArrayList<String>();
                                for (int i = 0; i < bannerList.size(); i++) {
                                    imageUrl.add(i, bannerList.get(i).getAdvDetail());
                                }
                                banner.setImages(imageUrl);
                                // The minimum height follows a 375:150 width-to-height ratio of
                                // the screen width, computed with integer math. For example, a
                                // 1080 px wide screen gives 1080 * 150 / 375 = 432 px.
                                banner.setMinimumHeight(DensityUtil.getScreenWidth(getActivity()) * 150 / 375);
                                // start() is called after the loader and images are set, so the
                                // carousel begins with this response's images.
                                banner.start();
                                //轮播图点击事件
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Forwards the tapped entry's redirect URL, title,
                                        // subtitle and advDetail. Only the h5 case of
                                        // processBanner uses the last three.
                                        BannerBean.DataBean.ListBean bean = bannerList.get(position);
                                        processBanner(bean.getRedirectUrl(), bean.getTitle(), bean.getSubTitle(), bean.getAdvDetail());
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BannerBean> call, Throwable t) {
                        // Failure shows a toast; the carousel keeps any images from an earlier
                        // success.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    /**
     * Fetches the exam and plan counts that drive the two badges over the test and task entries.
     */
    private void getMainNum() {
        // The counts are requested with the stored token, user id and staff id. An empty string (0 for
        // the user id) is sent for any value that is not stored.
        RetrofitManager.getInstance().create(Interface.GetMainNum.class)
                .getMainNum(SpUtils.getInstance(getActivity()).getString("token", ""),
                        String.valueOf(SpUtils.getInstance(getActivity()).getInt("userId", 0)),
                        SpUtils.getInstance(getActivity()).getString("staffId", ""))
                .enqueue(new Callback<MainNumBean>() {
                    @Override
                    public void onResponse(Call<MainNumBean> call, Response<MainNumBean> response) {
                        MainNumBean bean = response.body();
                        // Both badges are re-evaluated on each 200 response, so a count that drops
                        // to 0 hides its badge. A null body or another code leaves both badges
                        // unchanged.
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Zero hides a badge; any non-zero count is shown as text, e.g.
                                // exam 3 shows "3".
                                if (bean.getData().getExam() != 0) {
                                    tvTestNum.setVisibility(View.VISIBLE);
                                    tvTestNum.setText("" + bean.getData().getExam());
                                } else {
                                    tvTestNum.setVisibility(View.GONE);
                                }
                                if (bean.getData().getPlan() != 0) {
                                    tvTaskNum.setVisibility(View.VISIBLE);
                                    tvTaskNum.setText("" + bean.getData().getPlan());
                                } else {
                                    tvTaskNum.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MainNumBean> call, Throwable t) {
                        // Failure shows a toast and keeps the previous badge state.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    private void getSort() {
        // Fetches categories with the stored token and fills the eight fixed tiles from cate
        // indices 0 through 7. It requires at least eight categories: a shorter list makes get
        // throw IndexOutOfBoundsException partway, after the earlier tiles are filled.
        RetrofitManager.getInstance().create(Interface.GetSort.class)
                .getSort(SpUtils.getInstance(getActivity()).getString("token", ""))
                .enqueue(new Callback<SortBean>() {
                    @Override
                    public void onResponse(Call<SortBean> call, Response<SortBean> response) {
                        SortBean bean = response.body();
                        if (getActivity() == null) {
                            return;
                        }
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Each tile gets its icon through Glide, with main_sort_icon on
                                // error, and then its name. Its tap opens ColumnListActivity with
                                // selectedPosition equal to the category index, the same extra
                                // processBanner sets for productList.
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(0).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort1Iv);
                                sort1NameTv.setText(bean.getData().getCate().get(0).getCateName());
                                llSort1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 0);
                                        startActivity(intent);
                                    }
                                });
                                // Tiles two through eight repeat the tile-one pattern with indices
                                // 1 through 7; each listener carries its index as a constant, not
                                // a loop variable.
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(1).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort2Iv);
                                sort2NameTv.setText(bean.getData().getCate().get(1).getCateName());
                                llSort2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 1);
                                        startActivity(intent);
                                    }
                                });
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(2).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort3Iv);
                                sort3NameTv.setText(bean.getData().getCate().get(2).getCateName());
                                llSort3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 2);
                                        startActivity(intent);
                                    }
                                });
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(3).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort4Iv);
                                sort4NameTv.setText(bean.getData().getCate().get(3).getCateName());
                                llSort4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 3);
                                        startActivity(intent);
                                    }
                                });
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(4).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort5Iv);
                                sort5NameTv.setText(bean.getData().getCate().get(4).getCateName());
                                llSort5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 4);
                                        startActivity(intent);
                                    }
                                });
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(5).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort6Iv);
                                sort6NameTv.setText(bean.getData().getCate().get(5).getCateName());
                                llSort6.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 5);
                                        startActivity(intent);
                                    }
                                });
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(6).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort7Iv);
                                sort7NameTv.setText(bean.getData().getCate().get(6).getCateName());
                                llSort7.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 6);
                                        startActivity(intent);
                                    }
                                });
                                Glide.with(getActivity())
                                        .load(bean.getData().getCate().get(7).getIcon())
                                        .error(R.mipmap.main_sort_icon)
                                        .into(sort8Iv);
                                sort8NameTv.setText(bean.getData().getCate().get(7).getCateName());
                                llSort8.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                                        intent.putExtra("selectedPosition", 7);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SortBean> call, Throwable t) {
                        // Failure shows a toast; the tiles keep their previous icons, names and
                        // listeners.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    /**
     * Loader the Banner library calls for each page. path is one entry of the list given to
     * setImages, here an image URL string, and Glide caches it on disk with DiskCacheStrategy.ALL.
     * As an inner, non-static class, each instance holds a reference to this fragment.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * Routes a banner redirect URL. The part before the first '?' selects the target screen and
     * the query supplies the ids. A target that matches no case falls through the switch and
     * nothing opens.
     */
    private void processBanner(String redirectUrl, String title, String subtitle, String imageUrl) {
        // The URL is split at every '?', so prefix[1] is the query up to any second '?'. Every
        // case except h5 reads prefix[1] and so needs a '?'; without one, prefix has length 1 and
        // indexing it throws.
        String[] prefix = redirectUrl.split("\\?");
        Intent intent = new Intent();
        switch (prefix[0]) {
            case "lzdx://h5":
                // Everything after the first '=' of the query is kept, so for "url=X" the value is
                // X, whole.
                intent.putExtra("url", redirectUrl.split("\\?", 2)[1].split("=", 2)[1]);
                // The h5 path always sends type 0 and passes the banner's title, subtitle and
                // image URL along with the page URL.
                intent.putExtra("type", 0);
                intent.putExtra("title", title);
                intent.putExtra("subtitle", subtitle);
                intent.putExtra("imageUrl", imageUrl);
                intent.setClass(getActivity(), DisplayWebviewActivity.class);
                startActivity(intent);
                break;
            case "lzdx://productList":
                // The value between the first and second '=' is parsed as the list index, e.g. a
                // query x=3 gives selectedPosition 3, the index tile four uses in getSort. A
                // non-numeric value makes parseInt throw NumberFormatException.
                String classId = prefix[1].split("=")[1];
                intent.setClass(getActivity(), ColumnListActivity.class);
                intent.putExtra("selectedPosition", Integer.parseInt(classId));
                startActivity(intent);
                break;
            case "lzdx://product":
                // The query is split on '&' and read by position, not by key: the first pair is
                // the product id and the second the type. For example, id=12&type=3 gives columnId
                // "12" and ColumnDetailActivity.
                String[] products = prefix[1].split("&");
                String productID = products[0].split("=")[1];
                String type = products[1].split("=")[1];
                // Type 2 opens AudioActivity. Any other type except 3 returns without navigating,
                // the same mapping the recommend and course taps use.
                switch (Integer.parseInt(type)) {
                    case 2:
                        intent.setClass(getActivity(), AudioActivity.class);
                        break;
                    case 3:
                        intent.setClass(getActivity(), ColumnDetailActivity.class);
                        break;
                    default:
                        return;
                }
                intent.putExtra("columnId", productID);
                startActivity(intent);
                break;
            case "lzdx://teacher":
                // Teacher and live ids stay strings taken from the first pair of the query, e.g.
                // id=7 gives "7". The key name itself is not checked.
                String teacherID = prefix[1].split("=")[1];
                intent.setClass(getActivity(), TeacherDetailActivity.class);
                intent.putExtra("teacherId", teacherID);
                startActivity(intent);
                break;
            case "lzdx://live":
                String liveID = prefix[1].split("=")[1];
                intent.setClass(getActivity(), LiveActivity.class);
                intent.putExtra("liveId", liveID);
                startActivity(intent);
                break;
        }
    }

    /**
     * ButterKnife wires this handler to the three "more" containers at bind time; each opens the
     * full list screen for its section.
     */
    @OnClick({R.id.class_list_more, R.id.ll_live_more, R.id.ll_recommend_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_live_more:
                startActivity(new Intent(getActivity(), LiveListActivity.class));
                break;
            case R.id.class_list_more:
                startActivity(new Intent(getActivity(), ClassListActivity.class));
                break;
            case R.id.ll_recommend_more:
                startActivity(new Intent(getActivity(), RecommendListActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Set true by initData when offline; onHiddenChanged reloads while it is true. No line in this
     * class sets it back to false, so after one offline attempt each later show of the fragment
     * runs initData again.
     */
    boolean isNotLoad = false;

    /**
     * Called when a fragment transaction hides or shows this fragment, not when it is first added.
     * Only the show direction (hidden false) with isNotLoad set starts a reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d(hidden + "");
        if (!hidden) {//如果fragment没有被hide将展示
            if (isNotLoad) {//如果没有加载数据进行刷新
                initData();
            }
        }
    }
}
