/*
 * Shows one filtered list of exam plans inside a pager page. The filter value arrives through
 * setArguments before the fragment is attached. Each time the fragment resumes, that value is sent
 * with the user's stored token, user id and staff id. A successful reply builds a fresh
 * ExamAdapter and installs it on the bound RecyclerView. Tapping a row opens TestActivity with the
 * plan id.
 */
package com.edu.lzdx.liangjianpro.ui.test.exam;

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
import com.edu.lzdx.liangjianpro.ui.test.TestActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamFragment extends Fragment
{
    /**
     * Filter sent as the last request parameter; ExamListActivity passes 0, 2, 4 or 5.
     */
    int type;

    @BindView(R.id.rv_exam)
    RecyclerView rvExam;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, container, false);

        // Binds rvExam from the inflated view. getExam writes to rvExam later, so the binding has
        // to happen here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        type = args.getInt("type");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Runs on every resume, so coming back to this page reloads the list from the server.
     */
    private void initData(){
        getExam();
    }

    private void getExam(){
        RetrofitManager.getInstance().create(Interface.GetExamList.class).getExamList(
                SpUtils.getInstance(getActivity()).getString("token", ""),
                SpUtils.getInstance(getActivity()).getInt("userId", 0),
                SpUtils.getInstance(getActivity()).getString("staffId", ""),
                type
        ).enqueue(new Callback<ExamBean>()
        {
            @Override
            public void onResponse(Call<ExamBean> call, Response<ExamBean> response)
            {
                final ExamBean examBean = response.body();
                // A null body or any code other than 200 is dropped without a message.
                if (examBean != null && examBean.getCode() == 200)
                {
                    // getActivity returns null once the fragment has detached, and both the
                    // adapter and the layout manager need it as a context.
                    if (examBean.getData() != null && getActivity() != null)
                    {
                        // Each successful load replaces the previous adapter with a new one.
                        final ExamAdapter adapter = new ExamAdapter(getActivity(),examBean.getData().getPlan());
                        rvExam.setHasFixedSize(true);
                        rvExam.setNestedScrollingEnabled(false);
                        final FullyLinearLayoutManager mgr = new FullyLinearLayoutManager(getActivity());
                        rvExam.setItemAnimator(new DefaultItemAnimator());
                        rvExam.setLayoutManager(mgr);
                        rvExam.setAdapter(adapter);
                        // The click handler reads the status and id from the same response list
                        // the adapter displays, so the positions line up.
                        adapter.setOnItemClickListener(new ExamAdapter.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(View view, int position)
                            {
                                // only plans with status 2 open the test
                                if(examBean.getData().getPlan().get(position).getPlanStatus() == 2) {
                                    Intent intent = new Intent(getActivity(), TestActivity.class);
                                    // TestActivity receives the plan's id under the "taskId"
                                    // extra.
                                    intent.putExtra("taskId", examBean.getData().getPlan().get(position).getId());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ExamBean> call, Throwable t)
            {
                // Any transport failure only shows a short toast asking the user to check the
                // network settings.
                T.showShort(getActivity(), "请检查网络设置");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        initData();
    }

    private void initView(){
    }
}
