/*
 * Shows an exam summary screen with three counts loaded from the server and a ViewPager of four
 * ExamFragment pages, each given its own "type" argument. The four tab rows and the pager are kept
 * in step by position 0 to 3. A tap on a row checks its radio button and moves the pager, and a
 * swipe checks the matching button through onPageSelected. ButterKnife.bind must run before
 * initView and initData, because both use bound fields. The counts are fetched again on every
 * onResume, so they are refreshed whenever the screen comes back to the foreground.
 */
package com.edu.lzdx.liangjianpro.ui.test;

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
import com.edu.lzdx.liangjianpro.base.BaseActivity;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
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

public class ExamListActivity extends BaseActivity {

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
     * Created in initView with the Custom_Progress style, so it exists once onCreate has finished.
     */
    CustomProgressDialog mDialog;//加载数据

    /**
     * The pages in tab order: a fragment's index in this list is its pager position, and
     * onPageSelected and onClick map that position to a tab.
     */
    private List<Fragment> newsList = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        // Must come before initView and initData, since sortVp and the radio buttons are null
        // until binding fills them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The call order fixes the positions: position 0 gets type 0, position 1 gets type 2,
        // position 2 gets type 4 and position 3 gets type 5.
        addFragment(0);
        addFragment(2);
        addFragment(4);
        addFragment(5);
        // Built only after all four pages have been added, so the adapter starts with the full
        // list.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), newsList);
        sortVp.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive. From position 0, pages 1
        // and 2 stay loaded while page 3 may be released and rebuilt later.
        sortVp.setOffscreenPageLimit(2);
        sortVp.setCurrentItem(0);
        sortVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks exactly one tab: 0 is all, 1 is to-do, 2 is done and 3 is expired. Any
                // other position leaves the tabs as they are.
                switch (position) {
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
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载碎片
     *
     * @param state 传给碎片的 type 参数
     */
    public void addFragment(int state) {
        // The new page's pager position equals the number of fragments already in newsList;
        // ExamFragment reads its "type" from the arguments bundle.
        ExamFragment fragment = new ExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", state);
        fragment.setArguments(bundle);
        newsList.add(fragment);
    }

    private void initView() {
        mDialog = new CustomProgressDialog(this,
                R.style.Custom_Progress);
    }

    @OnClick({R.id.back_iv, R.id.ll_all, R.id.ll_to_do, R.id.ll_done, R.id.ll_expire})
    public void onClick(View view) {
        // Each tab row sets the same check state as onPageSelected and then moves the pager. When
        // the position changes, setCurrentItem also fires onPageSelected, which applies the same
        // state a second time.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_all:
                //加载全部
                rbAll.setChecked(true);
                rbToDo.setChecked(false);
                rbDone.setChecked(false);
                rbExpire.setChecked(false);
                sortVp.setCurrentItem(0);
                break;
            case R.id.ll_to_do:
                //加载待完成
                rbAll.setChecked(false);
                rbToDo.setChecked(true);
                rbDone.setChecked(false);
                rbExpire.setChecked(false);
                sortVp.setCurrentItem(1);
                break;
            case R.id.ll_done:
                //加载已完成
                rbAll.setChecked(false);
                rbToDo.setChecked(false);
                rbDone.setChecked(true);
                rbExpire.setChecked(false);
                sortVp.setCurrentItem(2);
                break;
            case R.id.ll_expire:
                //加载过期
                rbAll.setChecked(false);
                rbToDo.setChecked(false);
                rbDone.setChecked(false);
                rbExpire.setChecked(true);
                sortVp.setCurrentItem(3);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and again whenever the activity resumes, so the three counts are
        // re-requested each time.
        getExam();


    }

    /**
     * 获取个人任务考试数量
     */
    private void getExam() {
        // Uses the stored token, userId and staffId. A token or staffId that was never saved is sent
        // as an empty string; userId is sent as a number.
        RetrofitManager.getInstance().create(
                Interface.GetExamList.class).getExamList(
                SpUtils.getInstance(this).getString("token", ""),
                SpUtils.getInstance(this).getInt("userId", 0),
                SpUtils.getInstance(this).getString("staffId", ""),
                0)
                .enqueue(new Callback<ExamBean>() {
                    // On Android, Retrofit delivers this callback on the main thread, so the
                    // TextViews can be updated here directly.
                    @Override
                    public void onResponse(Call<ExamBean> call, Response<ExamBean> response) {

                        // The body is null for a non-2xx response; in that case nothing changes
                        // and no message is shown.
                        ExamBean bean = response.body(); //获取实体内容
                        //判断返回信息
                        if (bean != null) {
                            // Only code 200 with non-null data updates the counts. Any other code
                            // is ignored, and the old text stays.
                            if (bean.getCode() == 200) {//获取成功
                                if (bean.getData() != null) {     //返回参数如果不为空，获取数据
                                    // Appending "" turns each value into a String, so the String
                                    // overload of setText is used rather than a resource-ID
                                    // lookup. tvExam gets the pass count and tvCredit gets the
                                    // score sum.
                                    tvToExam.setText(bean.getData().getBeforeExamNum() + "");
                                    tvExam.setText(bean.getData().getPassExamNum() + "");
                                    tvCredit.setText(bean.getData().getScoreSum() + "");
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ExamBean> call, Throwable t) {
                        // Reached only when the call itself fails; error status codes go to
                        // onResponse instead. The three counts keep their previous text.
                        T.showShort(ExamListActivity.this, "请检查网络设置");
                    }
                });

    }

}
