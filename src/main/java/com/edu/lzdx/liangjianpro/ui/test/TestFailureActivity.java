/*
 * Reads a taskId from the starting intent and offers three actions. Back simply closes the screen.
 * The study and test buttons open TaskDetailActivity or TestActivity with the same taskId, then
 * finish this activity so it does not stay on the back stack.
 */
package com.edu.lzdx.liangjianpro.ui.test;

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
import com.edu.lzdx.liangjianpro.base.BaseActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskDetailActivity;

/**
 * 测试不合格
 */

public class TestFailureActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.tv_test)
    TextView tvTest;
    /**
     * Null when the intent has no "taskId" extra; it is passed on unchanged either way.
     */
    String taskId; //学习任务id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_failure);
        ButterKnife.bind(this);
        taskId = getIntent().getStringExtra("taskId");
    }

    @OnClick({R.id.back_iv, R.id.tv_study, R.id.tv_test})
    public void onClick(View view) {
        // A single intent serves both navigation cases; the back case finishes without using it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_study:
                intent.setClass(TestFailureActivity.this, TaskDetailActivity.class);
                intent.putExtra("taskId", taskId);
                startActivity(intent);
                // Finishing right after starting the next screen means Back from there does not
                // return here.
                finish();
                break;
            case R.id.tv_test:
                intent.setClass(TestFailureActivity.this, TestActivity.class);
                intent.putExtra("taskId", taskId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
