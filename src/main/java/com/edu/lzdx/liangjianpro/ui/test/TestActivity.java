/*
 * Runs a timed quiz. It fetches a question paper for the course, task and paper ids passed in the
 * intent, shuffles the questions and gives each one a TestFragment page in a pager that the
 * previous and next buttons move through. An optional countdown, shown as mm:ss, closes the screen
 * when it runs out. A SubmitCheckEvent with message "success" rechecks every fragment and shows
 * the submit button only when all are answered. Submitting posts the answers as a JSON array and
 * opens the pass or fail screen with the returned score. The timer, the pending fetch and the
 * event subscription are released in onDestroy.
 */
package com.edu.lzdx.liangjianpro.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.AnswerBean;
import com.edu.lzdx.liangjianpro.bean.TestBean;
import com.edu.lzdx.liangjianpro.event.SubmitCheckEvent;
import com.edu.lzdx.liangjianpro.ui.test.failuer.TestFailureActivity;
import com.edu.lzdx.liangjianpro.ui.test.success.TestSuccessActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;
import com.edu.lzdx.liangjianpro.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 答题
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_previous)
    LinearLayout llPrevious;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.sort_vp)
    NoSlideViewPager sortVp;

    /**
     * All three ids default to 0 when the intent lacks them, and they are sent unchanged with both
     * the fetch and the submit request.
     */
    int productId;//课程id
    int taskId;//任务id
    int paperId;//问卷id

    /**
     * current is the zero-based index of the visible page, while the on-screen counter shows
     * current + 1. total counts the fragments built in init, so valid indices run from 0 to total
     * - 1.
     */
    int current = 0;//当前的题目
    int total;//总题数

    /**
     * Page i of the pager, fragment i of this list and answer i of the submitted array all refer
     * to the same shuffled question.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    TestBean testBean;
    String answerStr;

    TimeCount timeCount;
    int timeCountTime;
    private Call<TestBean> testCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        // This registration is matched by unregister in onDestroy. Views are bound first because
        // the event handler touches btnSubmit.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initData() {
        taskId = getIntent().getIntExtra("taskId", 0);
        productId = getIntent().getIntExtra("productId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        getTest();
    }

    private void getTest() {
        Interface.GetTest getTest = RetrofitManager.getInstance().create(Interface.GetTest.class);
        String token = SpUtils.getInstance(TestActivity.this).getString("token", "");
        SpUtils.getInstance(TestActivity.this).getInt("companyId", 0);
        Call<TestBean> call = getTest.getTest(token, productId, taskId, paperId);
        testCall = call;
        // The pager, timer and navigation rows are set up only inside this callback, once a paper
        // has arrived. Until then the previous and next rows have no listener and the pager has no
        // adapter.
        call.enqueue(new Callback<TestBean>() {
            @Override
            public void onResponse(Call<TestBean> call, Response<TestBean> response) {
                testBean = response.body();
                // Code 201 shows the server's message and finishes the screen. Code 200 with data
                // builds the quiz, and code 202 sends the user to log in.
                if (testBean != null && 201 == testBean.getCode()) {
                    T.showShort(TestActivity.this, testBean.getMsg());
                    finish();
                }
                if (testBean != null) {
                    if (testBean.getCode() == 200) {
                        if (testBean.getData() != null) {
                            init();
                            timeCountTime = testBean.getData().getTime();
                            // The paper's time is in seconds: a value of 600 becomes a 600000 ms
                            // countdown ticking every 1000 ms. A value of 0 hides the timer row
                            // and leaves the quiz untimed.
                            if (timeCountTime != 0) {
                                llTime.setVisibility(View.VISIBLE);
                                timeCount = new TimeCount(timeCountTime * 1000, 1000);
                                timeCount.start();
                            } else {
                                llTime.setVisibility(View.GONE);
                            }

                            tvCurrent.setText("1");
                            tvTotal.setText("/" + total);
                            llPrevious.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // With current at 0 the button only shows a notice, so the
                                    // index never goes below zero.
                                    if (current > 0) {
                                        current--;
                                        tvCurrent.setText("" + (current + 1));
                                        sortVp.setCurrentItem(current, true);
                                    } else {
                                        T.showShort(TestActivity.this, "当前已是第一题");
                                    }
                                }
                            });
                            llNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Moving forward needs the current question answered. With
                                    // total 5, current stops at 4, and on that last page the
                                    // button shows a notice instead of advancing.
                                    TestFragment testFragment = (TestFragment) fragmentList.get(current);
                                    if (testFragment.isAnswerNotNull()) {
                                        if (current < (total - 1)) {
                                            current++;
                                            tvCurrent.setText("" + (current + 1));
                                            sortVp.setCurrentItem(current, true);
                                        } else {
                                            T.showShort(TestActivity.this, "当前已是最后一题");
                                        }
                                    } else {
                                        T.showShort(TestActivity.this, "当前题目未作答");
                                    }
                                }
                            });
                        }
                    } else if (testBean.getCode() == 202) {
                        T.showShort(TestActivity.this, "登录失效，请重新登录");
                        LoginUtils.getInstance().toLogin(TestActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<TestBean> call, Throwable t) {
                // A cancelled call comes from onDestroy, so no network notice is shown for a
                // screen that is closing.
                if (call.isCanceled()) {
                    return;
                }
                T.showShort(TestActivity.this, "请检查网络设置");
            }
        });
    }

    private void initView() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * When the countdown ends, the quiz is left without submitting any answers and the screen
         * closes.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            T.showShort(TestActivity.this, "测试时间到，测试未通过");
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvTimeCount.setText(changeTimeFormat(millisUntilFinished));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from showing a notice and calling finish after
        // destruction. Cancelling testCall lets a late failure callback see the cancelled state
        // and return quietly.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (testCall != null) {
            testCall.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Truncates to whole seconds and pads minutes and seconds to two digits. For example, 125400
     * ms gives 125 s, minute 2 and second 5, and returns "02:05". 59999 ms shows "00:59", and
     * minutes of 100 or more print with three digits.
     */
    private String changeTimeFormat(long timeStamp) {
        //总秒数
        long sumSecond = timeStamp / 1000;
        int minute = (int) (sumSecond / 60);//分
        int second = (int) (sumSecond - minute * 60);//剩下的秒
        String minStr;
        String secStr;
        if (minute < 10) {
            minStr = "0" + minute;
        } else {
            minStr = "" + minute;
        }
        if (second < 10) {
            secStr = "0" + second;
        } else {
            secStr = "" + second;
        }
        return minStr + ":" + secStr;
    }

    private void init() {
        if (testBean != null) {
            //把数据集合打乱
            if (testBean.getData().getSubjectList() != null) {
                // Shuffling in place reorders the bean's own list, so the question order changes
                // on each load. commitAnswers later walks this same shuffled list, keeping answers
                // aligned with pages.
                Collections.shuffle(testBean.getData().getSubjectList());
                for (TestBean.DataBean.SubjectListBean subjectBean : testBean.getData().getSubjectList()) {
                    addFragment(subjectBean);
                    // total only grows here, starting from 0, so it equals the number of subjects
                    // as long as the paper is loaded once.
                    total++;
                }
            }
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        sortVp.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the visible one attached while paging.
        sortVp.setOffscreenPageLimit(2);
        sortVp.setCurrentItem(0);
    }

    public void addFragment(TestBean.DataBean.SubjectListBean subjectBean) {
        TestFragment testFragment = new TestFragment();
        Bundle bundle = new Bundle();
        // Each question reaches its fragment as a serialized argument under the key "data".
        bundle.putSerializable("data", subjectBean);
        testFragment.setArguments(bundle);
        fragmentList.add(testFragment);
    }

    @Subscribe
    public void onEventMainThread(SubmitCheckEvent event) {
        // Any other message leaves the submit button as it is.
        if ("success".equals(event.getMsg())) {
            boolean haveAllAnswer = true;
            // haveAllAnswer starts true and turns false at the first fragment without an answer,
            // then stays false for the rest of the loop. An empty list leaves it true.
            for (int i = 0; i < fragmentList.size(); i++) {
                TestFragment fragment = (TestFragment) fragmentList.get(i);
                if (haveAllAnswer && fragment.isAnswerNotNull()) {
                    haveAllAnswer = true;
                } else {
                    haveAllAnswer = false;
                }
            }
            if (haveAllAnswer) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.GONE);
            }
            // The listener is attached only when everything is answered. In the other case, hiding
            // the button is what blocks submission.
            if (haveAllAnswer) {
                btnSubmit.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void doOnClick(View view) {
                        commitAnswers();
                    }
                });
            }
        }
    }

    private void commitAnswers() {
        Interface.CommitAnswers commitAnswers = RetrofitManager.getInstance().create(Interface.CommitAnswers.class);
        String token = SpUtils.getInstance(TestActivity.this).getString("token", "");
        SpUtils.getInstance(TestActivity.this).getInt("userId", 0);
        SpUtils.getInstance(TestActivity.this).getInt("companyId", 0);
        // Answers are collected in pager order, one per subject, and serialized as a JSON array
        // string. That string is parsed and written out again before it is sent.
        List<Object> answerList = new ArrayList<>();
        for (int i = 0; i < testBean.getData().getSubjectList().size(); i++) {
            TestFragment testFragment = (TestFragment) fragmentList.get(i);
            Object answer = testFragment.getAnswer();
            answerList.add(answer);
        }
        answerStr = JSONArray.parseArray(JSONArray.toJSONString(answerList)).toJSONString();
        Call<AnswerBean> call = commitAnswers.commitAnswers(token, taskId, productId, paperId, answerStr);
        call.enqueue(new Callback<AnswerBean>() {
            @Override
            public void onResponse(Call<AnswerBean> call, Response<AnswerBean> response) {
                AnswerBean answerBean = response.body();
                // Only a code-200 reply with data leads anywhere. A passing result opens the
                // success screen with the score as text. A failing one opens the failure screen
                // with the ids and feedbackType added. Other replies leave the quiz open.
                if (answerBean != null && answerBean.getCode() == 200) {
                    if (answerBean.getData() != null) {
                        if (answerBean.getData().isResult()) {
                            //考试通过
                            Intent intent = new Intent(TestActivity.this, TestSuccessActivity.class);
                            intent.putExtra("score", "" + answerBean.getData().getScore());
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(TestActivity.this, TestFailureActivity.class);
                            intent.putExtra("score", "" + answerBean.getData().getScore());
                            intent.putExtra("taskId", taskId);
                            intent.putExtra("productId", productId);
                            intent.putExtra("paperId", paperId);
                            intent.putExtra("feedbackType", answerBean.getData().getFeedbackType());
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AnswerBean> call, Throwable t) {
                // Unlike the fetch, a failed submit shows the network notice without checking for
                // cancellation.
                T.showShort(TestActivity.this, "请检查网络设置");
            }
        });
    }
}
