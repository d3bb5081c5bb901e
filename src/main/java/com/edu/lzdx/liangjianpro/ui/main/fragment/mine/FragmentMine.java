/*
 * Shows the signed-in user's profile page. It fetches the user record with the saved token, fills
 * in the name, identity, balance, points, credit and collection counts, and sends each tapped
 * entry to its own screen. onCreateView inflates and binds the views, and onActivityCreated
 * registers with EventBus and runs initUI, which sets up the pull listener and calls getUserInfo.
 * getUserInfo runs again when a MyEvent arrives and each time the fragment is shown again. The
 * token in SpUtils decides the behaviour: without it the page shows placeholder values and every
 * tap leads to login.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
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

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.UserInfoBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.ui.mine.CollectionActivity;
import com.edu.lzdx.liangjianpro.ui.mine.FolderActivity;
import com.edu.lzdx.liangjianpro.ui.mine.FollowingActivity;
import com.edu.lzdx.liangjianpro.ui.mine.PersonalInfoActivity;
import com.edu.lzdx.liangjianpro.ui.mine.RankActivity;
import com.edu.lzdx.liangjianpro.ui.mine.RecordActivity;
import com.edu.lzdx.liangjianpro.ui.mine.SettingActivity;
import com.edu.lzdx.liangjianpro.ui.mine.SwitchCompanyActivity;
import com.edu.lzdx.liangjianpro.ui.mine.bought.BoughtActivity;
import com.edu.lzdx.liangjianpro.ui.mine.help.feedback.WriteFeedbackActivity;
import com.edu.lzdx.liangjianpro.ui.pay.account.AccountActivity;
import com.edu.lzdx.liangjianpro.utils.ConvertPadPlus;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的
 */

