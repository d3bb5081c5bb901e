/*
 * Shows the user's professional study record as a paged list. initUI reads the token, sets up
 * pull-up loading, connects the list to dataList and requests page 0. Each load-more advances page
 * and requests the next 20 records, and successful results are appended to dataList.
 * Pull-to-refresh is disabled, so pages are only ever appended and never reloaded. The
 * presenter-view methods from the base contract have empty bodies, and all loading runs through
 * direct Retrofit callbacks.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.StudyRecordBean;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter.StudyRecordAdapter;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description:学习记录
 */
public class StudyRecordActivity extends BasePActivity<StudyRecordContract.Presenter<StudyRecordBean>> implements StudyRecordContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Empty-state view; it is hidden once any response carries a non-null data list, and this
     * class never shows it again.
     */
    @BindView(R.id.emptyRel)
    RelativeLayout emptyRel;

    private StudyRecordAdapter studyRecordAdapter;
    private String token = "";
    /**
     * The adapter is given this same instance, so results are appended here and the adapter is
     * notified.
     */
    private List<StudyRecordBean.DataBean> dataList = new ArrayList<>();
    /**
     * Zero-based page index sent to the server; it is advanced before each load-more request.
     */
    private int page = 0;//当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout id is handed to the base class, which inflates it.
     */
    public StudyRecordActivity() {
        super(R.layout.activity_study_record);
    }

    @Override
    protected void attachPresenter() {
        // initUI touches smartRefresh and recycler, so it relies on this binding having happened
        // first.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back})
    public void onclicks(View view) {

        // Only the back icon is routed here, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        // With refresh off, the list is never cleared; only load-more at the bottom grows it.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request: the first pull-up asks for page 1, the
                // next for page 2.
                page++;
                getProfessionalRecord(page);
            }
        });

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(fullyLinearLayoutManager);
        studyRecordAdapter = new StudyRecordAdapter(this, dataList);
        recycler.setAdapter(studyRecordAdapter);

        // Initial load of page 0 when the screen is built.
        getProfessionalRecord(page);
    }


    private void getProfessionalRecord(int page) {
        RetrofitManager.getInstance();
        Interface.GetProfessionalStudyRecord professionalStudyRecord = APIServiceManager.getRetrofit()
                .create(Interface.GetProfessionalStudyRecord.class);
        professionalStudyRecord.getProfessionalStudyRecord(token, page, 20).enqueue(new Callback<StudyRecordBean>() {
            @Override
            public void onResponse(Call<StudyRecordBean> call, Response<StudyRecordBean> response) {
                StudyRecordBean bean = response.body();
                // The load-more indicator is stopped before the body is checked, so it also stops
                // on null or non-200 replies.
                smartRefresh.finishLoadMore();
                if (bean != null && bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        emptyRel.setVisibility(View.GONE);
                        // Appends rather than replaces, so the list grows by up to 20 records per
                        // reply, in the order the replies arrive.
                        dataList.addAll(bean.getData());
                        studyRecordAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onFailure(Call<StudyRecordBean> call, Throwable t) {
                // On failure the indicator is also stopped, so the user can pull again, and a
                // toast asks the user to check the network.
                smartRefresh.finishLoadMore();
                T.showShort(StudyRecordActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * This method and the contract callbacks below have empty bodies, so calling any of them has
     * no effect.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void showToast(@NotNull String msg) {

    }

    @Override
    public void onError(@NotNull Throwable throwable) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable throwable) {

    }

    @Override
    public void onHttpError(@NotNull Throwable throwable) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable throwable) {

    }

    @Override
    public void onDialog(boolean isShow) {

    }


    /**
     * Hand the base class's lifecycle-bound transformers to the contract, one tied to the general
     * lifecycle and the other to destroy.
     */
    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        return bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

}
