/*
 * Hosts the exam list screen: a header with three counters above a four-page ViewPager. Each page
 * is an ExamFragment filtered by type 0, 2, 4 or 5. Four tab rows and the pager stay in step.
 * Clicking a row checks its radio button and moves the pager, and swiping triggers onPageSelected,
 * which checks the matching button. Every resume reloads the counters from the server with type 0,
 * separately from the fragments' own list requests.
 */
package com.edu.lzdx.liangjianpro.ui.test.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.ExamBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListActivity extends BaseActivity
{
    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.tv_to_exam)
    TextView tvToExam;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.tv_credit)
    TextView tvCredit;

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rb_to_do)
    RadioButton rbToDo;
    @BindView(R.id.ll_to_do)
    LinearLayout llToDo;
    @BindView(R.id.rb_done)
    RadioButton rbDone;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.rb_expire)
    RadioButton rbExpire;
    @BindView(R.id.ll_expire)
    LinearLayout llExpire;
    @BindView(R.id.sort_vp)
    ViewPager sortVp;

    /**
     * Created in initView with the Custom_Progress style.
     */
    CustomProgressDialog mDialog;

    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Pages in display order. addFragment appends to this list, so the call order in initData
     * fixes which filter each page index shows.
     */
    private List<Fragment> newsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        ButterKnife.bind(this);
        // initView runs before initData, and both rely on the views bound by ButterKnife.bind just
        // above.
        initView();
        initData();
    }

    private void initData(){
        // Page 0 gets type 0, page 1 type 2, page 2 type 4 and page 3 type 5. The indices used in
        // onPageSelected and onClick depend on this order.
        addFragment(0);
        addFragment(2);
        addFragment(4);
        addFragment(5);
        // The pager adapter is given the filled list, so all four fragments must be added before
        // this line.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), newsList);
        sortVp.setAdapter(pagerAdapter);
        // ViewPager keeps up to two pages alive on each side of the current one. With four pages,
        // starting on page 0 keeps pages 0 to 2, and page 3 is created only once page 1 or later
        // is shown.
        sortVp.setOffscreenPageLimit(2);//缓存
        sortVp.setCurrentItem(0);
        sortVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                switch (position){
                    case 0:
                        rbAll.setChecked(true);
                        rbToDo.setChecked(false);
                        rbDone.setChecked(false);
                        rbExpire.setChecked(false);
                        break;
                    case 1:
                        rbAll.setChecked(false);
                        rbToDo.setChecked(true);
                        rbDone.setChecked(false);
                        rbExpire.setChecked(false);
                        break;
                    case 2:
                        rbAll.setChecked(false);
                        rbToDo.setChecked(false);
                        rbDone.setChecked(true);
                        rbExpire.setChecked(false);
                        break;
                    case 3:
                        rbAll.setChecked(false);
                        rbToDo.setChecked(false);
                        rbDone.setChecked(false);
                        rbExpire.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    /**
     * Each fragment receives its filter through setArguments, which ExamFragment overrides to read
     * "type" at once.
     */
    public void addFragment(int type){
        ExamFragment fragment = new ExamFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        newsList.add(fragment);
    }

    private void initView(){
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
    }

    @OnClick({R.id.back_iv, R.id.ll_all, R.id.ll_to_do, R.id.ll_done, R.id.ll_expire})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_all:
                rbAll.setChecked(true);
                rbToDo.setChecked(false);
                rbDone.setChecked(false);
                rbExpire.setChecked(false);
                sortVp.setCurrentItem(0);
                break;
            case R.id.ll_to_do:
                rbAll.setChecked(false);
                rbToDo.setChecked(true);
                rbDone.setChecked(false);
                rbExpire.setChecked(false);
                sortVp.setCurrentItem(1);
                break;
            case R.id.ll_done:
                rbAll.setChecked(false);
                rbToDo.setChecked(false);
                rbDone.setChecked(true);
                rbExpire.setChecked(false);
                sortVp.setCurrentItem(2);
                break;
            case R.id.ll_expire:
                rbAll.setChecked(false);
                rbToDo.setChecked(false);
                rbDone.setChecked(false);
                rbExpire.setChecked(true);
                sortVp.setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads the header counters whenever the screen comes back to the foreground.
        getExam();
    }

    private void getExam(){
        // Requests type 0 only for its totals; the plan list in this reply is not used here.
        RetrofitManager.getInstance().create(Interface.GetExamList.class).getExamList(
                SpUtils.getInstance(this).getString("token", ""),
                SpUtils.getInstance(this).getInt("userId", 0),
                SpUtils.getInstance(this).getString("staffId", ""),
                0
        ).enqueue(new Callback<ExamBean>()
        {
            @Override
            public void onResponse(Call<ExamBean> call, Response<ExamBean> response)
            {
                ExamBean examBean = response.body();
                // A null body or a non-200 code leaves the counters unchanged.
                if (examBean != null && examBean.getCode() == 200)
                {
                    if (examBean.getData() != null)
                    {
                        // Appending "" turns each value into a String. A numeric count is then
                        // shown as text instead of going to the setText overload that takes a
                        // resource id.
                        tvToExam.setText(examBean.getData().getBeforeExamNum() + "");
                        tvExam.setText(examBean.getData().getPassExamNum() + "");
                        tvCredit.setText(examBean.getData().getScoreSum() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<ExamBean> call, Throwable t)
            {
                // Failures only show a short toast asking the user to check the network settings.
                T.showShort(ExamListActivity.this, "请检查网络设置");
            }
        });
    }
}
