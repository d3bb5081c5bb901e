/*
 * Shows one learning task: its header, a test button whose state depends on attempts and limits,
 * and an expandable list of grouped audio and video content. The task id is read from the
 * launching Intent once in onCreate. getTaskDetail runs on every onResume and fills the header and
 * the test button. After a successful detail response it starts getTaskIndex, which builds the
 * list adapter from the type, feedbackType and testType values the detail response stored in
 * fields. When the screen is destroyed, a status request is sent and its reply is ignored.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.TaskDetailBean;
import com.edu.lzdx.liangjianpro.bean.TaskIndexListBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.test.TestActivity;
import com.edu.lzdx.liangjianpro.ui.test.info.LearnTestInfoActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.img_btn_back)
    ImageView backIv;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_credit_got)
    TextView tvCreditGot;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_task_des)
    TextView tvTaskDes;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv_index)
    ExpandableListView rvIndex;
    @BindView(R.id.iv_expire)
    ImageView ivExpire;
    @BindView(R.id.tv_test_info)
    TextView tv_test_info;
    @BindView(R.id.tv_status_info)
    TextView tv_status_info;
    @BindView(R.id.view_btn_status)
    LinearLayout view_btn_status;
    @BindView(R.id.tv_status_progress)
    TextView tv_status_progress;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    @BindView(R.id.ic_error)
    View ic_error;

    /**
     * taskId is 0 when the Intent carries no "taskId" extra. type holds the task status from the
     * detail response, where 5 marks the task as expired. feedbackType and testType are copied
     * from the same response and passed on to the list adapter and the test-info screen.
     */
    int taskId = 0;
    int type = 0;
    int feedbackType;
    int testType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The retry callback reloads the task detail, and the other callback does nothing. The
        // number argument is passed through to ErrorPageView unchanged.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, v -> {

        }, v -> {
            getTaskDetail();
        });
        // No request is sent here. onResume runs after onCreate and calls getTaskDetail, by which
        // point taskId has already been read.
        initData();


    }

    private void initData() {
        // A missing extra gives 0, and 0 is sent to the server as the task id.
        taskId = getIntent().getIntExtra("taskId", 0);
    }

    private void getTaskDetail() {
        // When offline, the network error page is shown and no request is made. The retry button
        // on that page calls this method again.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // Token and userId come from shared preferences with defaults "" and 0, so a logged-out
        // user still sends a request with those defaults.
        RetrofitManager.getInstance().create(Interface.GetTaskDetail.class).getTaskDetail(SpUtils.getInstance(this).getString("token", ""), SpUtils.getInstance(this).getInt("userId", 0), taskId).enqueue(new Callback<TaskDetailBean>() {
            @Override
            public void onResponse(Call<TaskDetailBean> call, Response<TaskDetailBean> response) {
                // A null body, for example when the HTTP status is not successful, leaves the
                // screen as it is and shows no error page.
                TaskDetailBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        ErrorPageView.closeErrorUI(ic_error);
                        // This only enqueues the index request. Retrofit on Android delivers
                        // callbacks on the main thread, so the index callback runs after this one
                        // returns, and by then the fields set below are in place.
                        getTaskIndex();
                        if (bean.getData() != null) {
                            feedbackType = bean.getData().getFeedbackType();
                            testType = bean.getData().getTestType();
                            tvTaskName.setText(bean.getData().getTitle());
                            // The timestamp is divided by 1000 and passed as a decimal string. For
                            // example, 1500000000000 becomes "1500000000" before
                            // Utils.changeDateFormat formats it as yyyy.MM.dd.
                            tvStartTime.setText(Utils.changeDateFormat(bean.getData().getStartTime() / 1000L + "", "yyyy.MM.dd"));
                            tvEndTime.setText(Utils.changeDateFormat(bean.getData().getEndTime() / 1000L + "", "yyyy.MM.dd"));
                            tvCredit.setText("" + bean.getData().getScore());
                            tvCreditGot.setText("" + bean.getData().getGotScore());
                            tvProgress.setText(bean.getData().getPercent() + "%");
                            // The pass counter starts hidden and is shown again only when the task
                            // has an exam.
                            tv_status_progress.setVisibility(View.INVISIBLE);
                            if (Utils.notNullOrEmpty(bean.getData().getDetail())) {
                                tvTaskDes.setText(bean.getData().getDetail());
                            } else {
                                llDes.setVisibility(View.GONE);
                            }
                            // With an exam, the label reads "passed" in dark text and shows
                            // passTest/allTest. Without one, it reads "no exam set" in white on a
                            // gray background.
                            if (bean.getData().isExam()) {
                                tvStatus.setTextColor(Utils.getColor(TaskDetailActivity.this, R.color.text_main_section_black));
                                tvStatus.setText("已通过");
                                tv_status_progress.setText(bean.getData().getPassTest() + "/" + bean.getData().getAllTest());
                                tv_status_progress.setVisibility(View.VISIBLE);
                            } else {
                                tvStatus.setTextColor(Utils.getColor(TaskDetailActivity.this, R.color.white));
                                tvStatus.setText("未设置考试");
                                tvStatus.setBackgroundResource(R.drawable.task_status_gray_bg);
                            }
                            type = bean.getData().getStatus();
                            // Status 5 replaces the label text with "expired" and keeps the colors
                            // chosen above. It also shows the expired image.
                            if (type == 5) {
                                tvStatus.setText("已过期");
                                ivExpire.setVisibility(View.VISIBLE);
                            }
                            // nums stays empty when testLimit is 0 or below. Otherwise it is
                            // "taken/limit", so 2 of 3 attempts gives "2/3", which is appended to
                            // the button text.
                            String nums = "";
                            if (bean.getData().getTestLimit() > 0) {
                                nums = bean.getData().getHasPaperNum() + "/" + bean.getData().getTestLimit();
                            }
                            // testType 0 hides the whole test button area. Any other value shows
                            // it and sets up the status and record buttons.
                            if (testType == 0) {
                                view_btn_status.setVisibility(View.GONE);
                            } else {
                                view_btn_status.setVisibility(View.VISIBLE);
                                // The record link shows only when a paper test record exists. It
                                // is hidden again below once the paper is passed.
                                tv_test_info.setVisibility(bean.getData().isPaperTestRecord() ? View.VISIBLE : View.GONE);
                                // The status button stays visible only when the task has an exam,
                                // is not expired (status 5) and testType is not 2.
                                if (bean.getData().isExam()) {
                                    if (bean.getData().getStatus() != 5) {
                                        if (testType == 2) {
                                            tv_status_info.setVisibility(View.GONE);
                                        } else {
                                            tv_status_info.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        tv_status_info.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_status_info.setVisibility(View.GONE);
                                }
                                // Label cases in order: passed gives green and disabled. No
                                // attempts gives "start test" in blue. Attempts at or over a
                                // positive limit give gray and disabled. Anything else gives
                                // "retest" in blue. For example, limit 3 with 3 taken is disabled,
                                // while limit 0 with 5 taken stays enabled.
                                if (bean.getData().isPaperPass()) {
                                    tv_test_info.setVisibility(View.GONE);
                                    tv_status_info.setText("测试已通过");
                                    tv_status_info.setTextColor(Utils.getColor(TaskDetailActivity.this, R.color.task_green));
                                    tv_status_info.setBackgroundResource(R.drawable.task_status_green_bg);
                                    tv_status_info.setClickable(false);
                                    tv_status_info.setEnabled(false);
                                } else {
                                    if (bean.getData().getHasPaperNum() == 0) {
                                        tv_status_info.setText("开始测试" + nums);
                                        tv_status_info.setBackgroundResource(R.drawable.task_status_blue_bg);
                                        tv_status_info.setClickable(true);
                                        tv_status_info.setEnabled(true);
                                    } else {
                                        if (bean.getData().getTestLimit() > 0 && bean.getData().getHasPaperNum() >= bean.getData().getTestLimit()) {
                                            tv_status_info.setText("重新测试" + nums);
                                            tv_status_info.setBackgroundResource(R.drawable.task_status_gray_bg);
                                            tv_status_info.setClickable(false);
                                            tv_status_info.setEnabled(false);
                                        } else {
                                            tv_status_info.setText("重新测试" + nums);
                                            tv_status_info.setBackgroundResource(R.drawable.task_status_blue_bg);
                                            tv_status_info.setClickable(true);
                                            tv_status_info.setEnabled(true);
                                        }
                                    }
                                }
                                // The listener captures this response's bean. A new listener
                                // replaces it on each reload, so the click always works on the
                                // latest detail.
                                tv_status_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A positive limit that equals the attempts already taken
                                        // ends the click with no action.
                                        if (bean.getData().getTestLimit() != 0 && bean.getData().getHasPaperNum() == bean.getData().getTestLimit()) {
                                            // no attempts left
                                            return;
                                        }
                                        // Without a limit there is no confirmation dialog. The
                                        // test opens straight away once a token is present, and a
                                        // missing token opens login.
                                        if (bean.getData().getTestLimit() == 0) {
                                            if ("".equals(SpUtils.getInstance(TaskDetailActivity.this).getString("token", ""))) {
                                                LoginUtils.getInstance().toLogin(TaskDetailActivity.this);
                                            } else {
                                                Intent intent = new Intent(TaskDetailActivity.this, TestActivity.class);
                                                intent.putExtra("taskId", taskId);
                                                intent.putExtra("paperId", (int) bean.getData().getPaperId());
                                                startActivity(intent);
                                            }
                                        } else {
                                            // The dialog shows the remaining attempts as testLimit
                                            // minus hasPaperNum. A paper time of 0 reads as no
                                            // time limit. Under 60 it is shown in seconds.
                                            // Otherwise it is shown in whole minutes by integer
                                            // division, so 150 shows as 2 minutes.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(TaskDetailActivity.this);
                                            if (bean.getData().getPaperTestTime() == 0) {
                                                builder.setMessage(String.format("本测试不限时，还剩%d次测试机会，一旦考试通过，即使还有考试次数也不能再次考试，请认真对待每一次考试机会", bean.getData().getTestLimit() - bean.getData().getHasPaperNum()));
                                            } else {
                                                if (bean.getData().getPaperTestTime() < 60) {
                                                    builder.setMessage(String.format("本测试限时%d秒钟，还剩%d次测试机会，一旦考试通过，即使还有考试次数也不能再次考试，请认真对待每一次考试机会", bean.getData().getPaperTestTime(), bean.getData().getTestLimit() - bean.getData().getHasPaperNum()));
                                                } else {
                                                    builder.setMessage(String.format("本测试限时%d分钟，还剩%d次测试机会，一旦考试通过，即使还有考试次数也不能再次考试，请认真对待每一次考试机会", bean.getData().getPaperTestTime() / 60, bean.getData().getTestLimit() - bean.getData().getHasPaperNum()));
                                                }
                                            }
                                            // Confirming checks the token again before opening the
                                            // test. The paper id is cast to int for the extra.
                                            builder.setPositiveButton("准备好了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if ("".equals(SpUtils.getInstance(TaskDetailActivity.this).getString("token", ""))) {
                                                        LoginUtils.getInstance().toLogin(TaskDetailActivity.this);
                                                    } else {
                                                        Intent intent = new Intent(TaskDetailActivity.this, TestActivity.class);
                                                        intent.putExtra("taskId", taskId);
                                                        intent.putExtra("paperId", (int) bean.getData().getPaperId());
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                            // The negative button only closes the dialog and
                                            // starts nothing.
                                            builder.setNegativeButton("再复习下", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            });
                                            builder.show();
                                        }
                                    }
                                });
                                // Opens the test record screen with taskId and paperId as strings,
                                // a fixed "0" argument and the stored feedbackType.
                                tv_test_info.setOnClickListener(v -> {
                                    LearnTestInfoActivity.Companion.startAct(TaskDetailActivity.this, String.valueOf(taskId), "0", bean.getData().getPaperId() + "", feedbackType);
                                });
                            }
                        }
                    } else if (bean.getCode() == 202) {
                        T.showShort(TaskDetailActivity.this, "登录失效，请重新登录");
                        LoginUtils.getInstance().toLogin(TaskDetailActivity.this);
                    } else {
                        // Any other code shows the generic error page along with the server's
                        // message.
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        T.showShort(TaskDetailActivity.this, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskDetailBean> call, Throwable t) {
                // A transport failure shows the error page and a check-network toast. The retry
                // button on that page calls getTaskDetail again.
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                T.showShort(TaskDetailActivity.this, "请检查网络设置");

            }
        });
    }

    /**
     * Loads the task's content groups and wires the expandable list. It is called only after a
     * successful detail response, so the adapter gets the status and types that response stored.
     * On failure it only shows a toast, and no error page appears.
     */
    final void getTaskIndex() {
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        RetrofitManager.getInstance().create(Interface.GetTaskIndex.class).getTaskIndex(SpUtils.getInstance(this).getString("token", ""), taskId).enqueue(new Callback<TaskIndexListBean>() {
            @Override
            public void onResponse(Call<TaskIndexListBean> call, Response<TaskIndexListBean> response) {
                TaskIndexListBean taskIndexBean = response.body();
                if (taskIndexBean != null) {
                    if (taskIndexBean.getCode() == 200) {
                        // A null group list leaves the previous adapter, if any, in place.
                        if (taskIndexBean.getData().getList() != null) {
                            ErrorPageView.closeErrorUI(ic_error);
                            // One flag per group records the expanded state. Every flag starts
                            // false, is shared with the adapter and is flipped on each group
                            // click.
                            ArrayList<Boolean> list = new ArrayList<>();
                            for (int i = 0; i < taskIndexBean.getData().getList().size(); i++) {
                                list.add(false);
                            }
                            // type, feedbackType and testType are passed by value when the adapter
                            // is built. Later changes to the fields reach the list only through
                            // the next reload.
                            TaskIndexListAdapter taskIndexListAdapter = new TaskIndexListAdapter(TaskDetailActivity.this, taskIndexBean.getData().getList(), list, taskId, type, feedbackType, testType);
                            rvIndex.setAdapter(taskIndexListAdapter);
                            rvIndex.setGroupIndicator(null);
                            Utils.setListViewHeightBasedOnChildren(rvIndex);
                            rvIndex.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    // Expansion is toggled here by hand, and returning true stops
                                    // the list's default handling, so the group is not toggled a
                                    // second time.
                                    if (parent.isGroupExpanded(groupPosition)) {
                                        parent.collapseGroup(groupPosition);
                                    } else {
                                        parent.expandGroup(groupPosition, true);
                                    }
                                    // The flag flip and notifyDataSetChanged let the adapter
                                    // redraw the group row for its new state.
                                    list.set(groupPosition, !list.get(groupPosition));
                                    taskIndexListAdapter.notifyDataSetChanged();
                                    return true;
                                }
                            });
                            rvIndex.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                    // A child click without a token opens login and starts no
                                    // content screen.
                                    if (!Utils.notNullOrEmpty(SpUtils.getInstance(TaskDetailActivity.this).getString("token", ""))) {
                                        LoginUtils.getInstance().toLogin(TaskDetailActivity.this);
                                        return false;
                                    }
                                    Intent intent = new Intent();
                                    // Content type 2 opens the audio screen and 3 opens the video
                                    // screen. Any other type returns false and opens nothing.
                                    switch (taskIndexBean.getData().getList().get(groupPosition).getContentList().get(childPosition).getType()) {
                                        case 2:
                                            intent.setClass(TaskDetailActivity.this, AudioDesignActivity.class);
                                            break;
                                        case 3:
                                            intent.setClass(TaskDetailActivity.this, VideoActivity.class);
                                            break;
                                        default:
                                            return false;
                                    }
                                    // The group's productId is sent as a string columnId, and
                                    // planId carries this task's id. Both are sent alongside the
                                    // chosen item's content id.
                                    intent.putExtra("columnId", "" + taskIndexBean.getData().getList().get(groupPosition).getProductId());
                                    intent.putExtra("planId", taskId);
                                    intent.putExtra("playContentId", taskIndexBean.getData().getList().get(groupPosition).getContentList().get(childPosition).getContentId());
                                    startActivity(intent);
                                    // The click returns false even after a screen has been
                                    // started.
                                    return false;
                                }
                            });
                            // The expand and collapse listeners are empty. All state changes
                            // happen in the group click handler above.
                            rvIndex.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                }
                            });
                            rvIndex.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                                @Override
                                public void onGroupCollapse(int groupPosition) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskIndexListBean> call, Throwable t) {
                T.showShort(TaskDetailActivity.this, "请检查网络设置");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes attempt counts and button state after the user
        // returns from a test or a content screen.
        getTaskDetail();
    }

    @Override
    protected void onDestroy() {
        // The status request is enqueued before super.onDestroy. It is not guarded by a
        // connectivity check, and both of its callbacks are empty, so its result never reaches the
        // screen.
        updateStatus();
        super.onDestroy();
    }

    /**
     * Sends only the stored token to the status endpoint and ignores both success and failure.
     */
    private void updateStatus() {
        RetrofitManager.getInstance().create(Interface.GetTaskIndex.class).getTaskIndexStatus(SpUtils.getInstance(this).getString("token", "")).enqueue(new Callback<TaskIndexListBean>() {
            @Override
            public void onResponse(Call<TaskIndexListBean> call, Response<TaskIndexListBean> response) {
            }

            @Override
            public void onFailure(Call<TaskIndexListBean> call, Throwable t) {

            }
        });
    }
}
