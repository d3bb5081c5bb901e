/*
 * Shows one category of a qualification's courses in a list, with a study-hours line for that
 * category. The host passes a qualification bean, a category type (1 required, 2 elective, 3
 * self-study, per the code's comments) and an order number through setArguments. On each resume
 * the fragment requests up to 20 courses, refills the shared productList the adapter reads, and
 * reports the category's learned hours back to the host through MyTextListener. Tapping a row
 * opens the audio or video screen for that course with the same order number. The host activity
 * must implement MyTextListener.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.bean.ToStudyCourseBean;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter.StudyFragmentAdapter;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyFragment extends Fragment {


    /**
     * Qualification whose id is sent with every course request, so it must be in the arguments
     * before onResume runs.
     */
    private ProfessionalManagerListBean.DataBean.QualicationInfoBean mBean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textStudyNum)
    TextView textStudyNum;
    StudyFragmentAdapter studyFragmentAdapter;
    private int type;
    private String token = "";
    private String orderNum = "";
    /**
     * The adapter is given this same list instance in initUI, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<ToStudyCourseBean.DataBean.ProductListBean> productList = new ArrayList<>();
    /**
     * Hours learned in this category, as last computed from a response; stays 0.0 until the first
     * successful reply.
     */
    private double studyNum = 0.0;//累计学时
    /**
     * The host activity, cast in onAttach; it receives studyNum after each successful load.
     */
    private MyTextListener textListener;//用于刷新总学时

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.to_study_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }


    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        studyFragmentAdapter = new StudyFragmentAdapter(getContext(), productList, listener);
        recyclerView.setAdapter(studyFragmentAdapter);
    }

    /**
     * Arguments are read as soon as they are set, so type, order number and token are ready before
     * the view exists; the token comes from shared preferences and falls back to empty.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mBean = (ProfessionalManagerListBean.DataBean.QualicationInfoBean) args.getSerializable("StudyFragment");
        type = args.getInt("type");
        orderNum = args.getString("OrderNum");
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if the host does not implement MyTextListener.
        textListener = (MyTextListener) context;
        super.onAttach(context);
    }

    /**
     * Reloads on every resume, so returning from a course screen refreshes the list and hours; a
     * type other than 1 to 3 sends no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (type) {
            case 1:
                getIntelligenceManager(1);//必修
                break;
            case 2:
                getIntelligenceManager(2);//选修
                break;
            case 3:
                getIntelligenceManager(3);//自修
                break;
        }
    }

    /**
     * 去学习界面
     *
     * @param studyType:1，必修，2，选修，3，自修
     */
    private void getIntelligenceManager(int studyType) {
        // Always asks for page 0 with size 20, so at most the first 20 courses are shown.
        RetrofitManager.getInstance();
        Interface.ToStudyCourseList toStudyCourseList = APIServiceManager.getRetrofit().create(Interface.ToStudyCourseList.class);
        toStudyCourseList.toStudyCourseList(token, orderNum, mBean.getId(), studyType, 0, 20).enqueue(new Callback<ToStudyCourseBean>() {
            @Override
            public void onResponse(Call<ToStudyCourseBean> call, Response<ToStudyCourseBean> response) {
                ToStudyCourseBean bean = response.body();
                // The list is emptied and the adapter notified before the code check, so a null or
                // non-200 body leaves the list blank and studyNum unchanged.
                productList.clear();
                studyFragmentAdapter.notifyDataSetChanged();
                if (bean != null && bean.getCode() == 200) {

                    if (bean.getData().getProductList() != null) {
                        productList.addAll(bean.getData().getProductList());
                    }
                    // Each period is divided by 900, truncated, then halved further down: a study
                    // period of 2700 gives 3, shown as 1.5; 1000 gives 1, shown as 0.5.
                    BigDecimal bigDecimalStudyTime = new BigDecimal(bean.getData().getClass_study_period() / 900.0).setScale(0, BigDecimal.ROUND_DOWN);
                    BigDecimal bigDecimalTotalTime = new BigDecimal(bean.getData().getClass_total_period() / 900.0).setScale(0, BigDecimal.ROUND_DOWN);
                    if (bean.getData().getClass_study_period() == 0) {
                        // A zero study period prints a plain 0; a total that truncates to 0
                        // (anything under 900) is shown as 0.5 instead of 0.
                        textStudyNum.setText("学时要求：已学0/" + ((bigDecimalTotalTime.doubleValue() / 2) == 0 ? 0.5 : bigDecimalTotalTime.doubleValue() / 2) + "学时");
                        studyNum = 0;
                    } else {
                        textStudyNum.setText("学时要求：已学" + bigDecimalStudyTime.doubleValue() / 2 + "/" + ((bigDecimalTotalTime.doubleValue() / 2) == 0 ? 0.5 : bigDecimalTotalTime.doubleValue() / 2) + "学时");

                        studyNum = bigDecimalStudyTime.doubleValue() / 2;
                    }

                    // Reports after every successful load, including each resume, so the host
                    // receives this category's hours again each time.
                    textListener.getText(studyNum);
                    studyFragmentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ToStudyCourseBean> call, Throwable t) {
                // On failure the previous list and hours are left as they were, and only a toast
                // asking to check the network is shown.
                T.showShort(getContext(), "请检查网络设置");
            }
        });
    }

    /**
     * Implemented by the host; textNum is this category's learned hours.
     */
    public interface MyTextListener {
        void getText(double textNum);
    }

    /**
     * Despite its name, only returns the last computed hours without changing them.
     */
    public double setStudyNum() {
        return studyNum;
    }

    /**
     * Row click handler: product type 2 opens AudioDesignActivity, type 3 opens VideoActivity, and
     * any other type does nothing.
     */
    StudyFragmentAdapter.OnClickListener listener = new StudyFragmentAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {

            Intent intent = new Intent();
            switch (productList.get(position).getType()) {
                case 2:
                    intent.setClass(getActivity(), AudioDesignActivity.class);
                    break;
                case 3:
                    intent.setClass(getActivity(), VideoActivity.class);
                    break;
                default:
                    return;
            }
            // The product id is passed as a string extra named columnId, together with the order
            // number and a flag marking the launch as coming from this screen.
            intent.putExtra("columnId", productList.get(position).getProductId() + "");
            intent.putExtra("OrderNum", orderNum);
            intent.putExtra("IsFromProfessionalManager", true);
            startActivity(intent);
        }
    };
}
