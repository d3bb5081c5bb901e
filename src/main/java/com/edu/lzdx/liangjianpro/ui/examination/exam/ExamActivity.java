/*
 * Runs a timed exam screen. It reads task, product and type ids from the launching Intent and
 * fetches the test over Retrofit. On a 200 response it builds one ExamFragment per subject in a
 * non-swipeable pager, starts a countdown from the returned time in seconds, and wires
 * previous/next controls. `current` is the shared question index that the buttons, the answer grid
 * and upAnswerProfile read or write, and answerProfile holds one flag per question in pager order.
 * Submitting, or confirming exit from the back icon, sends every fragment's answer as a JSON array
 * and opens a result screen from the reply.
 */
package com.edu.lzdx.liangjianpro.ui.examination.exam;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.edu.lzdx.liangjianpro.event.AnswerProfileEvent;
import com.edu.lzdx.liangjianpro.event.SubmitCheckEvent;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.edu.lzdx.liangjianpro.ui.test.failuer.TestFailureActivity;
import com.edu.lzdx.liangjianpro.ui.test.success.TestSuccessActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;
import com.edu.lzdx.liangjianpro.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamActivity extends BaseActivity {

    @BindView(R.id.back_iv)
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
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.view_close)
    RelativeLayout view_close;

    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    /**
     * Counts down the exam and closes the screen when it runs out; null until a test has loaded.
     */
    TimeCount timeCount;
    /**
     * Exam duration in seconds as returned by the server; it is multiplied by 1000 before the
     * timer is built.
     */
    int timeCountTime;
    @BindView(R.id.ll_previous)
    LinearLayout llPrevious;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.sort_vp)
    NoSlideViewPager sortVp;

    /**
     * Zero-based index of the question on screen; tvCurrent always shows current + 1.
     */
    int current = 0;

    int type;

    /**
     * Number of questions, counted up by init from 0 and never reset, so init must run only once
     * per screen.
     */
    int total;

    TestBean testBean;

    private List<Fragment> fragmentList = new ArrayList<>();

    MyFragmentPagerAdapter pagerAdapter;

    /**
     * One flag per question, in the same order as fragmentList. It is handed to ExamSubjectAdapter
     * in initView while still empty, and init later fills this same list object.
     */
    ArrayList<Boolean> answerProfile = new ArrayList<>();

    int productId;

    int taskId;
    ExamSubjectAdapter adapter;
    /**
     * JSON array string of the most recent submission.
     */
    String answerStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy; it lets the @Subscribe methods below
        // receive SubmitCheckEvent and AnswerProfileEvent.
        EventBus.getDefault().register(this);
        // initView runs before initData queues the request, so click handlers and the grid adapter
        // exist before any response arrives.
        initView();
        initData();
    }

    private void initData() {
        // A missing extra falls back to 0 and is sent to the server as is.
        taskId = getIntent().getIntExtra("taskId", 0);
        productId = getIntent().getIntExtra("productId", 0);
        type = getIntent().getIntExtra("type", 0);
        getTest();
    }

    /**
     * Fetches the test with the stored token. Pager setup, the timer and the previous/next
     * listeners are created only inside a successful response, so these controls do nothing before
     * the test loads.
     */
    private void getTest() {
        Interface.GetTest getTest = RetrofitManager.getInstance().create(Interface.GetTest.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        int companyId = SpUtils.getInstance(this).getInt("companyId", 0);
        Call<TestBean> call = getTest.getTest(token, productId, taskId, 0);
        call.enqueue(new Callback<TestBean>() {
            @Override
            public void onResponse(Call<TestBean> call, Response<TestBean> response) {
                // body() is null for a non-2xx HTTP reply, and then nothing on screen changes.
                testBean = response.body();
                if (testBean != null) {
                    if (testBean.getCode() == 200) {
                        if (testBean.getData() != null) {
                            // init has to come before tvTotal is set, because it is what counts
                            // total up from 0.
                            init();
                            timeCountTime = testBean.getData().getTime();
                            // For example, 600 seconds becomes 600000 ms, ticking once per 1000
                            // ms.
                            timeCount = new TimeCount(timeCountTime * 1000, 1000);
                            timeCount.start();
                            tvCurrent.setText("1");
                            tvTotal.setText("/" + total);
                            llPrevious.setOnClickListener( new View.OnClickListener(  ) {
                                @Override
                                public void onClick(View view) {
                                    // At index 0 there is no earlier question, so only a toast is
                                    // shown.
                                    if (current > 0) {
                                        current--;
                                        tvCurrent.setText(current + 1 + "");
                                        sortVp.setCurrentItem(current, true);
                                    } else {
                                        T.showShort(ExamActivity.this, "\u5f53\u524d\u5df2\u662f\u7b2c\u4e00\u9898");
                                    }
                                }
                            } );
                            llNext.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Asks the current fragment whether it holds an answer. If it
                                    // does, the screen moves on at once; if not, a confirmation
                                    // dialog appears, and confirming still advances.
                                    if (((ExamFragment) fragmentList.get(current)).isAnswerNotNull()) {
                                        // total - 1 is the last index; with 10 questions, moving
                                        // forward stops at index 9.
                                        if (current < total - 1) {
                                            current++;
                                            tvCurrent.setText(current + 1 + "");
                                            sortVp.setCurrentItem(current, true);
                                        } else {
                                            T.showShort(ExamActivity.this, "\u5f53\u524d\u5df2\u662f\u6700\u540e\u4e00\u9898");
                                        }
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ExamActivity.this);
                                        builder.setTitle("\u5f53\u524d\u9875\u8bd5\u9898\u672a\u4f5c\u7b54\uff0c\u786e\u5b9a\u8fdb\u5165\u4e0b\u4e00\u9898\uff1f");
                                        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (current < total - 1) {
                                                    current++;
                                                    tvCurrent.setText(current + 1 + "");
                                                    sortVp.setCurrentItem(current, true);
                                                } else {
                                                    T.showShort(ExamActivity.this, "\u5f53\u524d\u5df2\u662f\u6700\u540e\u4e00\u9898");
                                                }
                                            }

                                        });
                                        // Cancel only dismisses the dialog, leaving the current
                                        // question unchanged.
                                        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        });
                                        builder.show();
                                    }
                                }
                            } );
                        }
                    } else if (testBean.getCode() == 202) {
                        // Code 202 opens LoginActivity on top; this screen is not finished.
                        T.showShort(ExamActivity.this, "\u767b\u5f55\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        startActivity(new Intent(ExamActivity.this, LoginActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(Call<TestBean> call, Throwable t) {
                // A network failure only shows a toast; there is no retry, and the exam stays
                // empty.
                T.showShort(ExamActivity.this, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    private void initView() {

        backIv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming exit submits the answers given so far rather than simply closing;
                // commitAnswers just finishes when no test has loaded.
                AlertDialog.Builder builder = new AlertDialog.Builder( ExamActivity.this );
                builder.setTitle( "\u786e\u5b9a\u8981\u9000\u51fa\u5f53\u524d\u6d4b\u8bd5\uff1f" );
                builder.setPositiveButton( "\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        commitAnswers();
                    }
                } );
                builder.setNegativeButton( "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                } );
                builder.show();

            }
        } );
        //设计匹配列表
        rv_view.setLayoutManager(new GridLayoutManager(this, 6));
        // Six-column grid with one cell per answerProfile entry. Tapping a cell jumps straight to
        // that question, skipping the unanswered check used by the next control.
        adapter = new ExamSubjectAdapter(answerProfile);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            current = position;
            tvCurrent.setText(current + 1 + "");
            sortVp.setCurrentItem(current, true);
        });

        rv_view.setAdapter(adapter);

        view_close.setOnClickListener(v -> {
            // Hides the answer-status overlay that showAnswerProfile reveals.
            view_close.setVisibility(View.GONE);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if the test never loaded. Cancelling stops onTick and onFinish from
        // touching views or calling finish after destruction.
        if (timeCount != null) timeCount.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 将毫秒转换成分钟:秒钟
     */
    private String changeTimeFormat(long millis) {
        // For example, 125400 ms gives 125 s, so minute 2 and second 5, giving "02:05". Minutes
        // are not capped, so 3700 s gives "61:40".
        long second = millis / 1000;
        int minute = (int) (second / 60);
        second = (int) (second - minute * 60);
        String strSecond = second < 10 ? "0" + second : "" + second;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        return strMinute + ":" + strSecond;
    }

    /**
     * 获取试题成功，
     * 初始化ViewPager 和 fragmentList
     */
    private void init( ) {
        // Adds one fragment and one false flag per subject in list order, so index i refers to the
        // same question in fragmentList, answerProfile and the pager.
        for (TestBean.DataBean.SubjectListBean subjectListBean : testBean.getData().getSubjectList()) {
            addFragment(subjectListBean);
            answerProfile.add(false);
            total++;
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        sortVp.setAdapter(pagerAdapter);//给 ViewPager 设置适配器
        sortVp.setOffscreenPageLimit(2);//设置 ViewPager 最大缓存页面的个数
        sortVp.setCurrentItem(0);//设置 ViewPager 当前页
    }

    /**
     * 添加当前试题fragment
     */
    public void addFragment(TestBean.DataBean.SubjectListBean subjectListBean) {
        ExamFragment fragment = new ExamFragment();
        Bundle bundle = new Bundle();
        // The subject travels to the fragment as a Serializable argument under the key "data".
        bundle.putSerializable("data", subjectListBean);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
    }

    @Subscribe
    public void onEventMainThread(SubmitCheckEvent event) {
        // Any message other than "success" is ignored.
        if ("success".equals(event.getMsg())) {
            boolean isAnswered = true;
            // Every fragment is rechecked on each event, so the submit button appears only while
            // all of them report an answer and hides again if one is cleared. Re-setting the
            // listener each time just replaces the previous one.
            for (int i = 0; i < fragmentList.size(); i++) {
                ExamFragment examFragment = (ExamFragment) fragmentList.get(i);
                isAnswered = isAnswered && examFragment.isAnswerNotNull();
            }
            btnSubmit.setVisibility(isAnswered ? View.VISIBLE : View.GONE);
            if (isAnswered) {
                btnSubmit.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commitAnswers();
                    }
                } );
            }
        }
    }

    @Subscribe
    public void upAnswerProfile(AnswerProfileEvent event) {
        // The flag written is the one at current, so the event is taken to describe the question
        // on screen.
        if (event.getMsg().equals("true")) {
            answerProfile.set(current, true);
        } else {
            answerProfile.set(current, false);
        }
    }


    /**
     * Inner, non-static class so it can update tvTimeCount and finish this activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the remaining time in milliseconds.
            tvTimeCount.setText(changeTimeFormat(l));
        }

        @Override
        public void onFinish() {
            // Time running out closes the screen without submitting any answers.
            T.showShort(ExamActivity.this, "\u6d4b\u8bd5\u65f6\u95f4\u5230\uff0c\u6d4b\u8bd5\u672a\u901a\u8fc7");
            finish();
        }
    }

    /**
     * 显示答题状态
     */
    public void showAnswerProfile() {
        // Refreshes the grid from answerProfile before showing the overlay, so it reflects the
        // latest flags.
        adapter.notifyDataSetChanged();
        view_close.setVisibility(View.VISIBLE);
    }

    /**
     * 提交答案
     */
    private void commitAnswers() {
        // With no loaded test there is nothing to submit, so the screen just closes.
        if (testBean == null || testBean.getData() == null) {
            finish();
            return;
        }
        Interface.CommitAnswers answers = RetrofitManager.getInstance().create(Interface.CommitAnswers.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        int userId = SpUtils.getInstance(this).getInt("userId", 0);
        int companyId = SpUtils.getInstance(this).getInt("companyId", 0);
        List<Object> list = new ArrayList<>();
        // Indexes fragmentList by subjectList size, which matches because init added exactly one
        // fragment per subject.
        for (int i = 0; i < testBean.getData().getSubjectList().size(); i++) {
            list.add(((ExamFragment) fragmentList.get(i)).getAnswer());
        }
        // Serializes the answers and re-parses them into a JSON array string whose order follows
        // the question order.
        answerStr = JSONArray.parseArray(JSONArray.toJSONString(list)).toJSONString();
        Call<AnswerBean> call = answers.commitAnswers(token, taskId, productId, 0, answerStr);
        call.enqueue(new Callback<AnswerBean>() {
            @Override
            public void onResponse(Call<AnswerBean> call, Response<AnswerBean> response) {
                AnswerBean answerBean = response.body();
                if (answerBean != null) {
                    // Only a 200 code with non-null data leads anywhere. A true result opens the
                    // success screen with the score; a false one opens the failure screen with the
                    // score, both ids and feedbackType. Any other reply leaves this screen open.
                    if (answerBean.getCode() == 200) {
                        if (answerBean.getData() != null) {
                            if (answerBean.getData().isResult()) {
                                Intent intent = new Intent(ExamActivity.this, TestSuccessActivity.class);
                                intent.putExtra("score", answerBean.getData().getScore() + "");
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(ExamActivity.this, TestFailureActivity.class);
                                intent.putExtra("score", answerBean.getData().getScore() + "");
                                intent.putExtra("taskId", taskId);
                                intent.putExtra("productId", productId);
                                intent.putExtra("feedbackType", answerBean.getData().getFeedbackType());
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AnswerBean> call, Throwable t) {
                // The screen stays open after a network failure, so submitting can be tried again.
                T.showShort(ExamActivity.this, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            }
        });

    }
}
