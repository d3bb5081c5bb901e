/*
 * Handles the latest-live response for FragmentColumn and writes straight into the fragment's
 * package-visible views, so it must stay in the same package. Only the first element of the list
 * is used: it fills the live card, picks the title, button label and background from its status,
 * and installs tap handlers. The button books the live through fragment.ToAppointMent, opens the
 * live room, or opens a replay course; the card itself opens the room only while the live is on
 * air.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.column;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.LatestLiveBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.UMCountManager;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LatestLiveCallback implements Callback<LatestLiveBean> {

    /**
     * The fragment whose bound views, formatter and booking method this callback uses.
     */
    final FragmentColumn fragment;

    LatestLiveCallback(FragmentColumn fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LatestLiveBean> call, Response<LatestLiveBean> response) {
        LatestLiveBean body = response.body();
        // A missing body hides the whole live block.
        if (body == null) {
            fragment.llLive4Column.setVisibility(View.GONE);
            return;
        }
        if (body.getCode() == 200) {
            // An empty list hides the block; a non-200 code also hides it, through the final else.
            if (body.getData().getList().size() < 1)
                fragment.llLive4Column.setVisibility(View.GONE);
            else {
                fragment.llLive4Column.setVisibility(View.VISIBLE);
                List<LatestLiveBean.DataBean.ListBean> listBeans = body.getData().getList();
                if (body.getData().getList().size() < 1)
                    return;
                fragment.tvLiveName4Column.setText(listBeans.get(0).getName());
                fragment.tvLiveMsg4Column.setText("预约人数：" + listBeans.get(0).getBookNumber());
                // getStartTime is taken as epoch milliseconds for Date and printed with the
                // fragment's minute-precision formatter.
                fragment.liveTime.setText(fragment.simpleDateFormat1.format(new Date(listBeans.get(0).getStartTime())));
                GlideManager.getInstance().glideLoad(fragment.getActivity(), listBeans.get(0).getFaceImg(), R.mipmap.column_bg_placeholder, fragment.ivLive4Column);
                // Status 1 gets a book or booked button, depending on isBookStatus; 2 gets a watch
                // button; 0 gets a replay button. Any other status leaves the title and button as
                // an earlier response set them.
                switch (listBeans.get(0).getStatus()) {
                    case 1:
                        //未开始
                        fragment.liveTitle.setText("最近直播课");
                        if (listBeans.get(0).isBookStatus()) {
                            fragment.reservedText.setText("已预约");
                            fragment.reservedText.setBackgroundResource(R.drawable.yuyue_bac);
                        } else {
                            fragment.reservedText.setText("预约");
                            fragment.reservedText.setBackgroundResource(R.drawable.yuyue_select);
                        }
                        break;
                    case 2:
                        //直播中
                        fragment.liveTitle.setText("直播中");
                        fragment.reservedText.setText("观看直播");
                        fragment.reservedText.setBackgroundResource(R.drawable.yuyue_select);
                        break;
                    case 0:
                        //已结束
                        fragment.liveTitle.setText("最近直播课");
                        fragment.reservedText.setText("回放");
                        fragment.reservedText.setBackgroundResource(R.drawable.yuyue_select);
                        break;
                    default:
                        break;
                }
                // The listener captures listBeans, so it acts on this response's live until a
                // later response installs a new listener. A tap without a token goes to login and
                // stops here.
                fragment.reservedText.setOnClickListener(view -> {
                    String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
                    if (TextUtils.isEmpty(token)) {
                        //跳转到登录页面
                        LoginUtils.getInstance().toLogin(fragment.getContext());
                        T.showShort(fragment.getContext(), "请先登录");
                        return;
                    }
                    // For an upcoming live, only an unbooked one triggers booking, and a booked
                    // one does nothing. Because the outer check already ensured a token, the inner
                    // check always takes the booking branch.
                    if (listBeans.get(0).getStatus() == 1) {
                        //未开始的时候判断是否已经预约
                        if (!listBeans.get(0).isBookStatus()) {
                            //未预约时调用预约接口
                            if (TextUtils.isEmpty(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))) {
                                //跳转到登录页面
                                LoginUtils.getInstance().toLogin(fragment.getContext());
                            } else {
                                UMCountManager.Companion.onClickLiveYuyue(fragment.getActivity());
                                fragment.ToAppointMent(listBeans.get(0).getId());
                            }
                        }
                    } else if (listBeans.get(0).getStatus() == 2) {
                        //跳转到直播间
                        Intent intent = new Intent(fragment.getContext(), LiveActivity.class);
                        intent.putExtra("liveId", listBeans.get(0).getId());
                        fragment.startActivity(intent);
                    } else if (listBeans.get(0).getStatus() == 0) {
                        //回放关联了音视频课程时跳转到课程，否则跳转到直播间
                        if (listBeans.get(0).getProductId() > 0) {
                            if (listBeans.get(0).getAudioType() == 2) {
                                //音频
                                fragment.startActivity(new Intent(fragment.getContext(), AudioDesignActivity.class)
                                        .putExtra("columnId", listBeans.get(0).getProductId() + "")
                                );
                            } else if (listBeans.get(0).getAudioType() == 3) {
                                //视频
                                fragment.startActivity(new Intent(fragment.getContext(), VideoActivity.class)
                                        .putExtra("columnId", listBeans.get(0).getProductId() + "")
                                );
                            }

                        } else {
                            //跳转到直播间
                            Intent intent = new Intent(fragment.getContext(), LiveActivity.class);
                            intent.putExtra("liveId", listBeans.get(0).getId());
                            fragment.startActivity(intent);
                        }
                    }

                });
                // Tapping the card acts only while the live is on air (status 2); it opens the
                // room and records the visit through UMCountManager.
                fragment.rlLive4Column.setOnClickListener(view -> {
                    if (listBeans.get(0).getStatus() == 2) {
                        //跳转到直播间
                        Intent intent = new Intent(fragment.getActivity(), LiveActivity.class);
                        intent.putExtra("liveId", listBeans.get(0).getId());
                        fragment.startActivity(intent);
                        UMCountManager.Companion.onClickSeeLive(fragment.getActivity());
                    }
                });
            }
        } else
            fragment.llLive4Column.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<LatestLiveBean> call, Throwable t) {
        // On failure the message goes to T.showShort, and the live card keeps its previous state.
        T.showShort(fragment.getActivity(), "请检查网络设置");
    }
}
