/*
 * Shows exam plans of one kind in a RecyclerView, the kind chosen by an integer type argument.
 * setArguments copies the type out of the bundle. Every onResume enqueues a Retrofit request with
 * the stored token, user id, staff id and that type, then rebuilds the list with a new
 * ExamAdapter. Tapping a row opens TestActivity only for plans whose status is 2.
 */
package com.edu.lzdx.liangjianpro.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.ExamBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamFragment extends Fragment {

    @BindView(R.id.rv_exam)
    RecyclerView rvExam;

    /**
     * Copied from the arguments bundle in setArguments and sent with every request; it stays 0 if
     * arguments were never set.
     */
    int type;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reading it here makes type ready before any lifecycle call; getInt yields 0 when the key
        // is absent, and args must not be null.
        type = args.getInt("type");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView does nothing, and loading happens in onResume instead.
        initView();
    }

    private void initView() {
    }

    private void initData() {
        getExam();
    }

    private void getExam() {
        RetrofitManager.getInstance().create(Interface.GetExamList.class).getExamList(SpUtils.getInstance(getActivity()).getString("token", ""),
                SpUtils.getInstance(getActivity()).getInt("userId", 0),
                SpUtils.getInstance(getActivity()).getString("staffId", ""), type).enqueue(new Callback<ExamBean>() {
            @Override
            public void onResponse(Call<ExamBean> call, Response<ExamBean> response) {
                final ExamBean examBean = response.body();
                // Checking getActivity first skips building the list when the response arrives
                // after the fragment has detached; a null body, a non-200 code or null data leaves
                // the current adapter in place.
                if (getActivity() != null && examBean != null && examBean.getCode() == 200 && examBean.getData() != null) {
                    // getPlan() is handed straight to the adapter, which calls size() on it.
                    ExamAdapter adapter = new ExamAdapter(getActivity(), examBean.getData().getPlan());
                    rvExam.setHasFixedSize(true);
                    rvExam.setNestedScrollingEnabled(false);
                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
                    rvExam.setItemAnimator(new DefaultItemAnimator());
                    rvExam.setLayoutManager(manager);
                    rvExam.setAdapter(adapter);
                    adapter.setOnItemClickListener(new ExamAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Only status 2 opens the test, and taps on other rows do nothing; the
                            // plan id is sent under the key taskId with whatever type getId
                            // returns.
                            if(examBean.getData().getPlan().get(position).getPlanStatus()==2){
                                Intent intent = new Intent(getActivity(), TestActivity.class);
                                intent.putExtra("taskId",examBean.getData().getPlan().get(position).getId());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ExamBean> call, Throwable t) {
                T.showShort(getActivity(), "请检查网络设置");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here means that coming back from TestActivity fetches the list again and
        // replaces the adapter.
        initData();
    }
}
