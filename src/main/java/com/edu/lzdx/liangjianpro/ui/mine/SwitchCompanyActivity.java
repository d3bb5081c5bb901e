/*
 * Lists the companies available to the logged-in user and switches the account to the chosen one.
 * onCreate binds the views, creates the progress dialog and starts getList, which fills
 * columnListView from the server. Tapping a row asks for confirmation and then calls switchCompany
 * with that row's companyId. A successful switch stores the new companyId, posts refresh events,
 * pauses the floating player and calls fetchConfig. fetchConfig copies the new company's feature
 * flags into MyApplication.mySetting and closes the screen. All three requests send the stored
 * token.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.CompanyListBean;
import com.edu.lzdx.liangjianpro.bean.MySetting;
import com.edu.lzdx.liangjianpro.bean.SwitchCompanyBean;
import com.edu.lzdx.liangjianpro.event.AudioEvent;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper;
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper;
import com.edu.lzdx.liangjianpro.network.module.CommonAM;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.FloatWindowService;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.PlayerDesign;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 切换企业
* */

public class SwitchCompanyActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.columnListView)
    ListView columnListView;

    /**
     * Stays null until getList receives a non-empty list. switchCompany relies on this when it
     * calls notifyDataSetChanged, and it holds because rows can only be tapped once the adapter
     * exists.
     */
    CompanyAdapter companyAdapter;
    /**
     * Shown only while a switchCompany request is in flight.
     */
    CustomProgressDialog mDialog;
    /**
     * Used only by fetchConfig, which uses a stream-based call instead of a Retrofit Callback.
     */
    CommonAM commonApi=new CommonAM();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_company);
        ButterKnife.bind(this);
        // Created before any request starts, so switchCompany can always show it.
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        getList();
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getList() {
        RetrofitManager.getInstance().create(Interface.GetCompanyList.class).getCompanyList(SpUtils.getInstance(this).getString("token", ""))
                .enqueue(new Callback<CompanyListBean>() {
                    @Override
                    public void onResponse(Call<CompanyListBean> call, Response<CompanyListBean> response) {
                        CompanyListBean bean = response.body();
                        // An empty body or a code other than 200 is ignored without a message.
                        // Only a 200 reply with null data shows bean.getMsg().
                        if (bean != null && 200 == bean.getCode()) {
                            if (bean.getData() != null) {
                                CompanyListBean.DataBean dataBean = bean.getData();
                                // An empty company list hides the ListView entirely, and no item
                                // listener is attached.
                                if (dataBean.getList().size() != 0) {
                                    companyAdapter = new CompanyAdapter(SwitchCompanyActivity.this, dataBean.getList());
                                    columnListView.setAdapter(companyAdapter);
                                    columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                            // dataBean is captured by the listener, so position
                                            // indexes the same list that the adapter displays.
                                            new AlertDialog.Builder(SwitchCompanyActivity.this).setCancelable(true)
                                                    .setTitle("进入企业").setMessage(dataBean.getList().get(position).getCompanyName())
                                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The switch starts only after confirmation; the
                                                            // cancel handler is empty.
                                                            switchCompany(dataBean.getList().get(position).getCompanyId());
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                                        }
                                    });
                                } else {
                                    columnListView.setVisibility(View.GONE);
                                }
                            } else {
                                T.showShort(SwitchCompanyActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CompanyListBean> call, Throwable t) {

                    }
                });

    }

    /**
     * The progress dialog is dismissed first in both callbacks, so it closes on success, on an
     * error code, on a null body and on failure.
     */
    private void switchCompany(int id) {
        mDialog.show();
        RetrofitManager.getInstance().create(Interface.SwitchCompany.class).switchCompany(SpUtils.getInstance(this).getString("token", ""),id )
                .enqueue(new Callback<SwitchCompanyBean>() {
                    @Override
                    public void onResponse(Call<SwitchCompanyBean> call, Response<SwitchCompanyBean> response) {
                        SwitchCompanyBean bean = response.body();
                        mDialog.dismiss();
                        // With a null body the dialog closes and nothing else happens.
                        if (bean != null) {
                            if (200 == bean.getCode()) {
                                // The companyId is stored locally only after the server accepts
                                // the switch, so a rejected switch leaves the old company saved.
                                SpUtils.getInstance(SwitchCompanyActivity.this).save("companyId", id);
                                EventBus.getDefault().post(new MainEvent("company"));
                                EventBus.getDefault().post(new MyEvent(""));
                                EventBus.getDefault().post(new RefreshEvent(""));
                                companyAdapter.notifyDataSetChanged();
                                new FloatWindowService();
                                PlayerDesign player = FloatWindowService.getPlayer();
                                player.pause();
                                player.setIsShown(false);
                                // Runs last; the screen closes only when this config request
                                // succeeds.
                                fetchConfig();

                            } else {
                                T.showShort(SwitchCompanyActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SwitchCompanyBean> call, Throwable t) {
                        mDialog.dismiss();
                        T.showShort(SwitchCompanyActivity.this, "请检查网络设置");
                    }
                });
    }


    /**
     * Reads the current token and requests the settings for the newly selected company; the result
     * reaches the first consumer as a MySetting.
     */
    private void fetchConfig(){
        String token= SpUtils.getInstance(this).getString("token","");
        commonApi.fetchConfig(token).compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.Companion.handleResult())
                .subscribe(new Consumer<MySetting>() {
                    @Override
                    public void accept(MySetting data) throws Exception {
                        // Five flags are copied from the reply into the shared MySetting instance.
                        MyApplication.mySetting.knowledgeModule = data.knowledgeModule;
                        MyApplication.mySetting.showVipPaidCourseFlg = data.showVipPaidCourseFlg;
                        MyApplication.mySetting.showWannaLearnFlg = data.showWannaLearnFlg;
                        MyApplication.mySetting.showSharingRewardsFlg = data.showSharingRewardsFlg;
                        MyApplication.mySetting.showRecommendCourseFlg = data.showRecommendCourseFlg;
                        // Events are posted after the flags are set, so any subscriber that reads
                        // mySetting sees the new company's values.
                        EventBus.getDefault().post(new MainEvent("login"));
                        EventBus.getDefault().post(new RefreshEvent("success"));
                        EventBus.getDefault().post(new AudioEvent("", 1.0f));
                        // Ends the screen only on success.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyApplication.mySetting.knowledgeModule = true;
                        MyApplication.mySetting.showVipPaidCourseFlg = false;
                        MyApplication.mySetting.showWannaLearnFlg = true;
                    }
                });
    }
}