public class FragmentMine extends Fragment {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.rl_rank)
    LinearLayout rlRank;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.rl_teacher)
    LinearLayout rlTeacher;
    @BindView(R.id.rl_feedback)
    LinearLayout rlFeedback;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_integral)
    TextView tv_total_integral;
    @BindView(R.id.rl_file)
    LinearLayout rlFile;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;

    /**
     * Half of the current header pull distance, recomputed on each pull callback and used to shift
     * the header background.
     */
    private int mOffset = 0;
    /**
     * Subtracted from mOffset when the background is translated; it starts at 0.
     */
    private int mScrollY = 0;
    /**
     * Holds the last response body, which may be null; onClick checks it before reading the switch
     * flag, so a tap on the identity line does nothing until a body with data has arrived.
     */
    UserInfoBean userInfoBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_n_mine, container, false);
        // Binding has to happen here because initUI, run from onActivityCreated, uses srl_view and
        // the other bound fields at once.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onShowView receives MyEvent only
        // between these two calls.
        EventBus.getDefault().register(this);
        initUI();
    }

    //页面初始化
    private void initUI() {

        // A header is set even though refresh and load-more are switched off below, and onRefresh
        // is left empty, so a pull never triggers a reload.
        srl_view.setRefreshHeader(new ClassicsHeader(getContext()));
        srl_view.setEnableRefresh(false);//是否启用下拉刷新功能
        srl_view.setEnableLoadMore(false);//是否启用加载更多功能

        srl_view.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderPulling(header, percent, offset, headerHeight, extendHeight);
                // Moves the header background by half the pull distance. With mScrollY at 0, an
                // offset of 120px gives mOffset 60 and a 60px downward shift; integer division
                // drops an odd remainder, so 121 also gives 60.
                mOffset = offset / 2;
                iv_head_bg.setTranslationY(mOffset - mScrollY);

            }
        });

        getUserInfo();//获取个人信息
    }

    //初始化
    private void initView() {
        // Placeholder state when there is no token: a title text in place of the name, the
        // launcher icon as avatar, an empty identity line and zero for every count.
        tvUsername.setText("个人中心");
        GlideManager.getInstance().glideLoad(getContext(), R.mipmap.ic_launcher, ivHead);
        tvIdentity.setText("");
        tvCredit.setText("0");
        tvCollection.setText("0");
        tv_total_price.setText("0");
        tv_total_integral.setText("0");
    }

    //获取个人信息
    private void getUserInfo() {
        // The service is created before the token check, but no request is sent without a token;
        // initView resets the page instead.
        final Interface.GetUserInfo api = RetrofitManager.getInstance().create(Interface.GetUserInfo.class);
        final String token = SpUtils.getInstance(getActivity()).getString("token", "");
        if (!Utils.notNullOrEmpty(token)) {
            initView();
            return;
        }
        // Retrofit delivers these callbacks on the Android main thread, so views can be set
        // directly; by then the fragment may have lost its activity, which the getActivity check
        // covers.
        api.getUserInfo(token).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (getActivity() == null) {
                    return;
                }
                userInfoBean = response.body();
                // A null body, as Retrofit returns for a non-2xx reply, leaves the page unchanged;
                // only codes 200 and 202 are handled, and any other code is ignored.
                if (userInfoBean != null) {
                    if (userInfoBean.getCode() == 200) {
                        tvUsername.setText(userInfoBean.getData().getRealName());

                        // The balance text is kept as returned; when it contains a dot, the part
                        // from the dot onward is drawn at 22dp. For "128.50" the span runs from
                        // index 3 to 6, covering ".50".
                        SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(userInfoBean.getData().getStrBalance()));
                        if(userInfoBean.getData().getStrBalance().contains(".")){
                            builder.setSpan(new AbsoluteSizeSpan(ConvertPadPlus.dip2px(getContext(), 22)), String.valueOf(userInfoBean.getData().getStrBalance()).indexOf("."), String.valueOf(userInfoBean.getData().getStrBalance()).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_total_price.setText(builder);

                        tv_total_integral.setText(userInfoBean.getData().getPoint());
                        // The name, and below it the avatar URL, are stored in SpUtils under
                        // userName and userHead.
                        SpUtils.getInstance(getActivity()).save("userName", userInfoBean.getData().getRealName());
                        // The switch suffix is added only when the flag is set; onClick checks the
                        // same flag before opening SwitchCompanyActivity from this line.
                        if (userInfoBean.getData().isSwitchFlg()) {
                            tvIdentity.setText(userInfoBean.getData().getCompany() + " " + userInfoBean.getData().getTitle() + "（切换企业）");
                        } else {
                            tvIdentity.setText(userInfoBean.getData().getCompany() + " " + userInfoBean.getData().getTitle());
                        }
                        // INVISIBLE rather than GONE keeps the file entry's space in the layout
                        // when the documents flag is off.
                        if (userInfoBean.getData().isDocFlg()) {
                            rlFile.setVisibility(View.VISIBLE);
                        } else {
                            rlFile.setVisibility(View.INVISIBLE);
                        }
                        SpUtils.getInstance(getActivity()).save("userHead", userInfoBean.getData().getFaceImg());
                        GlideManager.getInstance().glideLoadDisk(getActivity(), userInfoBean.getData().getFaceImg(), R.mipmap.head_icon_placeholder, ivHead);
                        // Concatenation gives setText a String, so a numeric value is shown as
                        // digits and not read as a resource id.
                        tvCollection.setText(userInfoBean.getData().getCollectionNum() + "");
                        tvCredit.setText(userInfoBean.getData().getCredit() + "");

                    } else if (userInfoBean.getCode() == 202) {
                        // Code 202 sends the user to login and posts MainEvent("success") on
                        // EventBus; the displayed values are left as they were.
                        T.showShort(getActivity(), "登录失效，请重新登录");
                        LoginUtils.getInstance().toLogin(getActivity());
                        EventBus.getDefault().post(new MainEvent("success"));
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                // A failed request only shows a toast; the fields keep their previous values.
                T.showShort(getActivity(), "请检查网络设置");
                return;
            }
        });
    }

    @OnClick({R.id.rl_info, R.id.tv_identity, R.id.ll_collection, R.id.rl_rank, R.id.rl_record, R.id.iv_setting, R.id.rl_teacher, R.id.rl_feedback,R.id.rl_file,R.id.tv_recharge,R.id.cl_bought})
    public void onClick(View view) {
        // Every tap first checks the saved token; without one no target opens, and the user is
        // sent to login instead.
        if (Utils.notNullOrEmpty(SpUtils.getInstance(getActivity()).getString("token", ""))) {
            switch (view.getId()) {
                case R.id.iv_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.rl_info:
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                    break;
                case R.id.tv_identity:
                    // Opens the company switcher only when the last fetched data allows switching,
                    // matching the suffix shown on this line.
                    if (userInfoBean != null && userInfoBean.getData() != null && userInfoBean.getData().isSwitchFlg()) {
                        startActivity(new Intent(getActivity(), SwitchCompanyActivity.class));
                    }
                    break;
                case R.id.ll_collection: //我的收藏
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                    break;
                case R.id.rl_rank: //个人排名
                    startActivity(new Intent(getActivity(), RankActivity.class));
                    break;
                case R.id.rl_record: //学习记录
                    startActivity(new Intent(getActivity(), RecordActivity.class));
                    break;
                case R.id.rl_teacher: //我的关注
                    startActivity(new Intent(getActivity(), FollowingActivity.class));
                    break;
                case R.id.rl_feedback: //反馈与帮助
                    startActivity(new Intent(getActivity(), WriteFeedbackActivity.class));
                    break;
                case R.id.rl_file: //我的资料
                    startActivity(new Intent(getActivity(), FolderActivity.class));
                    break;
                case R.id.tv_recharge: //我的账户
                    // tv_recharge and cl_bought start their screens through companion startAct
                    // helpers instead of an Intent built here.
                    AccountActivity.Companion.startAct(getContext());
                    break;
                case R.id.cl_bought: //我的购买
                    BoughtActivity.Companion.startAct(getContext());
                    break;
            }
        } else {
            T.showShort(getActivity(), "请先登录");
            LoginUtils.getInstance().toLogin(getActivity());
        }
    }

    @Subscribe
    public void onShowView(MyEvent event) {
        // Any MyEvent, whatever its content, triggers a fresh fetch of the profile.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d(hidden + "");
        // Fetches again each time a show/hide transaction makes the fragment visible; hiding it
        // sends no request.
        if (!hidden) {
            getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregistering as the view is torn down stops onShowView from reaching views that are
        // about to be released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
