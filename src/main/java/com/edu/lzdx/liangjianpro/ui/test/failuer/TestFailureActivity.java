/*
 * Shows the screen after a failed test and sends the user on from it. onCreate binds the views
 * with ButterKnife and then copies the task, product, paper and feedback-type ids from the
 * launching Intent into fields. Depending on the feedback type, it hides or shows the test-info
 * button. The single onClick handler reads those fields to open the task detail screen, start a
 * new test attempt or open the test info screen, and it finishes this activity in every case.
 */
package com.edu.lzdx.liangjianpro.ui.test.failuer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskDetailActivity;
import com.edu.lzdx.liangjianpro.ui.test.TestActivity;
import com.edu.lzdx.liangjianpro.ui.test.info.LearnTestInfoActivity;

public class TestFailureActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.tv_test)
    TextView tvTest;

    @BindView(R.id.tv_test_info)
    TextView tv_test_info;

    /**
     * Each id falls back to 0 when the Intent lacks that extra.
     */
    int taskId;
    int productId;
    int paperId;
    int feedbackType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_failure);
        ButterKnife.bind(this);
        taskId = getIntent().getIntExtra("taskId", 0);
        productId = getIntent().getIntExtra("productId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        feedbackType = getIntent().getIntExtra("feedbackType", 0);
        // A feedbackType of 2 hides the info button, so the tv_test_info click case cannot be
        // reached from the screen.
        if (feedbackType == 2) {
            tv_test_info.setVisibility(View.GONE);
        } else {
            tv_test_info.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_test, R.id.tv_study, R.id.tv_test_info})
    public void onClick(View v) {

        // The back and info cases never use this Intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_study:
                intent.setClass(this, TaskDetailActivity.class);
                intent.putExtra("taskId", taskId);
                startActivity(intent);
                // Calling finish right after startActivity keeps this screen out of the back
                // stack, so pressing back from the next screen skips it.
                finish();
                break;
            case R.id.tv_test:
                intent.setClass(this, TestActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("productId", productId);
                intent.putExtra("paperId", paperId);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_test_info:
                // Unlike the other cases, the ids go to this screen as strings, built with
                // String.valueOf (0 becomes "0").
                LearnTestInfoActivity.Companion.startAct(this, String.valueOf(taskId), String.valueOf(productId), String.valueOf(paperId), feedbackType);
                finish();
                break;
            default:
                break;
        }
    }
}
