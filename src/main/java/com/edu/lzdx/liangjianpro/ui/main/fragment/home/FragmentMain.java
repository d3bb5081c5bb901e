package com.edu.lzdx.liangjianpro.ui.main.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.AllStudyBean;
import com.edu.lzdx.liangjianpro.bean.BannerABean;
import com.edu.lzdx.liangjianpro.bean.BaseAssets;
import com.edu.lzdx.liangjianpro.bean.ClassListABean;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;
import com.edu.lzdx.liangjianpro.bean.DepartmentTop5Bean;
import com.edu.lzdx.liangjianpro.bean.DialogShowStatus;
import com.edu.lzdx.liangjianpro.bean.EndTabBean;
import com.edu.lzdx.liangjianpro.bean.LatestLiveBean;
import com.edu.lzdx.liangjianpro.bean.LikeCourseBean;
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;
import com.edu.lzdx.liangjianpro.bean.MyTaskBean;
import com.edu.lzdx.liangjianpro.bean.PushMessageBean;
import com.edu.lzdx.liangjianpro.bean.ResponseJson;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.bean.TitleBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MessageEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.liveplay.LivePlayActivity;
import com.edu.lzdx.liangjianpro.liveplay.LivePullStreamActivity;
import com.edu.lzdx.liangjianpro.ui.classlist.ClassListActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnListActivity;
import com.edu.lzdx.liangjianpro.ui.column.LatestClassListActivity;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.NewCategorySearchActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.examination.web.ExamWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.AllStudyAdapter;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.EndTabAdapter;
import com.edu.lzdx.liangjianpro.ui.main.EnterpriseCoursesAdapter;
import com.edu.lzdx.liangjianpro.ui.main.LikeCourseAdapter;
import com.edu.lzdx.liangjianpro.ui.main.MainTaskAdapter;
import com.edu.lzdx.liangjianpro.ui.main.MyTaskAdapter;
import com.edu.lzdx.liangjianpro.ui.main.RankTop5Adapter;
import com.edu.lzdx.liangjianpro.ui.main.SelectHobbyActivity;
import com.edu.lzdx.liangjianpro.ui.main.StudyReportActivity;
import com.edu.lzdx.liangjianpro.ui.main.TabCategoryAdapter;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.ui.main.fragment.column.ColumnNewClassAdapter;
import com.edu.lzdx.liangjianpro.ui.main.message.MessageActivity;
import com.edu.lzdx.liangjianpro.ui.mine.FolderActivity;
import com.edu.lzdx.liangjianpro.ui.mine.RankActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskDetailActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskListActivity;
import com.edu.lzdx.liangjianpro.ui.train.TrainListActivity;
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity;
import com.edu.lzdx.liangjianpro.utils.AudioUtils;
import com.edu.lzdx.liangjianpro.utils.ConvertPadPlus;
import com.edu.lzdx.liangjianpro.utils.FileLoadManager;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.ListDataSavaUtils;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.UMCountManager;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.edu.lzdx.liangjianpro.view.GridLineItemDecoration;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;
import com.edu.lzdx.liangjianpro.view.PushMessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view half of MainContract, so MainPresenter (created in attachPresenter) can call
 * back into show*, process*, endTabData and the error hooks when its requests finish.
 */
