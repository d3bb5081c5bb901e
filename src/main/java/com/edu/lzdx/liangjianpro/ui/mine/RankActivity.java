/*
 * Shows ranking lists on three swipeable pages (week, month, all) and lets the user pick a ranking
 * kind and a company from two spinners. onCreate binds the views and reads the MY_RANK extra. It
 * then builds the title spinner, the progress dialog and the pages, and finally requests the
 * user's company list. A selection in either spinner is posted as a ComoanySelectEvent on the
 * default EventBus, carrying orgId and a ranking kind; each spinner's listener updates the field
 * the other one reads. The radio buttons and the ViewPager are kept in step both ways: tapping a
 * row moves the pager, and swiping checks the matching button.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.MyComopanyListBean;
import com.edu.lzdx.liangjianpro.event.ComoanySelectEvent;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.sort_vp)
    ViewPager sortVp;
    MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.myCompany)
    RelativeLayout myCompany;
    CustomProgressDialog mDialog;
    @BindView(R.id.companyText)
    TextView companyText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.spinner_title)
    Spinner spinnerTitle;
    /**
     * Pages in ViewPager order. Indexes 0, 1 and 2 hold the fragments built with types 1, 2 and 3.
     */
    private List<Fragment> newsList = new ArrayList<>();
    /**
     * Backing data for the company spinner. Index 0 is a local placeholder with id 0 and the
     * server's entries follow, so each position matches the spinner label at the same index.
     */
    private List<MyComopanyListBean.DataBean> companyList = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Value of the launching Intent's extra, or null if the extra is absent. A non-empty value
     * hides the company selector, and the value is forwarded to every page.
     */
    private String MY_RANK = "";
    /**
     * Ranking kind chosen last in the title spinner: 0 for the first entry, 1 otherwise. Company
     * selections send it along.
     */
    private int nowType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this);
        // Read before initData because addFragment copies it into each page's arguments.
        MY_RANK = getIntent().getStringExtra("MY_RANK");
        // TextUtils.isEmpty treats null and an empty string alike, so the company row stays
        // visible in both cases.
        if(!TextUtils.isEmpty(MY_RANK)){
            myCompany.setVisibility(View.GONE);
        }
        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        // A fixed two-entry list, so the selected position is only ever 0 or 1.
        final List<String> mTitle = new ArrayList<>();
        mTitle.add("学时排行榜");
        mTitle.add("学分排行榜");
        titleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mTitle);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTitle.setAdapter(titleAdapter);
        spinnerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The event carries the current orgId, which is 0 until a company is picked, and
                // the kind derived from the new position. nowType is updated only after the post.
                EventBus.getDefault().post(new ComoanySelectEvent(orgId+"",position == 0?0:1));
                nowType = position == 0?0:1;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initData() {
        // Types 1, 2 and 3 become pages 0, 1 and 2, which match the week, month and all buttons in
        // onPageSelected and onClick.
        addFragment(1);
        addFragment(2);
        addFragment(3);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), newsList);
        sortVp.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all three fragments alive whichever page is shown.
        sortVp.setOffscreenPageLimit(2);
        sortVp.setCurrentItem(0);
        sortVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the radio buttons so exactly one of them is checked. With
                // three pages, positions outside 0 to 2 do not arrive.
                switch (position) {
                    case 0:
                        rbWeek.setChecked(true);
                        rbMonth.setChecked(false);
                        rbAll.setChecked(false);
                        break;
                    case 1:
                        rbWeek.setChecked(false);
                        rbMonth.setChecked(true);
                        rbAll.setChecked(false);
                        break;
                    case 2:
                        rbWeek.setChecked(false);
                        rbMonth.setChecked(false);
                        rbAll.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called last, after the pages exist. The company spinner is filled later, when the
        // request returns.
        getCompanyData();
    }

    //添加Fragment
    public void addFragment(int type) {
        RankFragment otherNewsFragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Every page starts with orgId 0. Company changes made here are posted as events and do
        // not change these arguments.
        bundle.putInt("orgId", 0);
        bundle.putString("MY_RANK", MY_RANK);
        otherNewsFragment.setArguments(bundle);
        newsList.add(otherNewsFragment);
    }

    private void initView() {
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
    }

    @OnClick({R.id.back_iv, R.id.ll_week, R.id.ll_month, R.id.ll_all, R.id.myCompany})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_week: {
                rbWeek.setChecked(true);
                rbMonth.setChecked(false);
                rbAll.setChecked(false);
                // The button states are set before the pager moves. onPageSelected then sets the
                // same states again, with the same result.
                sortVp.setCurrentItem(0);
            }
            break;
            case R.id.ll_month: {
                rbWeek.setChecked(false);
                rbMonth.setChecked(true);
                rbAll.setChecked(false);
                sortVp.setCurrentItem(1);
            }
            break;
            case R.id.ll_all: {
                rbWeek.setChecked(false);
                rbMonth.setChecked(false);
                rbAll.setChecked(true);
                sortVp.setCurrentItem(2);
            }
            break;
        }
    }

    /**
     * Company id from the latest company spinner selection. It is 0 both at the start and for the
     * placeholder entry.
     */
    private int orgId;
    private ArrayAdapter<String> adapter;
    private ArrayAdapter<String> titleAdapter;
    private void getCompanyData(){
        // Limit the spinner's dropdown height via its private popup; ignored if unavailable
        try {
            Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ListPopupWindow window = (ListPopupWindow) field.get(spinner);
            window.setHeight(400);
        } catch (Exception e) {
        }

        // Sends the stored token, or an empty string if none is stored. The reply is handled in
        // the callback, and the lists are filled only when the body is present and its code is
        // 200.
        RetrofitManager.getInstance().create(Interface.GetMyCompanyList.class)
                .GetMyCompanyList(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))
                .enqueue(new Callback<MyComopanyListBean>() {
                    @Override
                    public void onResponse(Call<MyComopanyListBean> call, Response<MyComopanyListBean> response) {
                        MyComopanyListBean myComopanyListBean = response.body();
                        if(myComopanyListBean != null && myComopanyListBean.getCode() == 200){
                            // Puts the placeholder first so that companyList and mlist have the
                            // same length and order.
                            MyComopanyListBean.DataBean dataBean = new MyComopanyListBean.DataBean();
                            dataBean.setDepartmentName("我的企业");
                            dataBean.setId(0);
                            // companyList is appended to and never cleared, so it stays aligned
                            // with mlist only while getCompanyData runs once per activity.
                            companyList.add(dataBean);
                            companyList.addAll(myComopanyListBean.getData());
                            final List<String> mlist = new ArrayList<>();
                            mlist.add("我的企业");
                            for (int i = 0; i < myComopanyListBean.getData().size(); i++) {
                                mlist.add(myComopanyListBean.getData().get(i).getDepartmentName());
                            }
                            adapter = new ArrayAdapter<>(RankActivity.this, android.R.layout.simple_spinner_item, mlist);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The position indexes companyList and mlist alike because
                                    // both lists start with the placeholder.
                                    orgId = companyList.get(position).getId();
                                    EventBus.getDefault().post(new ComoanySelectEvent(companyList.get(position).getId()+"",nowType));
                                    // Labels longer than four characters are cut. For example, a
                                    // six-character name shows its first four characters plus
                                    // "...", while a name of four or fewer characters shows
                                    // unchanged.
                                    if(mlist.get(position).length() > 4){
                                        companyText.setText(mlist.get(position).substring(0,4) + "...");
                                    }else{
                                        companyText.setText(mlist.get(position));
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<MyComopanyListBean> call, Throwable t) {

                    }
                });
    }

}
