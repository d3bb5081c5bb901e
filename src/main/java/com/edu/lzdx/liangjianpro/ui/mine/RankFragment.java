/*
 * Loads a ranking list from the server through Retrofit and shows it in a RecyclerView, with a
 * header describing the current user's own place. The ranking type and organisation id arrive
 * through setArguments; each onResume requests the time ranking, and a ComoanySelectEvent on
 * EventBus swaps in a new organisation id and reloads with the rank type carried by the event. On
 * a successful response the list is rebuilt with a new RankAdapter, then the header is filled
 * either with a fixed message (user shielded or not listed) or from the user's own entry, found by
 * matching the stored userId. Network or server errors switch to the ErrorPageView page.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.RankBean;
import com.edu.lzdx.liangjianpro.event.ComoanySelectEvent;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankFragment extends Fragment {
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_head_my)
    RelativeLayout rl_head_my;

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
    @BindView(R.id.rl_head_company)
    RelativeLayout rl_head_company;
    @BindView(R.id.tv_rank_company)
    TextView tv_rank_company;
    @BindView(R.id.iv_head_company)
    CircleImageView iv_head_company;
    @BindView(R.id.tv_name_company)
    TextView tv_name_company;
    @BindView(R.id.tv_time_company)
    TextView tv_time_company;

    /**
     * Sent unchanged as the type parameter of both ranking requests.
     */
    int type;
    /**
     * Replaced by each company selection event; sent with every ranking request.
     */
    long orgId;
    /**
     * Single list instance reused by every response and handed to each new adapter; cleared before
     * each refill.
     */
    private List<RankBean.DataBean.ListBean> mlist = new ArrayList<>();
    private String MY_RANK = "";


    /**
     * Passed to RankAdapter as its rankValue, so the list rows and the header always show the same
     * metric.
     */
    public static final int RANK_WITH_TIME=0;
    public static final int RANK_WITH_SCORE=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        ButterKnife.bind(this, view);
        // Registered with the view and unregistered in onDestroyView, so events only arrive while
        // the bound views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        // The bundle is kept and also read here. A null args throws. Missing keys give 0
        // for the ints and null for MY_RANK.
        super.setArguments(args);
        type = args.getInt("type");
        orgId = args.getInt("orgId");
        MY_RANK = args.getString("MY_RANK");
    }

    @Subscribe
    public void getMes(ComoanySelectEvent event) {
        // Events with an empty message are ignored. A non-numeric message makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(event.getMsg())) {
            orgId = Integer.parseInt(event.getMsg());
            getRank(event.getRankValue());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initData() {
        //填充Fragment数据
        getRank();
    }

    private void initView() {
        // The first click handler does nothing; the second retries the default time ranking.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, getContext(), 6, (v) -> {

        }, (v) -> {
            getRank();
        });

        // Only the company-style header is visible, though both headers are written on every
        // response.
        rl_head_my.setVisibility(View.GONE);
        rl_head_company.setVisibility(View.VISIBLE);

    }

    private void getRank(int... rankValue) {
        // RANK_WITH_TIME unless another rank type is given
        int rankType = rankValue.length != 0 ? rankValue[0] : RANK_WITH_TIME;
        // With no connection the network error page is shown and no request is made.
        if (!NetWorkUtils.isConnected(getContext())) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        Interface.GetRank getRank = RetrofitManager.getInstance().create(Interface.GetRank.class);
        String token = SpUtils.getInstance(getActivity()).getString("token","");
        Call<RankBean> call;
        // Any rank type other than RANK_WITH_TIME selects the score endpoint.
        if(rankType!=RANK_WITH_TIME){
            call = getRank.getRankWithScore(token, type, orgId);
        }else {
            call = getRank.getRank(token, type, orgId);
        }

        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, where touching the views is allowed.
        call.enqueue(new Callback<RankBean>() {
            @Override
            public void onResponse(Call<RankBean> call, Response<RankBean> response) {
                RankBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // Cleared before the list check, so a successful response always drops the
                        // previous rows.
                        mlist.clear();
                        if (bean.getData().getList() != null && bean.getData().getList().size() >= 0 && getActivity() != null) {

                            // An empty list shows the error page but still installs an empty
                            // adapter below it.
                            if (bean.getData().getList().size() == 0) {
                                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            } else {
                                ErrorPageView.closeErrorUI(ic_error);
                            }
                            mlist.addAll(bean.getData().getList());
                            RankAdapter rankAdapter = new RankAdapter(getActivity(), mlist,rankType);
                            rvRank.setHasFixedSize(true);
                            rvRank.setNestedScrollingEnabled(false);
                            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
                            rvRank.setItemAnimator(new DefaultItemAnimator());
                            rvRank.setLayoutManager(linearLayoutManager);
                            rvRank.setAdapter(rankAdapter);
                            rvRank.setVisibility(View.VISIBLE);
                            // Defaults to 0 when no user id is stored.
                            int userId = SpUtils.getInstance(getActivity()).getInt("userId", 0);
                            // Shielded and off-list users get a fixed header message and skip the
                            // search for their entry.
                            if(bean.getData().isShielded()){
                                initRankText("您不需参与排行");
                                return;
                            }

                            if(!bean.getData().isShielded()&&!bean.getData().isOnTheList()){
                                initRankText("您未上榜");
                                return;
                            }

                            // The first entry whose userId matches gives the user's rank as its
                            // index plus one, so a match at index 4 shows "5". If no entry
                            // matches, the header keeps whatever it showed before.
                            for (int j = 0; j < bean.getData().getList().size(); j++) {
                                if (userId == bean.getData().getList().get(j).getUserId()) {
                                    // The top three indexes show medal images; lower places show
                                    // the number on a round background, with white text in the
                                    // company header.
                                    if (j == 0) {
                                        tvRank.setBackgroundResource(R.mipmap.rank1);
                                        tv_rank_company.setBackgroundResource(R.mipmap.rank1);
                                    } else if (j == 1) {
                                        tvRank.setBackgroundResource(R.mipmap.rank2);
                                        tv_rank_company.setBackgroundResource(R.mipmap.rank2);
                                    } else if (j == 2) {
                                        tvRank.setBackgroundResource(R.mipmap.rank3);
                                        tv_rank_company.setBackgroundResource(R.mipmap.rank3);
                                    } else {
                                        tvRank.setText((j + 1) + "");
                                        tvRank.setBackgroundResource(R.drawable.round_bac);

                                        tv_rank_company.setText((j + 1) + "");
                                        tv_rank_company.setBackgroundResource(R.drawable.round_item_bac);
                                        tv_rank_company.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                    // Name comes from the stored userName rather than from the
                                    // list entry, while the avatar below comes from the entry.
                                    tv_name_company.setText(SpUtils.getInstance(getActivity()).getString("userName", ""));
                                    tvName.setText(SpUtils.getInstance(getActivity()).getString("userName", ""));
                                    // Uses the same metric rule as the adapter: score points for
                                    // score ranking, time divided by 60 in minutes for time
                                    // ranking.
                                    if(rankType!=RANK_WITH_TIME){
                                        tv_time_company.setText(bean.getData().getList().get(j).getScore() + "分");
                                        tvTime.setText(bean.getData().getList().get(j).getScore() + "分");
                                    }else{
                                        tv_time_company.setText(bean.getData().getList().get(j).getTime() / 60 + "分钟");
                                        tvTime.setText(bean.getData().getList().get(j).getTime() / 60 + "分钟");
                                    }

                                    GlideManager.getInstance().glideLoad(getActivity(), bean.getData().getList().get(j).getFaceImg(), R.mipmap.head_icon_placeholder, ivHead);
                                    GlideManager.getInstance().glideLoad(getActivity(), bean.getData().getList().get(j).getFaceImg(), R.mipmap.head_icon_placeholder, iv_head_company);
                                    break;
                                }
                            }
                        } else {
                            // Reached when the list is null or the fragment is no longer attached
                            // to an activity.
                            rvRank.setVisibility(View.GONE);
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        }

                    } else {
                        // A non-200 code shows the server's message as a toast along with the
                        // error page.
                        T.showShort(getContext(), bean.getMsg());
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                } else {
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            }
            @Override
            public void onFailure(Call<RankBean> call, Throwable t) {
                // The toast needs an activity context, so it is skipped once the fragment is
                // detached.
                if (getActivity() != null) {
                    T.showShort(getActivity(), "请检查网络设置");
                }
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });

    }

    /**
     * Fills both headers with "--" as the rank and the stored user name and avatar; the personal
     * header shows zero minutes while the company header shows the given text in place of the
     * metric.
     */
    private void initRankText(String text){
        tvRank.setText("--");
        tvTime.setText("0分钟");
        tvName.setText(SpUtils.getInstance(getActivity()).getString("userName", ""));
        GlideManager.getInstance().glideLoad(getActivity(), SpUtils.getInstance(getActivity()).getString("userHead", ""), R.mipmap.head_icon_placeholder, ivHead);
        tv_rank_company.setText("--");
        tv_time_company.setText(text);
        String name = SpUtils.getInstance(getActivity()).getString("userName", "");
        tv_name_company.setText(name);
        GlideManager.getInstance().glideLoad(getActivity(), SpUtils.getInstance(getActivity()).getString("userHead", ""), R.mipmap.head_icon_placeholder, iv_head_company);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the time ranking every time the fragment resumes, including after returning from
        // other screens.
        initData();
    }

}