public class FragmentMain extends BasePFragment<MainContract.Presenter<String>> implements MainContract.View {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recommand_more_class)
    LinearLayout recommand_more_class;
    @BindView(R.id.recommand_class_list)
    LinearLayout recommand_class_list;
    @BindView(R.id.recommand_rv_class)
    RecyclerView recommand_rv_class;
    @BindView(R.id.tabRecy)
    RecyclerView tabRecy;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.linearLike)
    LinearLayout linearLike;
    @BindView(R.id.likeRecy)
    RecyclerView likeRecy;
    @BindView(R.id.showMoreText)
    TextView showMoreText;
    @BindView(R.id.showMore)
    RelativeLayout showMore;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.ll_live_4_column)
    LinearLayout llLive4Column;
    @BindView(R.id.rl_live_4_column)
    RelativeLayout rlLive4Column;
    @BindView(R.id.rl_refresh)
    SwipeRefreshLayout rlRefresh;
    @BindView(R.id.ll_class_list)
    LinearLayout llClassList;
    @BindView(R.id.ll_task_list)
    LinearLayout llTaskList;
    @BindView(R.id.iv_more_task)
    ImageView ivMoreTask;
    @BindView(R.id.tv_live_name_4_column)
    TextView tvLiveName4Column;
    @BindView(R.id.tv_live_msg_4_column)
    TextView tvLiveMsg4Column;
    @BindView(R.id.reservedText)
    TextView reservedText;
    @BindView(R.id.liveTime)
    TextView liveTime;
    @BindView(R.id.iv_live_4_column)
    RoundedImageView ivLive4Column;
    @BindView(R.id.itemLinear)
    LinearLayout itemLinear;
    @BindView(R.id.myTask)
    LinearLayout myTask;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.liveTitle)
    TextView liveTitle;
    @BindView(R.id.toSelectTab)
    ImageView toSelectTab;
    @BindView(R.id.toLoginRel)
    RelativeLayout toLoginRel;
    @BindView(R.id.toLoginText)
    TextView toLoginText;
    @BindView(R.id.bannerRel)
    RelativeLayout bannerRel;
    @BindView(R.id.doubleArrow)
    ImageView doubleArrow;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.studuRank)
    LinearLayout studuRank;
    @BindView(R.id.rankRecy)
    RecyclerView rankRecy;
    @BindView(R.id.allStudyRecy)
    RecyclerView allStudyRecy;
    @BindView(R.id.allStudy)
    LinearLayout allStudy;
    @BindView(R.id.meStudyTime)
    TextView meStudyTime;
    @BindView(R.id.taskRecy)
    RecyclerView taskRecy;
    @BindView(R.id.seeAllLinear)
    LinearLayout seeAllLinear;

    @BindView(R.id.categoryRecycler)
    RecyclerView categoryRecycler;
    @BindView(R.id.iv_more_class)
    LinearLayout ivMoreClass;
    LinearLayout llSort5;
    @BindView(R.id.iv_more_hobby)
    LinearLayout iv_more_hobby;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    /**
     * Badge drawn over rl_message for the unread-message count; it is created in initUI and shown
     * or hidden only through showUnreadNum.
     */
    QBadgeView qBadgeView;
    @BindView(R.id.tv_banner_title)
    TextView tv_banner_title;

    /**
     * Passes the layout to BasePFragment, whose onCreateView inflates it before this class binds
     * views into it.
     */
    public FragmentMain() {
        super(R.layout.fragment_n_main);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to run on the inflated view before any @BindView field is used; the
        // EventBus registration here is matched by the unregister calls in onDestroyView and
        // onDestroy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }


    private PushMessageDialog pushMessageDialog;
    /**
     * While true, onHiddenChanged reloads everything when the fragment is shown again; the offline
     * branch of initData and a RefreshEvent "success" set it.
     */
    boolean isNotLoad = true;


    @Override
    protected void attachPresenter() {
        // The presenter gets this fragment as its view, which is what routes its results to the
        // callbacks further down.
        mPresenter = new MainPresenter(this);
    }

    @Override
    protected void initUI() {

        // An empty saved token means logged out: only the login prompt is visible and both the
        // banner and the company item block are hidden.
        if (TextUtils.isEmpty(SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", ""))) {
            itemLinear.setVisibility(View.GONE);
            bannerRel.setVisibility(View.GONE);
            toLoginRel.setVisibility(View.VISIBLE);
        } else {
            boolean hasCompany = SpUtils.getInstance(getContext()).getBoolean("hasCompany", false);
            int companyId = SpUtils.getInstance(getContext()).getInt("companyId", 0);
            // Logged-in users without a company and with companyId 500 get the banner and the
            // recommended list but not itemLinear; everyone else gets itemLinear and loses the
            // recommended list. getClassList and the LOGIN_SUCCESS handler apply the same test, so
            // all three places must change together.
            if (!hasCompany && companyId == 500) {
                toLoginRel.setVisibility(View.GONE);
                bannerRel.setVisibility(View.VISIBLE);
                itemLinear.setVisibility(View.GONE);
                recommand_class_list.setVisibility(View.VISIBLE);

            } else {
                toLoginRel.setVisibility(View.GONE);
                bannerRel.setVisibility(View.VISIBLE);
                itemLinear.setVisibility(View.VISIBLE);
                recommand_class_list.setVisibility(View.GONE);
            }

        }

        // The adapter holds the enterpriseCourse list object, which showClassListView clears and
        // refills in place; replacing the list instead would leave the adapter showing stale data.
        enterpriseCoursesAdapter = new EnterpriseCoursesAdapter(getActivity(), enterpriseCourse);
        // The third argument of each GridLineItemDecoration here matches the span count of the
        // grid it decorates (2, 2, 4 and 5 below).
        GridLineItemDecoration classLine = new GridLineItemDecoration(getActivity(),
                Color.parseColor("#FFFFFF"), 2, 10);
        rvClass.addItemDecoration(classLine);
        rvClass.setHasFixedSize(true);
        // Turning off nested scrolling lets the enclosing NestedScrollView do all the scrolling,
        // so these inner lists lay out in full rather than scrolling on their own.
        rvClass.setNestedScrollingEnabled(false);
        GridLayoutManager classManage = new GridLayoutManager(getContext(), 2);
        classManage.setOrientation(GridLayoutManager.VERTICAL);
        rvClass.setLayoutManager(classManage);
        rvClass.setAdapter(enterpriseCoursesAdapter);
        enterpriseCoursesAdapter.setOnItemClickListener(enterpriseClick);

        // likeList is filled by processLikeData and read by likeClick; both must use this same
        // list object for positions to line up.
        likeCourseAdapter = new LikeCourseAdapter(getActivity(), likeList);
        GridLineItemDecoration likeLine = new GridLineItemDecoration(getActivity(),
                Color.parseColor("#FFFFFF"), 2, 10);
        likeRecy.addItemDecoration(likeLine);
        likeRecy.setHasFixedSize(true);
        likeRecy.setNestedScrollingEnabled(false);
        GridLayoutManager likeManage = new GridLayoutManager(getContext(), 2);
        classManage.setOrientation(GridLayoutManager.VERTICAL);
        likeRecy.setLayoutManager(likeManage);
        likeRecy.setAdapter(likeCourseAdapter);
        likeCourseAdapter.setOnItemClickListener(likeClick);
        // Four-column grid of end tabs; endTabData refills endTabList and entabClick reads the
        // category id from it by position.
        endTabAdapter = new EndTabAdapter(getActivity(), endTabList);
        GridLineItemDecoration tabLine = new GridLineItemDecoration(getActivity(),
                Color.parseColor("#FFFFFF"), 4, 10);
        tabRecy.addItemDecoration(tabLine);
        tabRecy.setHasFixedSize(true);
        tabRecy.setNestedScrollingEnabled(false);
        GridLayoutManager tabManage = new GridLayoutManager(getContext(), 4);
        classManage.setOrientation(GridLayoutManager.VERTICAL);
        tabRecy.setLayoutManager(tabManage);
        tabRecy.setAdapter(endTabAdapter);
        endTabAdapter.setOnItemClickListener(entabClick);
        MyLinearLayoutManager myLinear = new MyLinearLayoutManager(getContext());
        taskRecy.setLayoutManager(myLinear);

        // myTaskList is filled by showMyTask; the adapter gets three listeners, one for a task
        // row, one for the train scan action and one for the exam action, each handed a position
        // into myTaskList.
        myTaskAdapter = new MyTaskAdapter(getActivity(), taskClick, myTaskList, trainClickListener, examClickListener);
        taskRecy.setAdapter(myTaskAdapter);

        MyLinearLayoutManager rankmy = new MyLinearLayoutManager(getContext());
        rankRecy.setLayoutManager(rankmy);
        // departmentList is filled by showDepartmentTop5 and only read by this adapter.
        rankTop5Adapter = new RankTop5Adapter(getActivity(), departmentList);
        rankRecy.setAdapter(rankTop5Adapter);

        MyLinearLayoutManager allmy = new MyLinearLayoutManager(getContext());
        allStudyRecy.setLayoutManager(allmy);
        // allStudylist is refilled by showAllStudyList, and onItemClickListener reads it by
        // position.
        allStudyAdapter = new AllStudyAdapter(getActivity(), allStudylist);
        allStudyRecy.setAdapter(allStudyAdapter);
        allStudyAdapter.setOnItemClickListener(onItemClickListener);

        // Five-column grid of fixed entry points; TabCategoryAdapter reports only the tapped
        // position, and the switch in onClickListener turns that position into a destination.
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 5);
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(manager1);
        categoryRecycler.setNestedScrollingEnabled(false);
        GridLineItemDecoration tabDec = new GridLineItemDecoration(getContext(), Color.parseColor("#FFFFFF"), 5, 10);
        categoryRecycler.addItemDecoration(tabDec);
        tabCategoryAdapter = new TabCategoryAdapter(getContext(), onClickListener);
        categoryRecycler.setAdapter(tabCategoryAdapter);
        // The title is requested only when a userId is saved; showTitle then writes it into
        // titleName and tabCategoryAdapter, which exists by now because it was created just above.
        if (SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0) != 0) {
            mPresenter.getTitle();
        }
        // The adapter and onItemClick below both read the presenter's task list by position. The
        // two must refer to the same list, or positions can point at the wrong task.
        taskAdapter = new MainTaskAdapter(getActivity(), mPresenter.getTaskData().getList());
        rvTask.setHasFixedSize(true);
        rvTask.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        rvTask.setItemAnimator(new DefaultItemAnimator());
        rvTask.setLayoutManager(manager);
        rvTask.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new MainTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                intent.putExtra("taskId", mPresenter.getTaskData().getList().get(position).getPlanId());
                startActivity(intent);
            }
        });
        // Badge anchored to the top end corner of rl_message; exact mode is off, so the badge
        // library may abbreviate large counts. It starts hidden until an unread count above zero
        // arrives.
        qBadgeView = new QBadgeView(getContext());
        qBadgeView.bindTarget(rl_message)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(8, true)
                .setShowShadow(false)
                .setExactMode(false);
        qBadgeView.setVisibility(View.GONE);
        // Sets only the image loader, timing and page listener; the images themselves arrive later
        // through showBannerView.
        initBanner();

    }

    SortBean sortBean;
    /**
     * Request code for the QR scanner, checked again in onActivityResult to pick out scan results.
     */
    int REQUEST_CODE_SCAN = 8888;
    /**
     * The position argument is not used; every tap asks for the camera permission through
     * RxPermissions and, once granted, opens the scanner with the beep and the album picker turned
     * off.
     */
    MyTaskAdapter.OnTrainClickListener trainClickListener = new MyTaskAdapter.OnTrainClickListener() {
        @Override
        public void OnClicks(int position) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            // 用户已经同意该权限
                            ZxingConfig config = new ZxingConfig();
                            config.setPlayBeep(false);//是否播放扫描声音 默认为true
                            config.setShowAlbum(false);
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            intent.putExtra("zxingConfig", config);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);

                        } else {
                            // 用户拒绝了该权限
                            showToast("授权失败,不能开启扫描功能!");
                        }
                    });
        }
    };
    /**
     * Request code given to requestPermissions in verifyAudioPermissions.
     */
    private static final int GET_RECODE_AUDIO = 1;

    /**
     * Microphone and camera are requested together, and isHasCompanyLive proceeds only when both
     * are granted.
     */
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * Only results carrying REQUEST_CODE_SCAN and RESULT_OK are handled; the decoded text under
     * "codedContent" goes to the presenter, and scanView reports success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("codedContent");
            mPresenter.fetchScan(content);
        }
    }

    /**
     * Filled only by showMyTask; every MyTaskAdapter callback indexes this list by position.
     */
    private List<MyTaskBean.DataBean> myTaskList = new ArrayList<>();
    /**
     * Builds the exam detail page address from the task id and the saved token; when logged out
     * the token is empty and the query carries an empty userToken.
     */
    MyTaskAdapter.OnExamClickListener examClickListener = new MyTaskAdapter.OnExamClickListener() {
        @Override
        public void OnClick(int position) {
            String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
            startActivity(new Intent(getActivity(), ExamWebviewActivity.class).putExtra("url", "https://h5.learning-app.example/pages/examEvaluation/examDetail?id=" + myTaskList.get(position).getId() + "&userToken=" + token));

        }
    };
    /**
     * Routes on the task type: 0 opens the plan page with planId, 1 opens train detail with the id
     * as a string, 2 opens the same exam page as examClickListener, and 3 opens the questionnaire
     * page with trainScanCodeStatus as its state parameter. Any other type does nothing, although
     * the analytics tap is still counted first.
     */
    MyTaskAdapter.OnClickListener taskClick = new MyTaskAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            UMCountManager.Companion.onClickTask(getActivity());
            String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");

            switch (myTaskList.get(position).getType()) {

                case 0:

                    Intent intent = new Intent(getContext(), WebViewPlanActivity.class);
                    intent.putExtra("planDetail", "planDetail");
                    intent.putExtra("planId", myTaskList.get(position).getId());
                    startActivity(intent);
                    break;
                case 1:
                    TrainDetailActivity.Companion.startAct(getActivity(), myTaskList.get(position).getId() + "");
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), ExamWebviewActivity.class).putExtra("url", "https://h5.learning-app.example/pages/examEvaluation/examDetail?id=" + myTaskList.get(position).getId() + "&userToken=" + token));

                    break;
                case 3:
                    startActivity(new Intent(getActivity(), WebViewPlanActivity.class).putExtra("wenJuanDetail", "https://h5.learning-app.example/pages/questionnaire/questionnaireDetail?userToken=" + token + "&questionnaireId=" + myTaskList.get(position).getId() + "&state=" + myTaskList.get(position).getTrainScanCodeStatus()));

                    break;
            }
        }
    };
    /**
     * Reads the presenter's full class list rather than enterpriseCourse. Positions still agree
     * because showClassListView copies entries 0 to 3 in order, so adapter position 2 is presenter
     * entry 2. Type 2 opens the audio page and type 3 the video page; other types are ignored.
     */
    EnterpriseCoursesAdapter.OnItemClickListener enterpriseClick = new EnterpriseCoursesAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (mPresenter.getClassListData().getList().get(position).getType() == 2) {
                startActivity(new Intent(getContext(), AudioDesignActivity.class).putExtra("columnId", "" + mPresenter.getClassListData().getList().get(position).getId()));
            } else if (mPresenter.getClassListData().getList().get(position).getType() == 3) {
                startActivity(new Intent(getContext(), VideoActivity.class).putExtra("columnId", "" + mPresenter.getClassListData().getList().get(position).getId()));
            }
        }
    };
    /**
     * Same type routing as the course grid, but keyed on audioType and passing productId as the
     * columnId extra.
     */
    AllStudyAdapter.OnItemClickListener onItemClickListener = new AllStudyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (allStudylist.get(position).getAudioType() == 2) {
                startActivity(new Intent(getContext(), AudioDesignActivity.class).putExtra("columnId", "" + allStudylist.get(position).getProductId()));
            } else if (allStudylist.get(position).getAudioType() == 3) {
                startActivity(new Intent(getContext(), VideoActivity.class).putExtra("columnId", "" + allStudylist.get(position).getProductId()));
            }
        }
    };
    /**
     * Mirrors the all-study routing for the liked-course grid: audioType 2 goes to audio, 3 to
     * video, and other values do nothing.
     */
    LikeCourseAdapter.OnItemClickListener likeClick = new LikeCourseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (likeList.get(position).getAudioType() == 2) {
                startActivity(new Intent(getContext(), AudioDesignActivity.class).putExtra("columnId", "" + likeList.get(position).getProductId()));
            } else if (likeList.get(position).getAudioType() == 3) {
                startActivity(new Intent(getContext(), VideoActivity.class).putExtra("columnId", "" + likeList.get(position).getProductId()));
            }
        }
    };
    /**
     * Opens the category search preselected on the tapped tab's categoryId, then logs two
     * analytics events with the id and category name.
     */
    EndTabAdapter.OnItemClickListener entabClick = new EndTabAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getContext(), NewCategorySearchActivity.class);
            intent.putExtra("selectId", endTabList.get(position).getCategoryId());
            startActivity(intent);
            UMCountManager.Companion.onClickEnd(getActivity(), "" + endTabList.get(position).getCategoryId(), endTabList.get(position).getCategory());
            UMCountManager.Companion.onClickEndTab(getActivity(), "" + endTabList.get(position).getCategoryId(), endTabList.get(position).getCategory());
        }
    };
    /**
     * Positions are fixed slots in the category grid: 0 study report, 1 study map, 2 company
     * courses, 3 folder, 4 rank, 5 plan, 6 offline training, 7 exam evaluation, 8 company live, 9
     * questionnaire. Slots 1, 4, 7, 8 and 9 send a logged-out user to login and stop there.
     */
    TabCategoryAdapter.OnClickListener onClickListener = new TabCategoryAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            String token = SpUtils.getInstance(getContext()).getString("token", "");

            switch (position) {
                case 0:
                    startActivity(new Intent(getContext(), StudyReportActivity.class));
                    // 友盟统计
                    UMCountManager.Companion.onClickStudyReport(getActivity());
                    break;
                case 1:
                    if (!Utils.notNullOrEmpty(token)) {
                        T.showShort(getContext(), "请先登录");
                        LoginUtils.getInstance().toLogin(getContext());
                        return;
                    }
                    Intent intent1 = new Intent(getContext(), WebViewPlanActivity.class);
                    intent1.putExtra("WebFlag", "StudyMap");
                    startActivity(intent1);
                    // 友盟统计
                    UMCountManager.Companion.onClickStudyMap(getActivity());
                    break;
                case 2:
                    Intent intent = new Intent(getContext(), ClassListActivity.class);
                    startActivity(intent);
                    // 友盟统计
                    UMCountManager.Companion.onClickEnterpriseCourses(getActivity());
                    break;
                case 3:
                    Intent intent2 = new Intent(getContext(), FolderActivity.class);
                    startActivity(intent2);
                    UMCountManager.Companion.onClickEnterpriseInformation(getActivity());
                    break;
                case 4:
                    if (!Utils.notNullOrEmpty(token)) {
                        T.showShort(getContext(), "请先登录");
                        LoginUtils.getInstance().toLogin(getContext());
                        return;
                    }
                    startActivity(new Intent(getContext(), RankActivity.class));
                    UMCountManager.Companion.onClickStudyRank(getActivity());
                    break;
                case 5:
                    Intent intent3 = new Intent(getContext(), WebViewPlanActivity.class);
                    intent3.putExtra("WebFlag", "plan");
                    startActivity(intent3);
                    UMCountManager.Companion.onClickStudyPlan(getActivity());
                    break;
                case 6:
                    TrainListActivity.Companion.startAct(getActivity());
                    UMCountManager.Companion.onClickOfflineTrain(getActivity());
                    break;
                case 7:
                    // The analytics event for this slot fires before the login check, so
                    // logged-out taps are still counted.
                    UMCountManager.Companion.onClickExaminationEvaluationa(getActivity());
                    String currentToken = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
                    if (!Utils.notNullOrEmpty(currentToken)) {
                        T.showShort(getContext(), "请先登录");
                        LoginUtils.getInstance().toLogin(getContext());
                        return;
                    }
                    startActivity(new Intent(getActivity(), ExamWebviewActivity.class).putExtra("url", "https://h5.learning-app.example/pages/examEvaluation/examEvaluation?userToken=" + currentToken));
                    break;
                case 8:
                    if (!Utils.notNullOrEmpty(token)) {
                        T.showShort(getContext(), "请先登录");
                        LoginUtils.getInstance().toLogin(getContext());
                        return;
                    }
                    // Opening a live room depends on a server reply, so this only starts the
                    // request; navigation happens inside isHasCompanyLive's callback.
                    isHasCompanyLive();
                    UMCountManager.Companion.onClickCompanyLive(getActivity());
                    break;
                case 9:
                    if (!Utils.notNullOrEmpty(token)) {
                        T.showShort(getContext(), "请先登录");
                        LoginUtils.getInstance().toLogin(getContext());
                        return;
                    }
                    Intent intent4 = new Intent(getContext(), WebViewPlanActivity.class);
                    intent4.putExtra("wenJuan", "wenJuan");
                    startActivity(intent4);
                    UMCountManager.Companion.onClickFindCourse(getActivity());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The date-only pattern is used to cut a timestamp back to the start of its day, by formatting
     * and parsing it again in showPushmessage; simpleDateFormat1 formats the live start time with
     * hours and minutes.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached once the host activity exists, after the views have been bound in
        // onCreateView.
        initView();
    }

    /**
     * Fetches up to three recommended courses (page 0, size 3) without a token, so it also serves
     * logged-out users. Each successful reply builds a new adapter; a non-200 code or an empty
     * list leaves the previous adapter in place.
     */
    private void getClassList() {
        RetrofitManager.getInstance().create(Interface.GetRecommendLists.class)
                .getRecommendList(0, 3)
                .enqueue(new Callback<MarketClassListBean>() {
                    @Override
                    public void onResponse(Call<MarketClassListBean> call, Response<MarketClassListBean> response) {
                        // The refresh spinner stops as soon as this reply lands, whether or not
                        // the presenter's parallel requests have finished.
                        rlRefresh.setRefreshing(false);
                        MarketClassListBean bean = response.body();
                        // Visibility is worked out again here with the same token, hasCompany and
                        // companyId test as initUI, so a login change between refreshes is picked
                        // up.
                        if (TextUtils.isEmpty(SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", ""))) {
                            recommand_class_list.setVisibility(View.VISIBLE);
                        } else {
                            boolean hasCompany = SpUtils.getInstance(getContext()).getBoolean("hasCompany", false);
                            int companyId = SpUtils.getInstance(getContext()).getInt("companyId", 0);
                            if(!hasCompany && companyId==500) {
                                recommand_class_list.setVisibility(View.VISIBLE);
                            }else {
                                recommand_class_list.setVisibility(View.GONE);
                            }
                        }
                        if (bean != null && bean.getCode() == 200) {
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                List<MarketClassListBean.DataBean.ListBean> classList = bean.getData().getList();
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                recommand_rv_class.setLayoutManager(layoutManager);
                                ColumnNewClassAdapter columnNewClassAdapter = new ColumnNewClassAdapter(classList);
                                columnNewClassAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // classList is the list from this reply and is the one
                                        // given to the adapter, so a position always names the
                                        // tapped row.
                                        if (classList.get(position).getType() == 2) {//音频
                                            startActivity(new Intent(getContext(), AudioDesignActivity.class).putExtra("columnId", classList.get(position).getProductId() + ""));
                                        } else if (classList.get(position).getType() == 3) {//视频
                                            startActivity(new Intent(getContext(), VideoActivity.class).putExtra("columnId", classList.get(position).getProductId() + ""));
                                        }
                                    }
                                });
                                recommand_rv_class.setAdapter(columnNewClassAdapter);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<MarketClassListBean> call, Throwable t) {
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    /** The categories that a banner's "lzdx://productList?position=n" names by position (Interface.GetSort, as the old home page reads them). */
    private void getSort() {
        RetrofitManager.getInstance().create(Interface.GetSort.class)
                .getSort(SpUtils.getInstance(getActivity()).getString("token", ""))
                .enqueue(new Callback<SortBean>() {
                    @Override
                    public void onResponse(Call<SortBean> call, Response<SortBean> response) {
                        // The body is stored even when it is null; a failed call keeps the
                        // previous value, and processBanner skips productList links while sortBean
                        // is null.
                        sortBean = response.body();
                    }

                    @Override
                    public void onFailure(Call<SortBean> call, Throwable t) {
                    }
                });
    }

    private void getLiveList() {
        // Asks for just the newest live entry (page 0, size 1) with the saved token.
        String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
        RetrofitManager.getInstance().create(Interface.GetLiveList.class)
                .getLiveList(token, 0, 1)
                .enqueue(new Callback<LatestLiveBean>() {
                    @Override
                    public void onResponse(Call<LatestLiveBean> call, Response<LatestLiveBean> response) {
                        LatestLiveBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {

                                // Only the first entry is used; the getLiveList call asks for page 0
                                // with size 1. An empty list or any non-200 code hides the live
                                // card.
                                if (bean.getData().getList().size() < 1) {
                                    llLive4Column.setVisibility(View.GONE);
                                } else {
                                    llLive4Column.setVisibility(View.VISIBLE);
                                    List<LatestLiveBean.DataBean.ListBean> list = bean.getData().getList();
                                    if (bean.getData().getList().size() >= 1) {
                                        tvLiveName4Column.setText(list.get(0).getName());
                                        tvLiveMsg4Column.setText("预约人数：" + list.get(0).getBookNumber());
                                        // startTime is read as epoch milliseconds, and the Date is
                                        // formatted in the device time zone.
                                        liveTime.setText(simpleDateFormat1.format(new Date(list.get(0).getStartTime())));
                                        GlideManager.getInstance().glideLoad(getActivity(), list.get(0).getFaceImg(), R.mipmap.column_bg_placeholder, ivLive4Column);

                                        // Status 0, 1 and 2 each set the heading and the button;
                                        // any other status leaves the text from the previous load
                                        // on screen.
                                        switch (list.get(0).getStatus()) {
                                            case 0:
                                                liveTitle.setText("最近直播课");
                                                reservedText.setText("回放");
                                                reservedText.setBackgroundResource(R.drawable.yuyue_select);
                                                break;
                                            case 1:
                                                liveTitle.setText("最近直播课");
                                                if (list.get(0).isBookStatus()) {
                                                    reservedText.setText("已预约");
                                                    reservedText.setBackgroundResource(R.drawable.yuyue_bac);
                                                    // This break keeps the yuyue_bac background for a
                                                    // booked live. The unbooked path falls through to
                                                    // the setBackgroundResource after the if/else and ends with yuyue_select.
                                                    break;
                                                } else {
                                                    reservedText.setText("预约");
                                                    reservedText.setBackgroundResource(R.drawable.yuyue_select);
                                                }

                                                reservedText.setBackgroundResource(R.drawable.yuyue_select);
                                                break;
                                            case 2:
                                                liveTitle.setText("直播中");
                                                reservedText.setText("观看直播");
                                                reservedText.setBackgroundResource(R.drawable.yuyue_select);
                                                break;
                                        }
                                        // Tapping the button needs a token. Status 1 books only if
                                        // not yet booked, and a booked entry does nothing. Status
                                        // 2 opens the live room. Status 0 opens the course replay
                                        // when productId is above zero and audioType is 2 or 3,
                                        // and otherwise opens the live room by id.
                                        reservedText.setOnClickListener(view -> {
                                            if (TextUtils.isEmpty(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))) {
                                                LoginUtils.getInstance().toLogin(getContext());
                                                T.showShort(getContext(), "请先登录");
                                                return;
                                            }
                                            if (list.get(0).getStatus() == 1) {
                                                if (!list.get(0).isBookStatus()) {
                                                    UMCountManager.Companion.onClickLiveYuyue(getActivity());
                                                    ToAppointMent(list.get(0).getId());
                                                }
                                            } else if (list.get(0).getStatus() == 2) {
                                                Intent intent = new Intent(getContext(), LiveActivity.class);
                                                intent.putExtra("liveId", list.get(0).getId());
                                                startActivity(intent);

                                            } else if (list.get(0).getStatus() == 0) {
                                                if (list.get(0).getProductId() > 0) {
                                                    if (list.get(0).getAudioType() == 2) {
                                                        startActivity(new Intent(getContext(), AudioDesignActivity.class).putExtra("columnId", "" + list.get(0).getProductId()));
                                                    } else if (list.get(0).getAudioType() == 3) {
                                                        startActivity(new Intent(getContext(), VideoActivity.class).putExtra("columnId", "" + list.get(0).getProductId()));
                                                    }
                                                } else {
                                                    Intent intent = new Intent(getContext(), LiveActivity.class);
                                                    intent.putExtra("liveId", list.get(0).getId());
                                                    startActivity(intent);
                                                }

                                            }

                                        });
                                        // The whole card reacts only while the status is 2. For
                                        // other states only the reservedText button acts.
                                        rlLive4Column.setOnClickListener(view -> {
                                            if (list.get(0).getStatus() == 2) {
                                                Intent intent = new Intent(getActivity(), LiveActivity.class);
                                                intent.putExtra("liveId", list.get(0).getId());
                                                startActivity(intent);
                                                UMCountManager.Companion.onClickSeeLive(getActivity());
                                            }
                                        });
                                    }
                                }
                            } else {
                                llLive4Column.setVisibility(View.GONE);
                            }
                        } else {
                            llLive4Column.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<LatestLiveBean> call, Throwable t) {
                        T.showShort(getActivity(), "请检查网络设置");
                    }

                });
    }

    private void initView() {

        // Pull-to-refresh reruns the whole initData load, and getClassList or the error hooks stop
        // the spinner.
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        ivMoreTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TaskListActivity.class));
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions come from the list built in showBannerView, so this bound check
                // guards against a tap landing after the presenter's banner data has shrunk.
                if (position <= mPresenter.getBannerData().getList().size() - 1) {
                    BannerABean.ListBean bannerdata = mPresenter.getBannerData().getList().get(position);
                    processBanner(bannerdata.getRedirectUrl(), bannerdata.getTitle(), bannerdata.getSubTitle()
                            , bannerdata.getAdvDetail(), bannerdata.getAdvType());


                }
            }

        });
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get the login-first toast and the login screen instead of the
                // message list.
                if (!Utils.notNullOrEmpty(SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", ""))) {
                    T.showShort(getContext(), "请先登录");
                    LoginUtils.getInstance().toLogin(getContext());
                } else {
                    MessageActivity.Companion.startAct(getContext(), false);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Offline: toast, mark the page as not loaded so onHiddenChanged retries, and stop the
        // spinner. getSort runs first in both online branches so productList banner links can
        // resolve. Logged-out users get only the banner and the recommended list; logged-in users
        // also get company data, liked courses, study lists, tasks, title, department ranking and
        // the latest live.
        if (NetWorkUtils.isConnected(getActivity())) {

            getSort();
            if (TextUtils.isEmpty(SpUtils.getInstance(getActivity()).getString("token", ""))){
                mPresenter.fetchBanner();
                getClassList();
            }else {
                mPresenter.fetchBanner();
                mPresenter.fetchClassList();
                mPresenter.fetchCompanyInfo();
                mPresenter.getLikeList();
                mPresenter.getAllStudyList();
                mPresenter.getMyTask();
                mPresenter.getTitle();
                mPresenter.getDepartmentTop5();
                getClassList();
                getLiveList();
            }


        } else {
            T.showShort(getActivity(), "请检查网络设置");
            isNotLoad = true;
            rlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showCompanyInfo() {
        // Also saves the company name and logo to preferences; string concatenation turns a null
        // value into the text "null" before it is saved.
        tvCompanyName.setText(mPresenter.getCompanyInfoData().getCompanyName());
        GlideManager.getInstance().glideLoad(getContext(),
                mPresenter.getCompanyInfoData().getLogo(),
                iv_icon);
        SpUtils.getInstance(getActivity()).save("companyName", mPresenter.getCompanyInfoData().getCompanyName() + "");
        SpUtils.getInstance(getActivity()).save("companyLogo", mPresenter.getCompanyInfoData().getLogo() + "");
    }

    /**
     * On a 200 reply the button switches to the booked look at once, then getLiveList reloads the
     * card so its count and click handlers reflect the booking. Failures and other codes leave the
     * card unchanged.
     */
    final void ToAppointMent(int id) {
        RetrofitManager.getInstance().create(Interface.ToAppointment.class)
                .toAppoint(SpUtils.getInstance(getContext()).getString("token", ""),
                        id)
                .enqueue(new Callback<ResponseJson>() {
                    @Override
                    public void onResponse(Call<ResponseJson> call, Response<ResponseJson> response) {
                        ResponseJson bean = response.body();
                        if (bean != null) {
                            if (200 == bean.getCode()) {
                                reservedText.setText("已预约");
                                reservedText.setBackgroundResource(R.drawable.yuyue_bac);
                                getLiveList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseJson> call, Throwable t) {

                    }
                });
    }


    @Override
    public void showClassListView() {
        // The section is made visible first and then hidden again when there are fewer than four
        // courses. With four or more, only indexes 0 to 3 are copied; seven courses give entries
        // 0, 1, 2 and 3. The adapter is notified either way, so an emptied list clears the grid.
        llClassList.setVisibility(View.VISIBLE);
        enterpriseCourse.clear();
        if (mPresenter.getClassListData().getList().size() < 4) {
            llClassList.setVisibility(View.GONE);
        } else if (mPresenter.getClassListData().getList().size() >= 4) {
            for (int i = 0; i < mPresenter.getClassListData().getList().size(); i++) {
                if (i <= 3) {
                    enterpriseCourse.add(mPresenter.getClassListData().getList().get(i));
                }
            }
        }
        enterpriseCoursesAdapter.notifyDataSetChanged();
    }

    /**
     * list and titles are parallel: index i holds the image address and the title flag for banner
     * page i, both rebuilt together in showBannerView.
     */
    List<String> list = new ArrayList<>();
    List<BaseAssets> titles = new ArrayList<>();
    private List<EndTabBean.ListBean> endTabList = new ArrayList<>();
    List<ClassListABean.ListBean> enterpriseCourse = new ArrayList<>();

    private List<DepartmentTop5Bean.OrgAvgStudyTimeBean> departmentList = new ArrayList<>();
    private List<AllStudyBean.ListBean> allStudylist = new ArrayList<>();
    private List<LikeCourseBean.ListBean> likeList = new ArrayList<>();
    /**
     * Pages turn every 5000 ms. onPageSelected shows tv_banner_title only when the page's
     * BaseAssets flag is true; the bound check skips positions outside titles.
     */
    public void initBanner() {
        //设置banner样式
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setDelayTime(5000);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position <= titles.size() - 1) {
                    if (titles.get(position).getBoolean()) {
                        tv_banner_title.setVisibility(View.VISIBLE);
                        tv_banner_title.setText(titles.get(position).getString());
                    } else {
                        tv_banner_title.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void showBannerView() {
        // Autoplay stops before the backing lists are cleared, so the banner is not paging through
        // them while they are rebuilt.
        banner.stopAutoPlay();
        list.clear();
        titles.clear();
        for (int i = 0; i < mPresenter.getBannerData().getList().size(); i++) {
            list.add(i, mPresenter.getBannerData().getList().get(i).getAdvDetail());
            // A showTitleFlg other than 0 becomes true, which onPageSelected reads as "show the
            // title".
            titles.add(i, new BaseAssets(mPresenter.getBannerData().getList().get(i).getTitle()
                    , mPresenter.getBannerData().getList().get(i).getShowTitleFlg() != 0));
        }
        banner.update(list);

    }

    /**
     * Splits the link once at the first '?' and switches on the part before it; every handled case
     * reads pathSplits[1], so each needs a query. An unknown prefix does nothing.
     */
    private void processBanner(String path, String title, String subTitle, String advDetail, int advType) {
        String[] pathSplits = path.split("\\?", 2);
        Intent intent = new Intent();
        switch (pathSplits[0]) {
            case "lzdx://h5":
                // Splitting at the first '=' only keeps any '=' inside the target address intact.
                // The title extra is sent empty, while subTitle and the banner image are passed
                // through.
                String[] h5params = pathSplits[1].split("=", 2);
                intent.putExtra("url", h5params[1]);
                intent.putExtra("type", 0);
                intent.putExtra("title", "");
                intent.putExtra("subtitle", subTitle);
                intent.putExtra("imageUrl", advDetail);
                intent.setClass(getActivity(), DisplayWebviewActivity.class);
                startActivity(intent);
                break;
            case "lzdx://productList":
                if (sortBean == null) {
                    break;
                }
                // The query value is a 1-based position: "position=2" selects index 1, for both
                // the extra and the category name taken from sortBean.
                String[] productListParams = pathSplits[1].split("=");
                String selectedPosition = productListParams[1];

                intent.setClass(getActivity(), ColumnListActivity.class);
                intent.putExtra("selectedPosition", Integer.parseInt(selectedPosition) - 1);
                intent.putExtra("title", sortBean.getData().getCate().get(Integer.parseInt(selectedPosition) - 1).getTypeName());
                startActivity(intent);

                break;
            case "lzdx://teacher":

                String[] teacherParams = pathSplits[1].split("=");
                String teacherId = teacherParams[1];

                intent.setClass(getActivity(), NTeacherDetailActivity.class);
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
                break;
            case "lzdx://product":
                // Parameters are read by order, not by name: the first pair's value is the column
                // id and the second pair's value is the type. "id=12&type=3" gives columnId "12"
                // and opens the video page, and a type other than 2 or 3 opens nothing.
                String[] detailParams = pathSplits[1].split("&");
                String columnId = detailParams[0].split("=")[1];
                String columnType = detailParams[1].split("=")[1];

                switch (Integer.parseInt(columnType)) {

                    case 2:
                        intent.setClass(getActivity(), AudioDesignActivity.class);
                        break;
                    case 3:
                        intent.setClass(getActivity(), VideoActivity.class);
                        break;
                    default:
                        return;
                }
                intent.putExtra("columnId", columnId);
                startActivity(intent);
                break;
            case "lzdx://file":
                // The file id goes to FileLoadManager together with the saved token; this class
                // does not start an activity for files.
                String[] fileParams = pathSplits[1].split("=");
                String fileId = fileParams[1];
                String token = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
                FileLoadManager.getInstance().getVersion(getActivity(), token, fileId);
                break;

            case "lzdx://live":
                // The live id must be numeric, because it is parsed to an int for the LiveActivity
                // extra.
                String[] fileParams1 = pathSplits[1].split("=");
                String s = fileParams1[1];
                intent.setClass(getActivity(), LiveActivity.class);
                intent.putExtra("liveId", Integer.parseInt(s));
                startActivity(intent);
                break;
            case "lzdx://train":
                String[] trainParams = pathSplits[1].split("=");
                String trainID = trainParams[1];
                TrainDetailActivity.Companion.startAct(getActivity(), trainID);

                break;

            default:
                return;
        }
    }

    /**
     * All adapters are created in initUI and notified by the callbacks that refill their lists.
     */
    MainTaskAdapter taskAdapter;
    AllStudyAdapter allStudyAdapter;
    EndTabAdapter endTabAdapter;
    EnterpriseCoursesAdapter enterpriseCoursesAdapter;
    LikeCourseAdapter likeCourseAdapter;
    MyTaskAdapter myTaskAdapter;
    RankTop5Adapter rankTop5Adapter;
    TabCategoryAdapter tabCategoryAdapter;

    @Override
    public void showUnreadNum(int num) {
        // Zero or negative counts hide the badge; onError with type 4 uses this by passing 0.
        if (num <= 0) {
            qBadgeView.setVisibility(View.GONE);
        } else {
            qBadgeView.setVisibility(View.VISIBLE);
            qBadgeView.setBadgeNumber(num);
        }
    }

    /**
     * An inner class, so createImageView can use the fragment's getContext for the dp conversion.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is whatever showBannerView put in list, the banner's advDetail value.
            GlideManager.getInstance().glideLoadDisk(context, path, imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each page is a full-width image with 5 dp rounded corners; FIT_XY stretches the
            // image to the view's bounds without keeping its aspect ratio.
            RoundedImageView roundedImageView = new RoundedImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            roundedImageView.setLayoutParams(layoutParams);
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            roundedImageView.setCornerRadius(ConvertPadPlus.dip2px(getContext(), 5));
            return roundedImageView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Bound through ButterKnife to the listed view ids; the ids must exist in the layout inflated
     * by the constructor.
     */
    @OnClick({R.id.recommand_more_class, R.id.iv_more_class, R.id.seeAllLinear, R.id.showMore,
            R.id.toLoginText, R.id.toSelectTab, R.id.iv_more_hobby})
    public void onClickView(View view) {
        String token = SpUtils.getInstance(getContext()).getString("token", "");
        switch (view.getId()) {
            case R.id.recommand_more_class:
                startActivity(new Intent(getActivity(), LatestClassListActivity.class));
                break;
            case R.id.iv_more_class:
                Intent intent = new Intent(getActivity(), ClassListActivity.class);
                // The current titleName text is passed on, so a title set by showTitle or by the
                // setDefaultTitle event carries over to the list page.
                intent.putExtra("titleName", titleName.getText() + "");
                startActivity(intent);
                // 友盟统计
                UMCountManager.Companion.onClickEnterpriseCoursesAll(getActivity());
                UMCountManager.Companion.onClickUserEnterpriseCoursesAll(getActivity());

                break;
            case R.id.toLoginText:
                LoginUtils.getInstance().toLogin(getContext());
                break;
            case R.id.toSelectTab:
                startActivity(new Intent(getContext(), SelectHobbyActivity.class));
                UMCountManager.Companion.onClickHobbyClick(getActivity());
                break;


            case R.id.seeAllLinear:
                String currentToken = SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", "");
                // The token itself is the value of the "allLive" extra; a logged-out user sends an
                // empty string.
                startActivity(new Intent(getActivity(), WebViewPlanActivity.class).putExtra("allLive", currentToken + ""));
                UMCountManager.Companion.onClickSeeAllLive(getActivity());
                break;
            case R.id.iv_more_hobby:
                startActivity(new Intent(getContext(), SelectHobbyActivity.class));
                break;
            case R.id.showMore:
                String showText = showMoreText.getText().toString();
                // The label text doubles as the toggle state: when it reads the expand label the
                // adapter is told to show all tasks and the arrow points up, otherwise it
                // collapses back.
                if ("查看全部".equals(showText)) {
                    myTaskAdapter.setShow(true);
                    showMoreText.setText("收起");
                    doubleArrow.setImageResource(R.mipmap.double_arrow_up);
                } else {
                    myTaskAdapter.setShow(false);
                    showMoreText.setText("查看全部");
                    doubleArrow.setImageResource(R.mipmap.double_arrow_down);
                }

                break;

        }
    }

    /**
     * Asks the server whether a company live exists and whether this user is its anchor, then
     * opens the matching screen once permissions allow.
     */
    public void isHasCompanyLive() {
        Interface.HasCompanyLive youKeService = RetrofitManager.getInstance().create(Interface.HasCompanyLive.class);
        String token = SpUtils.getInstance(getContext()).getString("token", "");
        int companyId = SpUtils.getInstance(MyApplication.getInstance()).getInt("companyId", 0);
        youKeService.HasCompanyLive(token)
                .enqueue(new Callback<CreateLiveRoomBean>() {
                    @Override
                    public void onResponse(Call<CreateLiveRoomBean> call, Response<CreateLiveRoomBean> response) {
                        CreateLiveRoomBean info = response.body();
                        if (info != null) {
                            if (200 == info.getCode()) {

                                // requestPermissions returns before the user answers, so the check
                                // just below sees the grant state from before this request;
                                // navigation happens only when both microphone and camera were
                                // already granted (0 is PERMISSION_GRANTED).
                                verifyAudioPermissions(getActivity(), info);
                                int audio_permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
                                int camer_permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                                if ((audio_permission == 0) && (camer_permission == 0)) {
                                    // A running live opens the streaming screen for the anchor or
                                    // the pull-stream screen for a viewer, both given the reply;
                                    // with no live running the streaming screen opens without
                                    // extras.
                                    if (info.getData().isHasLive()) {//是否开播
                                        if (info.getData().isAnchor()) {
                                            Intent intent = new Intent(getContext(), LivePlayActivity.class);
                                            intent.putExtra("IS_LIVE_AGAIN", info);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getContext(), LivePullStreamActivity.class);//设置观众状态
                                            intent.putExtra("PULL_URL", info);
                                            startActivity(intent);
                                        }

                                    } else {
                                        Intent intent = new Intent(getContext(), LivePlayActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<CreateLiveRoomBean> call, Throwable t) {

                    }
                });

    }

    /**
     * Static because it only needs the activity and the static permission array; the result
     * arrives later under GET_RECODE_AUDIO.
     */
    public static void verifyAudioPermissions(Activity activity, CreateLiveRoomBean info) {
        ActivityCompat.requestPermissions(activity, PERMISSION_AUDIO,
                GET_RECODE_AUDIO);

    }

    /**
     * Decides which push messages to show at most once per day. Saved statuses from an earlier day
     * are reset to not shown, and messages without a showStartTime are always shown. The others
     * get a fresh status that copies the saved shown flag for the same id, then unshown ones are
     * marked and queued. Only the fresh statuses are saved, so ids missing from this reply drop
     * out of storage.
     */
    @Override
    public void showPushmessage(@NotNull ArrayList<PushMessageBean> list) {
        List<DialogShowStatus> dataList = ListDataSavaUtils.getInstance(getContext()).getDataList("pushMessage");
        List<PushMessageBean> messagesToShow = new ArrayList<>();
        List<DialogShowStatus> dialogShowStatuses = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            try {
                // Formatting then parsing with the date-only pattern yields midnight of today; a
                // status whose saved midnight is earlier, such as yesterday's, is reset so the
                // message may show again today.
                if (simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis()))).getTime() > dataList.get(i).getEjectTime()) {
                    dataList.get(i).setEject(false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getShowStartTime())) {
                messagesToShow.add(list.get(i));
            } else {
                DialogShowStatus dialogShowStatus = new DialogShowStatus();
                for (int i1 = 0; i1 < dataList.size(); i1++) {
                    // Matching is on the message id against the saved notice id, and the first
                    // match decides the copied flag.
                    if (list.get(i).getMsgId() == dataList.get(i1).getNoticeId()) {//最终判断
                        //如果已经弹出过表示为true,没有弹出过表示为false
                        if (dataList.get(i1).isEject()) {
                            dialogShowStatus.setEject(true);
                        } else {
                            dialogShowStatus.setEject(false);
                        }
                        break;
                    }
                }
                try {
                    // The eject time is always rewritten to today's midnight, even for messages
                    // already shown. After the setDataList save below, anything marked shown today stays
                    // marked until the date changes.
                    dialogShowStatus.setEjectTime(simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis()))).getTime());

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                dialogShowStatus.setNoticeId(list.get(i).getMsgId());
                dialogShowStatuses.add(dialogShowStatus);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            for (int i1 = 0; i1 < dialogShowStatuses.size(); i1++) {
                // A message with id 7 that has a status still false gets that status flipped to
                // true and is queued; since that status is saved, a second call today finds it
                // shown and skips it.
                if (list.get(i).getMsgId() == dialogShowStatuses.get(i1).getNoticeId() && !dialogShowStatuses.get(i1).isEject()) {
                    dialogShowStatuses.get(i1).setEject(true);
                    messagesToShow.add(list.get(i));
                }
            }

        }
        ListDataSavaUtils.getInstance(getContext()).setDataList("pushMessage", dialogShowStatuses);

        if (messagesToShow.size() > 0) {
            // The presenter's reply can come back after the fragment has detached, and without a
            // context the dialog cannot be built.
            if (getContext() != null) {
                try {
                    pushMessageDialog = new PushMessageDialog(getContext(), R.style.recharge_pay_dialog
                            , (view) -> {
                        // The first callback closes the dialog; setCancelable(false) means back
                        // presses and outside taps do not, and the MyEvent "Framentmain.dismiss"
                        // can also close it.
                        pushMessageDialog.dismiss();
                    }, (view) -> {
                    }, messagesToShow);
                    pushMessageDialog.setCancelable(false);
                    pushMessageDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public void showTitle(@NotNull TitleBean data) {
        // The same company class name labels the section heading and the category grid, whose
        // adapter may not exist if this arrives before initUI.
        titleName.setText(data.getCompanyClassName());
        if (tabCategoryAdapter != null) {
            tabCategoryAdapter.setName(data.getCompanyClassName());
        }
    }

    @Override
    public void showMyTask(@NotNull MyTaskBean bean) {
        // The list is refilled in place because myTaskAdapter and the task click listeners all
        // hold this same object.
        myTaskList.clear();
        myTaskList.addAll(bean.getData());
        if (myTaskList.size() == 0) {
            myTask.setVisibility(View.GONE);
        } else {
            // The expand control is shown only for more than four tasks: five tasks show it, four
            // hide it.
            if (myTaskList.size() > 4) {
                myTask.setVisibility(View.VISIBLE);
                showMore.setVisibility(View.VISIBLE);
            } else {
                myTask.setVisibility(View.VISIBLE);
                showMore.setVisibility(View.GONE);

            }
        }
        myTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDepartmentTop5(@NotNull DepartmentTop5Bean bean) {
        departmentList.clear();
        // Hides the ranking section when there is no department data. Otherwise it compares last
        // week's own study time with the department average and picks one of three sentences
        // (higher, lower or equal); Html.fromHtml renders the grey font tag around the comparison
        // word.
        if (bean != null && bean.getOrgAvgStudyTime().size() > 0) {
            studuRank.setVisibility(View.VISIBLE);
            departmentList.addAll(bean.getOrgAvgStudyTime());
            rankTop5Adapter.notifyDataSetChanged();
            if (bean.getSelfStudyTime() > bean.getSelfOrgAvgStudyTime()) {
                meStudyTime.setText(Html.fromHtml("您上周学习" + bean.getSelfStudyTime() + "min，" + "<font color='#747474'>高于</font>所在部门人均学时"));
            } else if (bean.getSelfStudyTime() < bean.getSelfOrgAvgStudyTime()) {
                meStudyTime.setText(Html.fromHtml("您上周学习" + bean.getSelfStudyTime() + "min，" + "<font color='#747474'>低于</font>所在部门人均学时"));
            } else {
                meStudyTime.setText(Html.fromHtml("您上周学习" + bean.getSelfStudyTime() + "min，" + "<font color='#747474'>等于</font>所在部门人均学时"));

            }
        } else {
            studuRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAllStudyList(@NotNull AllStudyBean bean) {
        // The list is cleared first, so an empty reply hides the section. The adapter is notified
        // only on the non-empty path, while the hidden section still holds its old rows.
        allStudylist.clear();
        if (bean != null && bean.getList().size() > 0) {
            allStudy.setVisibility(View.VISIBLE);
            allStudylist.addAll(bean.getList());
            allStudyAdapter.notifyDataSetChanged();
        } else {
            allStudy.setVisibility(View.GONE);
        }
    }

    @Override
    public void processLikeData(@NotNull final LikeCourseBean bean) {
        // An empty liked list hides the grid and shows the toSelectTab prompt that opens
        // SelectHobbyActivity.
        likeList.clear();
        likeList.addAll(bean.getList());
        if (likeList.size() == 0) {
            toSelectTab.setVisibility(View.VISIBLE);
            linearLike.setVisibility(View.GONE);
        } else {
            toSelectTab.setVisibility(View.GONE);
            linearLike.setVisibility(View.VISIBLE);
        }

        likeCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void endTabData(@NotNull EndTabBean bean) {
        // Refilled in place for the same reason as the other lists, because endTabAdapter and
        // entabClick share endTabList.
        endTabList.clear();
        endTabList.addAll(bean.getList());
        endTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void scanView() {
        // Called by the presenter after fetchScan succeeds for a code returned by the scanner.
        T.showShort(getContext(), "签到成功");
    }

    @Override
    public void errorMes(@NotNull String it) {
        T.showShort(getContext(), it);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("" + hidden);
        // Reloads only when the fragment becomes visible again and the page was marked as not
        // loaded.
        if (!hidden) {
            if (isNotLoad) {
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the unread count, tasks, ranking, study lists, liked courses, end
        // tabs and title. The banner, class list and live card reload only through initData.
        mPresenter.fetchUnreadNum();
        mPresenter.getMyTask();
        mPresenter.getDepartmentTop5();
        mPresenter.getAllStudyList();
        mPresenter.getLikeList();
        mPresenter.getEndTabList();
        mPresenter.getTitle();
        AudioUtils.setAudioIcon(ivAudio, getActivity());
        // 友盟统计
        UMCountManager.Companion.onClickMyCollegeEnterpriseuser(getActivity());
        UMCountManager.Companion.onClickMyCollege(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe
    public void onEventMainThread(MainEvent event) {
        String msg = event.getMsg();
        L.d(msg);
        if ("success".equals(msg)) {
            // post runs the scroll after pending layout, so the scroll reaches the top of the
            // finished content.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        } else if ("isExit".equals(msg)) {
            // Logout restores the default company name and switches to the login prompt layout.
            tvCompanyName.setText("我的大学");
            toLoginRel.setVisibility(View.VISIBLE);
            itemLinear.setVisibility(View.GONE);
            bannerRel.setVisibility(View.GONE);

        } else if ("LOGIN_SUCCESS".equals(msg)) {
            // Reloads first, then applies the same company test as initUI; recommand_class_list is
            // left for getClassList's reply to set.
            initData();
            boolean hasCompany = SpUtils.getInstance(getContext()).getBoolean("hasCompany", false);
            int companyId = SpUtils.getInstance(getContext()).getInt("companyId", 0);
            if(!hasCompany && companyId==500){
                toLoginRel.setVisibility(View.GONE);
                bannerRel.setVisibility(View.VISIBLE);
                itemLinear.setVisibility(View.GONE);

            }else {
                bannerRel.setVisibility(View.VISIBLE);
                toLoginRel.setVisibility(View.GONE);
                itemLinear.setVisibility(View.VISIBLE);

            }

        }
    }

    @Subscribe
    public void onEventMainThread(MyEvent event) {
        String msg = event.getMsg();
        // Lets other screens close an open push-message dialog; the null check covers the case
        // where no dialog was ever built.
        if ("Framentmain.dismiss".equals(msg)) {
            if (pushMessageDialog != null) {
                pushMessageDialog.dismiss();
            }
        } else if ("setDefaultTitle".equals(msg)) {
            titleName.setText("企业课程");
        }
    }

    /**
     * A "success" message reloads, and a saved userId with an existing presenter reloads again, so
     * when both hold initData runs twice for one event.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getMsg();
        L.d(msg);
        if ("success".equals(msg)) {
            isNotLoad = true;
            initData();
        }
        if (SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0) != 0) {
            if (mPresenter != null) {
                initData();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        // This event can arrive before attachPresenter has run, so a presenter is created on
        // demand. The unread count is always fetched, and push messages only for a saved userId;
        // any exception is caught and logged.
        if ("showPushMes".equals(msg)) {
            try {
                if (getContext() != null) {
                    if (mPresenter == null)

                    {
                        mPresenter = new MainPresenter(this);
                        mPresenter.fetchUnreadNum();

                    } else {
                        mPresenter.fetchUnreadNum();
                    }
                    if (SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0) != 0) {
                        if (mPresenter == null)

                        {
                            mPresenter = new MainPresenter(this);
                            mPresenter.fetchPushMessage();

                        } else {
                            mPresenter.fetchPushMessage();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onEventMainMessage(MessageEvent event) {
        // Any MessageEvent refreshes the unread badge through the presenter.
        mPresenter.fetchUnreadNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showToast(@NotNull String message) {

    }

    @Override
    public void updateUI() {
        // Shows the pull-to-refresh spinner; the error hooks and getClassList hide it again.
        rlRefresh.setRefreshing(true);
    }

    @Override
    public void onError(@NotNull Throwable e, int type) {
        // Type 0 resets the company name, type 2 hides the class list and, having no break, falls
        // into type 3 and also hides the task list, and type 4 hides the badge. Every type then
        // reaches the generic handler, which stops the spinner.
        switch (type) {
            case 0:
                tvCompanyName.setText("我的大学");
                break;
            case 2:
                llClassList.setVisibility(View.GONE);
            case 3:
                llTaskList.setVisibility(View.GONE);
                break;
            case 4:
                showUnreadNum(0);
                break;


        }
        onError(e);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Log.d("onError", "onError: " + e.toString());
        rlRefresh.setRefreshing(false);
    }


    @Override
    public void onDataNullError(@NotNull Throwable e) {
        rlRefresh.setRefreshing(false);
    }

    @Override
    public void onHttpError(@NotNull Throwable e) {
        rlRefresh.setRefreshing(false);
    }

    @Override
    public void onNetWorkError(@NotNull Throwable e) {
        rlRefresh.setRefreshing(false);
    }

    @Override
    public void onDialog(boolean b) {
        // Reuses the refresh spinner as the presenter's loading indicator.
        rlRefresh.setRefreshing(b);
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        // Hands the presenter RxLifecycle transformers from BasePFragment so its Rx streams are
        // bound to this fragment's lifecycle; getLifecycleDestroy is the variant tied to
        // destruction.
        return bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }


}
