/*
 * Shows the signed-in user's profile in a tab and opens the related screens. onCreateView inflates
 * the layout and binds the annotated view fields and click handler. Each time the fragment is
 * unhidden, onHiddenChanged calls getUserInfo, which sends the stored token and ids with Retrofit.
 * The callback fills the labels and avatar and writes the display name and avatar URL back to
 * SpUtils. onClick maps each tapped row to an Intent for its activity, and two rows share one
 * activity with different tab positions.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.edu.lzdx.liangjianpro.bean.UserInfoBean;
import com.edu.lzdx.liangjianpro.ui.mine.bought.BoughtActivity;
import com.edu.lzdx.liangjianpro.ui.mine.attention.AttentionWithCollectionActivity;
import com.edu.lzdx.liangjianpro.ui.mine.RankActivity;
import com.edu.lzdx.liangjianpro.ui.mine.RecordActivity;
import com.edu.lzdx.liangjianpro.ui.mine.SettingActivity;
import com.edu.lzdx.liangjianpro.ui.mine.help.feedback.WriteFeedbackActivity;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted as a tab. The profile request is made only from onHiddenChanged, so it runs when the host
 * shows this fragment after hiding it.
 */
public class FragmentMine extends Fragment {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_bought)
    TextView tvBought;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_bought)
    LinearLayout llBought;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;

    public FragmentMine() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills every BindView field and wires onClick to the listed ids. It must run before any
        // field is used, and getUserInfo's callback depends on these fields.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sends the stored token, userId and companyId. A value that was never saved is sent as an
     * empty string (0 for the ids). On Android, Retrofit delivers the callbacks on the main thread, so views can
     * be updated there directly.
     */
    private void getUserInfo() {
        RetrofitManager.getInstance().create(Interface.GetUserInfo.class)
                .getUserInfo(
                        SpUtils.getInstance(getActivity()).getString("token",""),
                        String.valueOf(SpUtils.getInstance(getActivity()).getInt("userId", 0)),
                        String.valueOf(SpUtils.getInstance(getActivity()).getInt("companyId", 0))
                )
                .enqueue(new Callback<UserInfoBean>() {
                    @Override
                    public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                        UserInfoBean bean = response.body();
                        // The reply can arrive after the fragment has left its activity.
                        // Everything below needs getActivity() for SpUtils and Glide, so the
                        // callback stops here.
                        if (getActivity() == null) {
                            return;
                        }
                        // A null body covers replies that Retrofit could not turn into a
                        // UserInfoBean. Like a code other than 200, it leaves the screen unchanged
                        // without any message.
                        if (null != bean) {
                            if (bean.getCode() == 200) {
                                // Real name is preferred and username is the fallback. Whichever
                                // is shown is also saved as "userName", so the stored value always
                                // matches the label.
                                if (Utils.notNullOrEmpty(bean.getData().getRealName())) {
                                    tvUsername.setText(bean.getData().getRealName());
                                    SpUtils.getInstance(getActivity()).save("userName", bean.getData().getRealName());
                                } else {
                                    tvUsername.setText(bean.getData().getUsername());
                                    SpUtils.getInstance(getActivity()).save("userName", bean.getData().getUsername());
                                }
                                // The avatar URL is saved before loading. Glide caches both
                                // original and resized images, and shows the placeholder icon if
                                // loading fails.
                                SpUtils.getInstance(getActivity()).save("userHead", bean.getData().getFaceImg());
                                Glide.with(getActivity())
                                        .load(bean.getData().getFaceImg())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.mipmap.head_icon_placeholder)
                                        .into(ivHead);
                                // Company and title are joined with one space into a single
                                // identity line.
                                tvIdentity.setText(bean.getData().getCompany() + " " + bean.getData().getTitle());
                                // The counts are numbers. Prefixing "" makes them a String,
                                // because TextView.setText with an int would treat the number as a
                                // string resource id.
                                tvBought.setText("" + bean.getData().getBuyNum());
                                tvCollection.setText("" + bean.getData().getCollectionNum());
                                tvCredit.setText("" + bean.getData().getCredit());

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoBean> call, Throwable t) {
                        // Any transport failure (no connection, timeout, unparsable reply) shows
                        // the same short toast asking the user to check network settings.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    /**
     * One handler serves all seven rows and chooses the target screen by the clicked view's id.
     */
    @OnClick({R.id.ll_bought,R.id.ll_collection,R.id.rl_feedback,R.id.rl_teacher,R.id.rl_record,R.id.rl_rank,R.id.rl_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bought:
                startActivity(new Intent(getActivity(),BoughtActivity.class));
                break;
            case R.id.ll_collection:
                // Collections and followed teachers open the same activity. The "selectedPosition"
                // extra picks the initial tab: 1 here for collections, 0 for the teacher row
                // below.
                startActivity(new Intent(getActivity(),AttentionWithCollectionActivity.class).putExtra("selectedPosition", 1));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getActivity(),WriteFeedbackActivity.class));
                break;
            case R.id.rl_teacher:
                startActivity(new Intent(getActivity(),AttentionWithCollectionActivity.class).putExtra("selectedPosition", 0));
                break;
            case R.id.rl_record:
                startActivity(new Intent(getActivity(),RecordActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
            case R.id.rl_rank:
                startActivity(new Intent(getActivity(),RankActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs the new hidden state as text.
        L.d(hidden + "");
        // Refresh the profile each time the tab becomes visible
        if (!hidden) {
            getUserInfo();
        }
    }

}
