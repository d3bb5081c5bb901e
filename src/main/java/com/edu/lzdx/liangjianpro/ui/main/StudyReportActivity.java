/*
 * Shows the user's study report. onCreate sets up the title, the back arrow and the three
 * TextViews, then getReport sends the saved token to the report endpoint and fills in study
 * minutes, course count and rank when the reply succeeds.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.StudyReportBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学习报告：学习时长、已学课程数和排名
 */
public class StudyReportActivity extends BaseActivity {
    TextView tvStudyTime;
    TextView tvCourseNum;
    TextView tvRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report);
        ((TextView) findViewById(R.id.tv_title)).setText("学习报告");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        tvStudyTime = findViewById(R.id.tv_study_time);
        tvCourseNum = findViewById(R.id.tv_course_num);
        tvRank = findViewById(R.id.tv_rank);
        // This call must come after the findViewById calls, because the callback writes into these
        // TextViews.
        getReport();
    }

    void getReport() {
        // The token is read from SpUtils under "token", with an empty default when none is saved,
        // so a request is sent either way.
        RetrofitManager.getInstance().create(Interface.GetStudyReport.class)
                .getReport(SpUtils.getInstance(this).getString("token", ""))
                .enqueue(new Callback<StudyReportBean>() {
                    @Override
                    public void onResponse(Call<StudyReportBean> call, Response<StudyReportBean> response) {
                        // Retrofit leaves body() null for non-2xx HTTP replies. Those replies are
                        // dropped without any message, and only a parsed body reaches the code
                        // check.
                        StudyReportBean bean = response.body();
                        if (bean != null) {
                            // Success needs both code 200 and non-null data. Any other code, or
                            // code 200 with null data, shows the server's msg as a toast.
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                StudyReportBean.DataBean data = bean.getData();
                                tvStudyTime.setText("学习时长：" + data.getStudyTime() + "分钟");
                                tvCourseNum.setText("已学课程：" + data.getCourseNum() + "门");
                                tvRank.setText("企业排名：第" + data.getRank() + "名");
                            } else {
                                T.showShort(StudyReportActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StudyReportBean> call, Throwable t) {
                        // Retrofit calls this for transport errors and for bodies that fail to
                        // convert. Both cases show the same network hint.
                        T.showShort(StudyReportActivity.this, "请检查网络设置");
                    }
                });
    }
}
