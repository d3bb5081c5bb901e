/*
 * Shows course categories as tabs over a ViewPager, with one ClassListFragment per category.
 * onCreate binds the views and calls fetch, which requests the category list with the saved token.
 * Both the success path (processData) and the error path (errorData) end in initFragments, which
 * builds the pages from arrayList. MyPagerAdapter reads titles from arrayList and pages from
 * mFragments by the same index, so the two lists must stay the same length and in the same order.
 */
package com.edu.lzdx.liangjianpro.ui.classlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.ClassCategoryListABean;
import com.edu.lzdx.liangjianpro.bean.ClassListSortBean;
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper;
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper;
import com.edu.lzdx.liangjianpro.network.module.CourseAM;
import com.edu.lzdx.liangjianpro.ui.main.SearchActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class ClassListActivity extends BaseActivity {

    @BindView(R.id.stl_view)
    SlidingTabLayout stl_view;
    @BindView(R.id.vp_view)
    ViewPager vp_view;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.searchRel)
    RelativeLayout searchRel;

    /**
     * Tab entries built by processData; index i here names the page at index i in mFragments.
     */
    ArrayList<ClassListSortBean> arrayList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Replaced with a new instance on every initFragments call.
     */
    ClassListActivity.MyPagerAdapter pagerAdapter;
    CourseAM mAM;
    /**
     * Reused as the loop variable in processData; each pass assigns a new object, so every list
     * entry is distinct, and after the loop it points at the last entry.
     */
    ClassListSortBean bean;
    /**
     * The CourseAM is created here, before onCreate, so it is ready when fetch runs.
     */
    public ClassListActivity() {
        mAM = new CourseAM();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.back_iv, R.id.searchRel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Opens SearchActivity with the extra TYPE set to 1.
            case R.id.searchRel:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                break;
        }
    }

    private void initView() {
    }

    private void initData() {
        fetch();
    }

    private void fetch( ) {
        // Reads the stored token; when none is saved the request is made with an empty string.
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        // The result goes through the activity's lifecycle binding, the helper's scheduler setup
        // and the result handler before reaching processData or errorData.
        mAM.fetchClassCategoryList(token)
                .compose(bindToLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.Companion.handleResult())
                .subscribe(list -> processData(list)
                        , throwable -> errorData(throwable));
    }

    /**
     * Passed unchanged to every ClassListFragment.
     */
    private String categorySecondId = "0";

    protected void processData(ArrayList<ClassCategoryListABean> list) {
        // Cleared first, so a null or empty response leaves no tabs instead of leaving the old
        // ones in place.
        arrayList.clear();
        if (list != null && list.size()>0) {

            for (int i = 0; i < list.size(); i++) {
                 bean = new ClassListSortBean();
                 bean.setName(list.get(i).getCategoryName());
                 bean.setId(list.get(i).getCategoryId());
                 // Concatenating with an empty string turns the category type into text for
                 // ClassListSortBean.
                 bean.setType(list.get(i).getCategoryType()+"");
                 arrayList.add(bean);
            }
        }
        initFragments();
    }

    protected void errorData(Throwable throwable) {
        // The error path does not clear arrayList, so the pager is rebuilt from whatever entries
        // are already there; on the first load that list is empty.
        initFragments();
    }

    /**
     * Builds one fragment per entry in arrayList, in the same order, then attaches a fresh adapter
     * and links the tab strip to the pager.
     */
    protected void initFragments( ) {
        mFragments.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            ClassListFragment investorFragment = new ClassListFragment(arrayList.get(i).getType(), arrayList.get(i).getId(),categorySecondId,arrayList.get(i));
            mFragments.add(investorFragment);
        }
        pagerAdapter = new ClassListActivity.MyPagerAdapter(getSupportFragmentManager());
        // The limit equals the page count, so the ViewPager keeps every category page alive
        // instead of recreating pages as the user swipes.
        vp_view.setOffscreenPageLimit(mFragments.size());
        vp_view.setAdapter(pagerAdapter);
        stl_view.setViewPager(vp_view);
        pagerAdapter.notifyDataSetChanged();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter( FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads arrayList by the same position that getItem uses on mFragments, which works
            // only while both lists have the same size.
            return arrayList.get(position).getName();
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
