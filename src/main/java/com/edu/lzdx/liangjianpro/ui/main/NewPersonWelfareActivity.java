/*
 * Shows the new-user welfare course screen and reports how long the user stayed on it. onCreate
 * binds the views, sets the layout manager and starts a Handler loop that adds one to time about
 * every second. onResume sets time back to zero and fetches the course list. onPause sends the
 * count to a statistics endpoint, so each report covers roughly one resume-to-pause stretch. Both
 * requests need a stored token; without one the user sees a toast and is sent to login.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.GetWelfareCourseBean;
import com.edu.lzdx.liangjianpro.bean.NewPersonCourseBean;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewPersonWelfareActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back; //返回
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_second)
    TextView title_second;
    @BindView(R.id.introduce)
    TextView introduce;

    /**
     * Filled in place from each response. The adapter is given this same instance, so clearing and
     * refilling it changes what the adapter shows.
     */
    private List<NewPersonCourseBean.DataBean.ClassTypeAndProductsBean> list = new ArrayList<>();
    /**
     * Rebuilt on every successful response rather than reused.
     */
    NewPersonWalfareAdapter adapter;

    // 错误信息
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_person_welfare);
        ButterKnife.bind(this);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);

        recycler.setLayoutManager(linearLayoutManager);

        // Starts the once-a-second counter. It keeps running while the screen is paused and stops
        // only in onDestroy.
        mHandler.post(mRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The count restarts on each resume. For example, a resume followed by 45 ticks and then a
        // pause sends 45.
        time = 0;

        // The list is fetched again on every resume, so returning from a course screen shows
        // updated claim status.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports the time counted since the last resume.
        addTime();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pending tick so the loop ends and no longer holds this activity.
        mHandler.removeCallbacks(mRunnable);

    }

    /**
     * Copied from the last successful response and handed to a new adapter.
     */
    private boolean obtain = false;

    /**
     * Changed only on the main thread, by the runnable and in onResume, so no locking is used.
     */
    private int time = 0;

    // 每秒累加一次停留时长
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            time++;

            // The runnable re-posts itself, so it ticks until the callback is removed. Main-thread
            // delays can make a tick come later than one second.
            mHandler.postDelayed(mRunnable, 1000);

        }
    };


    private void initView() {

        // Sets up the error page with no-op click actions. It is only shown later if the response
        // carries no course list.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, view -> {
        }, view -> {

        });

        Retrofit retrofit = RetrofitManager.getInstance();
        // An empty default means a missing token is treated the same as a logged-out user.
        String token = SpUtils.getInstance(this).getString("token", "");

        if (!TextUtils.isEmpty(token)) {
            retrofit.create(Interface.GetNewPersonCourse.class)
                    .getNewPersonCourse(token)
                    .enqueue(new Callback<NewPersonCourseBean>() {
                        @Override
                        public void onResponse(Call<NewPersonCourseBean> call, Response<NewPersonCourseBean> response) {
                            // Retrofit gives a null body for non-2xx responses, and those are
                            // ignored here.
                            NewPersonCourseBean bean = response.body();
                            if (bean != null) {
                                // Any other code leaves the screen's current content as it is.
                                if (bean.getCode() == 200) {
                                    obtain = bean.getData().isObtained();
                                    list.clear();
                                    // A null course list shows the error page, but the adapter and
                                    // titles are still set, with an empty list.
                                    if (bean.getData().getClassTypeAndProducts() != null){
                                        list.addAll(bean.getData().getClassTypeAndProducts());
                                    }else {
                                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net ,iv_img, iv_img_net);

                                    }
                                    adapter = new NewPersonWalfareAdapter(NewPersonWelfareActivity.this, list, obtain);
                                    recycler.setAdapter(adapter);

                                    tv_title.setText(bean.getData().getTitle());
                                    title_second.setText(bean.getData().getSecondaryTitle());
                                    introduce.setText(bean.getData().getThreeLevelTitle());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<NewPersonCourseBean> call, Throwable t) {
                            // A network failure only shows a toast; the list keeps whatever it
                            // held before.
                            T.showShort(NewPersonWelfareActivity.this, "获取课程列表失败！");

                        }
                    });

        } else {
            T.showShort(this, "请先登录");
            LoginUtils.getInstance().toLogin(this);
        }
    }

    /**
     * Sends the seconds counted since onResume. Nothing is done with the reply or with a failure.
     */
    private void addTime() {
        Retrofit retrofit = RetrofitManager.getInstance();
        String token = SpUtils.getInstance(this).getString("token", "");

        if (!TextUtils.isEmpty(token)) {
            retrofit.create(Interface.GetWelfareCourseStatistic.class)
                    .getWelfareCourseStatistic(token, time)
                    .enqueue(new Callback<GetWelfareCourseBean>() {
                        @Override
                        public void onResponse(Call<GetWelfareCourseBean> call, Response<GetWelfareCourseBean> response) {
                            GetWelfareCourseBean bean = response.body();
                            if (bean != null) {
                                if (bean.getCode() == 200) {
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetWelfareCourseBean> call, Throwable t) {

                        }
                    });
        } else {
            T.showShort(this, "请先登录");
            LoginUtils.getInstance().toLogin(this);
        }
    }


    /**
     * Bound through ButterKnife to the back button; it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }

    }


}
