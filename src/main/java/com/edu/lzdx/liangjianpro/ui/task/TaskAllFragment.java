/*
 * Shows the most recent task assigned to the user whose token and ids are stored, plus a list of
 * all their tasks. Once the host activity exists, two independent Retrofit requests are enqueued.
 * One fills the recent-task card with a cover image, status label, title, assignment time and
 * circular progress, and the other builds the task RecyclerView. Both callbacks write to the
 * ButterKnife-bound fields, so onCreateView must have bound them first. A tap on the card opens an
 * audio or column screen chosen by plan type, and a tap on a list row opens TaskDetailActivity
 * with that row's plan id.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.LastTaskBean;
import com.edu.lzdx.liangjianpro.bean.TaskBean;
import com.edu.lzdx.liangjianpro.ui.column.AudioActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnDetailActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.CirclePgBar;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 所有任务视图
 */

public class TaskAllFragment extends Fragment {

    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Drawn with the plan's percent, and switched to its done look with a special background when
     * the plan status is 4.
     */
    @BindView(R.id.progress_bar)
    CirclePgBar progressBar;

    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    @BindView(R.id.iv_task)
    RoundedImageView ivTask;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_task, container, false);
        // Fills every @BindView field from the inflated layout; the request callbacks below write
        // to these fields, so they must be bound before initData runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the host activity exists, so getActivity() is non-null when the requests read
        // stored values; the two requests are enqueued back to back and their callbacks can arrive
        // in either order.
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData(){
        getLastTask();
        getTaskList();
    }

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Card for the recent task: hidden when the response has no plan title, otherwise filled in
     * and made clickable.
     */
    @BindView(R.id.rl_last_task)
    LinearLayout rlLastTask;
    private void getLastTask() {
        // Token and user id both default to an empty string when nothing is stored, and the
        // request is still sent with those empty values.
        RetrofitManager.getInstance().create(Interface.GetLastTask.class).getLastTask(SpUtils.getInstance(getActivity()).getString("token", ""),
                SpUtils.getInstance(getActivity()).getString("userId", "")).enqueue(new Callback<LastTaskBean>() {
            @Override
            public void onResponse(Call<LastTaskBean> call, Response<LastTaskBean> response) {
                final LastTaskBean bean = response.body();
                // The response can arrive after the fragment has left its activity; returning here
                // keeps Glide and the click intents from getting a null context.
                if (getActivity() == null) {
                    return;
                }
                // A null body or any code other than 200 leaves the card exactly as the layout
                // inflated it.
                if (bean != null && bean.getCode() == 200) {
                    // A null plan title is taken as "no recent task", which hides the whole card
                    // in the else branch.
                    if (bean.getData().getPlan().getPlanTitle() != null) {                     //是否有最近任务
                        String planStatus = "";
                        // Status values outside 2 to 5 leave the label empty, so the subtitle then
                        // starts with the separator; only status 4 also changes the progress bar's
                        // state and background.
                        switch (bean.getData().getPlan().getPlanStatus()) {
                            case 2:
                                planStatus = "继续学习";
                                break;
                            case 3:
                                planStatus = "待考试";
                                break;
                            case 4:
                                planStatus = "已考试";
                                progressBar.setDone();
                                progressBar.setBackgroundResource(R.mipmap.task_done_bg);
                                break;
                            case 5:
                                planStatus = "已过期";
                                break;
                        }
                        Glide.with(getActivity()).load(bean.getData().getPlan().getProductFaceImg())
                                .asBitmap()
                                .placeholder(R.mipmap.column_bg_placeholder)
                                .error(R.mipmap.column_bg_placeholder)
                                .into(ivTask);
                        // For example, status 3 with plan title Safety gives 待考试·Safety.
                        tvSubtitle.setText(planStatus + "·" + bean.getData().getPlan().getPlanTitle());
                        tvTitle.setText(bean.getData().getPlan().getContentTitle());
                        // bean is final, so every tap on the card reads the same response that
                        // filled it.
                        rlLastTask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // Only plan types 2 and 3 navigate; any other type returns before
                                // startActivity, so the tap does nothing.
                                switch (bean.getData().getPlan().getType()) {
                                    case 2:          //音频
                                        intent.setClass(getActivity(), AudioActivity.class);
                                        break;
                                    case 3:
                                        intent.setClass(getActivity(), ColumnDetailActivity.class);
                                        break;
                                    default:
                                        return;
                                }
                                // Appending an empty string sends the product id as a String
                                // extra, e.g. 42 becomes "42", under the key columnId for both
                                // target screens.
                                intent.putExtra("columnId", bean.getData().getPlan().getProductId() + "");
                                startActivity(intent);
                            }
                        });
                        // Integer division by 1000 drops the last three digits before the value is
                        // passed on as a string, e.g. 1234567890123 becomes "1234567890".
                        tvTime.setText("指派于" + Utils.changeDateFormat(bean.getData().getPlan().getStartTime() / 1000 + "", "yyyy/MM/dd"));
                        progressBar.setProgress(bean.getData().getPlan().getPercent());
                    } else {
                        rlLastTask.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<LastTaskBean> call, Throwable t) {
                // A failed call leaves the card in its inflated state and only reports the network
                // problem.
                T.showShort(getActivity(), "请检查网络设置");
            }
        });
    }


    private void getTaskList() {
        // Sends the stored token, user id and staff id as strings, each empty when absent,
        // followed by three fixed integers.
        RetrofitManager.getInstance().create(Interface.GetTaskList.class).getTaskList(SpUtils.getInstance(getActivity()).getString("token", ""),
                SpUtils.getInstance(getActivity()).getString("userId", ""),
                SpUtils.getInstance(getActivity()).getString("staffId", ""), 0, 50, 0).enqueue(new Callback<TaskBean>() {
            @Override
            public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {
                final TaskBean taskBean = response.body();
                // The list is built only for a 200 code with a non-null list; otherwise the
                // RecyclerView is left without an adapter.
                if (taskBean != null && taskBean.getCode() == 200 && taskBean.getData().getList() != null) {
                    TaskAdapter adapter = new TaskAdapter(getActivity(), taskBean.getData().getList());
                    // A fixed size lets RecyclerView skip re-measuring itself on item changes, and
                    // disabling nested scrolling stops it passing scroll events to an enclosing
                    // scrolling parent.
                    rvTask.setHasFixedSize(true);
                    rvTask.setNestedScrollingEnabled(false);
                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
                    rvTask.setItemAnimator(new DefaultItemAnimator());
                    rvTask.setLayoutManager(manager);
                    rvTask.setAdapter(adapter);
                    adapter.setOnItemClickListener(new TaskAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                            // position indexes the same list the adapter was built from, and the
                            // plan id is sent as a String under the key taskId.
                            intent.putExtra("taskId",taskBean.getData().getList().get(position).getPlanId()+"");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TaskBean> call, Throwable t) {
                T.showShort(getActivity(), "请检查网络设置");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
