/*
 * Runs the course-selection screen. It reads the login token from preferences and the course data
 * and order number from the launching Intent, then shows three CourseFragment pages in a
 * ViewPager. Each page gets the same course bean plus its own type, and the three tab rows stay in
 * step with the current page. On confirm it gathers the productId of every selected item across
 * all three fragments, joins them with commas, and posts them with the token and order number
 * through Retrofit. A code of 200 returns to ProfessionalManagerActivity; any other answer shows
 * the server's message.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.CommitCourseResultBean;
import com.edu.lzdx.liangjianpro.bean.SelectAllCourseBean;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity.ProfessionalManagerActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//选课页
public class SelectCourseActivity extends BaseActivity {

    @BindView(R.id.back_ivs)
    ImageView back_iv;//返回
    @BindView(R.id.confirm)
    TextView confirm;//确定
    @BindView(R.id.rb_freedom)
    RadioButton rb_freedom;//自由选修
    @BindView(R.id.rb_optional)
    RadioButton rb_optional;//跨专业选修
    @BindView(R.id.rb_require)
    RadioButton rb_require;//跨专业必修
    @BindView(R.id.ll_freedom)
    LinearLayout ll_freedom;//自由选修
    @BindView(R.id.ll_optional)
    LinearLayout ll_optional;//跨专业选修
    @BindView(R.id.ll_require)
    LinearLayout ll_require;//跨专业必修
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The order in which initUI adds pages fixes their indices: 0 is required, 1 is optional and 2
     * is free. onPageSelected and onClick both rely on this mapping.
     */
    private List<Fragment> mList = new ArrayList<>();//viewpager放的页面
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * These references are kept so that confirm can read each page's list directly, without going
     * through the adapter.
     */
    private CourseFragment fragment1;
    private CourseFragment fragment2;
    private CourseFragment fragment3;
    SelectAllCourseBean selectAllCourseBean;//选课数据
    /**
     * This one list is reused for every confirm and is cleared at the start of each.
     */
    private List<String> selectId = new ArrayList<>();
    CustomProgressDialog customProgressDialog;
    /**
     * Falls back to an empty string when no token is stored, and that empty value is sent as is.
     */
    private String token = "";
    private String orderNum="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        // If the extra is absent this is null, and that null is what every fragment receives in
        // its arguments.
        selectAllCourseBean = (SelectAllCourseBean) getIntent().getSerializableExtra("CourseList");//接收课程数据
        orderNum=getIntent().getStringExtra("OrderNum");//接收订单号
        // Must run after the two extras are read, because each fragment's arguments capture
        // selectAllCourseBean at creation.
        initUI();
    }

    private void initUI() {
        // Types 1, 2 and 3 go to pages 0, 1 and 2 in this call order.
        addFragment(1);
        addFragment2(2);
        addFragment3(3);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mList);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every other page alive from any position, so no
        // fragment is torn down while the user swipes.
        viewPager.setOffscreenPageLimit(2);//左右各缓存2页
        viewPager.setCurrentItem(0);
        customProgressDialog = new CustomProgressDialog(this, R.style.Custom_Progress);//等待弹窗

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the radio buttons so exactly one is checked. Only indices 0
                // to 2 exist, so every page has a case.
                switch (position) {
                    case 0:
                        rb_require.setChecked(true);
                        rb_optional.setChecked(false);
                        rb_freedom.setChecked(false);
                        break;
                    case 1:
                        rb_require.setChecked(false);
                        rb_optional.setChecked(true);
                        rb_freedom.setChecked(false);
                        break;
                    case 2:
                        rb_require.setChecked(false);
                        rb_optional.setChecked(false);
                        rb_freedom.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //提交选择课程
    private void toSubmit(List<String> selectedCourse) {
        RetrofitManager.getInstance();
        Interface.ToCommit toCommit = APIServiceManager.getRetrofit().create(Interface.ToCommit.class);
        // Joins the ids with a trailing comma and then trims it. For example, ["12", "7"] becomes
        // "12,7,", which is trimmed to "12,7".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedCourse.size(); i++) {
            sb.append(selectedCourse.get(i) + ",");
        }
        //去掉末尾的逗号
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // Parameter order is token, order number, then the joined ids.
        Call<CommitCourseResultBean> commitCourseResultBeanCall = toCommit.ToCommit(token, orderNum,sb.toString());
        Log.d("======提交",sb.toString());
        commitCourseResultBeanCall.enqueue(new Callback<CommitCourseResultBean>() {
            @Override
            public void onResponse(Call<CommitCourseResultBean> call, Response<CommitCourseResultBean> response) {
                // Retrofit returns a null body for non-2xx HTTP responses. In that case only the
                // dialog is dismissed and no message appears.
                final CommitCourseResultBean commitCourseResultBean = response.body();
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Success is judged by the code field inside the body, not by the HTTP status
                // alone.
                if (commitCourseResultBean != null && commitCourseResultBean.getCode() == 200) {
                    Intent intent = new Intent(SelectCourseActivity.this, ProfessionalManagerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//结束在此打开页面的所有已打开页面
                    startActivity(intent);
                } else {
                    if (commitCourseResultBean != null) {
                        T.showShort(SelectCourseActivity.this, commitCourseResultBean.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<CommitCourseResultBean> call, Throwable t) {
                // Reached on transport errors or when the response cannot be converted, and always
                // reports a network problem.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                T.showShort(SelectCourseActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * Passes the page type and the shared course bean to the fragment under the keys "type" and
     * "CourseList".
     */
    public void addFragment(int type)//跨专业必修
    {
        fragment1 = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("CourseList", selectAllCourseBean);
        fragment1.setArguments(bundle);
        mList.add(fragment1);
    }

    /**
     * Same as addFragment, but stores the result in fragment2 for the second page.
     */
    public void addFragment2(int type)//跨专业选修
    {
        fragment2 = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("CourseList", selectAllCourseBean);
        fragment2.setArguments(bundle);
        mList.add(fragment2);
    }

    /**
     * Same again, stored in fragment3 for the third page.
     */
    public void addFragment3(int type)//自由选修
    {
        fragment3 = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("CourseList", selectAllCourseBean);
        fragment3.setArguments(bundle);
        mList.add(fragment3);
    }


    /**
     * One handler serves all five clickable views and branches on the view id.
     */
    @OnClick({R.id.back_ivs, R.id.confirm, R.id.ll_freedom, R.id.ll_optional, R.id.ll_require})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ivs://返回
                finish();
                break;
            case R.id.confirm://确定
                // Clearing first stops a second tap on confirm from adding the same ids twice.
                selectId.clear();
                // Ids are gathered page by page (required, optional, free), so that is their order
                // in the submitted string. productId + "" turns each one into a String.
                for (int i = 0; i < fragment1.getList().size(); i++) {
                    if (fragment1.getList().get(i).isSelect()) {
                        selectId.add(fragment1.getList().get(i).getProductId()+"");
                    }
                }
                for (int i = 0; i < fragment2.getList().size(); i++) {
                    if (fragment2.getList().get(i).isSelect()) {
                        selectId.add(fragment2.getList().get(i).getProductId()+"");
                    }
                }
                for (int i = 0; i < fragment3.getList().size(); i++) {
                    if (fragment3.getList().get(i).isSelect()) {
                        selectId.add(fragment3.getList().get(i).getProductId()+"");
                    }
                }
                // enqueue returns at once and the callback runs later on the main thread, so
                // showing the dialog after this call still happens before either callback
                // dismisses it.
                toSubmit(selectId);
                if (customProgressDialog != null) {
                    customProgressDialog.show();
                }

                break;
            case R.id.ll_freedom://自由选修
                rb_require.setChecked(false);
                rb_optional.setChecked(false);
                rb_freedom.setChecked(true);
                // Sets the buttons directly, and also moves the pager. The page change then fires
                // onPageSelected, which applies the same checked state again.
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_optional://跨专业选修
                rb_require.setChecked(false);
                rb_optional.setChecked(true);
                rb_freedom.setChecked(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_require://跨专业必修
                rb_require.setChecked(true);
                rb_optional.setChecked(false);
                rb_freedom.setChecked(false);
                viewPager.setCurrentItem(0);
                break;
        }
    }
}
