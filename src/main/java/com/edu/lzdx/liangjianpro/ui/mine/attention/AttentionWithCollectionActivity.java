/*
 * Hosts two fragments in a ViewPager behind a pair of radio-button tabs and keeps the tab checks
 * and the visible page in step. onCreate binds the views through ButterKnife before initData fills
 * the fragment list, sets the adapter and listens for page changes. From there, onClick drives the
 * pager from the tabs, and the page listener drives the tabs from swipes. List index 0 is the
 * FollowingActivity fragment and index 1 the CollectionActivity fragment, and every switch on a
 * position relies on that order.
 */
package com.edu.lzdx.liangjianpro.ui.mine.attention;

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
import com.edu.lzdx.liangjianpro.ui.mine.CollectionActivity;
import com.edu.lzdx.liangjianpro.ui.mine.FollowingActivity;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttentionWithCollectionActivity extends BaseActivity {

    FollowingActivity attentionFragment;
    CollectionActivity collectionFragment;
    MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Backing list for the adapter; its order fixes which position each tab maps to.
     */
    private List<Fragment> newsList = new ArrayList<>();

    @BindView(R.id.attention)
    RadioButton attention;

    @BindView(R.id.collection)
    RadioButton collection;

    @BindView(R.id.back_iv)
    ImageView back_iv;

    CustomProgressDialog mDialog;

    @BindView(R.id.my_attention)
    LinearLayout my_attention;

    @BindView(R.id.my_collection)
    LinearLayout my_collection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_with_collection);
        // Must run before initData, since viewPager and the radio buttons are still null until
        // bound.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        newsList.add(new FollowingActivity());
        newsList.add(new CollectionActivity());
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), newsList);
        viewPager.setAdapter(pagerAdapter);//设置viewPager
        // With only two pages, a limit of 2 keeps both fragments alive, so flipping tabs does not
        // tear down and rebuild the other page's views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        attention.setChecked(true);
                        collection.setChecked(false);
                        break;
                    case 1:
                        attention.setChecked(false);
                        collection.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The tab a caller names (0 attention, 1 collection); MyFragment's entry names none.
        viewPager.setCurrentItem(getIntent().getIntExtra("selectedPosition", 0));
    }

    @OnClick({
            R.id.back_iv,
            R.id.attention,
            R.id.collection
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.attention:
                // The checks are set here as well as in onPageSelected because setCurrentItem(0)
                // on a pager already showing page 0 raises no page-selected callback.
                attention.setChecked(true);
                collection.setChecked(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.collection:
                attention.setChecked(false);
                collection.setChecked(true);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
