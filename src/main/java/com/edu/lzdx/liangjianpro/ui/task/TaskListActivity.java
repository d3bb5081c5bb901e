/*
 * Shows four TaskFragment pages in a ViewPager, each created with a "type" argument from 0 to 3,
 * and keeps four radio buttons in step with the visible page. A swipe reports the new page to
 * onPageSelected, which checks the matching button. Tapping one of the four layouts checks its
 * button and moves the pager, and the back image finishes the activity.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_to_do)
    LinearLayout llToDo;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.ll_expire)
    LinearLayout llExpire;
    @BindView(R.id.sort_vp)
    ViewPager sortVp;

    @BindView(R.id.rb_all)
    RadioButton rbAll;

    @BindView(R.id.rb_to_do)
    RadioButton rbToDo;

    @BindView(R.id.rb_done)
    RadioButton rbDone;

    @BindView(R.id.rb_expire)
    RadioButton rbExpire;
    CustomProgressDialog mDialog;

    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the pages in order. Because addFragment appends, a fragment's index here equals both
     * its pager position and its type argument.
     */
    private List<Fragment> newsList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        // Added in order 0 to 3, so each fragment sits at the position that matches its type and
        // the button index used in onPageSelected and onClick.
        addFragment(0);
        addFragment(1);
        addFragment(2);
        addFragment(3);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), newsList);
        sortVp.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive. With four pages, page 3 may
        // be destroyed while page 0 is shown and rebuilt when reached.
        sortVp.setOffscreenPageLimit(2);
        sortVp.setCurrentItem(0);
        sortVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Each case checks exactly one button and clears the other three; positions
                // outside 0 to 3 leave the buttons unchanged.
                switch (i) {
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
            public void onPageScrollStateChanged(int i) {

            }
        });

    }




    /**
     * Builds one fragment whose arguments carry the type and appends it to newsList.
     */
    public void addFragment(int type) {


        TaskFragment fragment=new TaskFragment();

        Bundle bundle=new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        newsList.add(fragment);

    }


    private void initView() {
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);

    }

    /**
     * The radio states are set here before setCurrentItem. When the page actually changes,
     * onPageSelected then sets the same states again.
     */
    @OnClick({R.id.back_iv, R.id.ll_all, R.id.ll_to_do, R.id.ll_done, R.id.ll_expire})
    public void onClick(View v) {
        switch (v.getId()) {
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
}
