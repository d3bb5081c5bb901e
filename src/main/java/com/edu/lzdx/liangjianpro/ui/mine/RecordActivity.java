/*
 * Shows a user's study records: a three-page ViewPager of RecordFragment pages for types 1, 2 and
 * 3, switched by year, month and week tabs, above a list of recorded items loaded from the server.
 * onCreate binds the views, sets up the error page and back button, then builds the pager and
 * starts the list request. The pager and the tab radio buttons are kept in step from both sides:
 * swiping checks the matching button, and tapping a tab row checks it and moves the pager. Tapping
 * a listed item opens the audio or video screen for that item's product id.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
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
import com.edu.lzdx.liangjianpro.bean.RecordListBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.sort_vp)
    ViewPager sortVp;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_year)
    RadioButton rbYear;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_year)
    LinearLayout llYear;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    /**
     * Pager pages in tab order, filled by addFragment before the adapter is built: index 0 is the
     * year tab, 1 the month tab and 2 the week tab.
     */
    private List<Fragment> newsList = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    CustomProgressDialog mDialog;


    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Must run before initView, which hands the bound error views to ErrorPageView and sets a
        // listener on backIv.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Types 1, 2 and 3 go to pages 0, 1 and 2, so each tab's fragment fetches its own record
        // type.
        addFragment(1);
        addFragment(2);
        addFragment(3);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), newsList);
        sortVp.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page's fragment alive from any position, so
        // switching tabs does not rebuild a page.
        sortVp.setOffscreenPageLimit(2);
        sortVp.setCurrentItem(0);
        sortVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors onClick: position 0 checks the year button, 1 the month button and 2 the
                // week button, and the other two are unchecked each time.
                switch (position) {
                    case 0:
                        rbYear.setChecked(true);
                        rbMonth.setChecked(false);
                        rbWeek.setChecked(false);
                        break;
                    case 1:
                        rbYear.setChecked(false);
                        rbMonth.setChecked(true);
                        rbWeek.setChecked(false);
                        break;
                    case 2:
                        rbYear.setChecked(false);
                        rbMonth.setChecked(false);
                        rbWeek.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getRecordList();
    }

    private void getRecordList() {

        // Offline, the network error page is shown and no request is made; the retry handler set
        // in initView calls back into this method.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }

        // Token and user id are read from SpUtils and default to an empty string and 0 when unset;
        // the last two arguments are passed as 0 and 20.
        RetrofitManager.getInstance().create(Interface.GetRecordList.class).getRecordList(
                SpUtils.getInstance(this).getString("token", ""),
                SpUtils.getInstance(this).getInt("userId", 0),
                0, 20)
                .enqueue(new Callback<RecordListBean>() {
                    @Override
                    public void onResponse(Call<RecordListBean> call, Response<RecordListBean> response) {
                        final RecordListBean recordListBean = response.body();
                        if (recordListBean != null && recordListBean.getCode() == 200) {
                            // Only a non-empty list builds the adapter; null data, a null list or
                            // an empty list shows the error page, the same as a failed code.
                            if (recordListBean.getData() != null && recordListBean.getData().getList() != null && recordListBean.getData().getList().size() > 0) {
                                final RecordIndexAdapter adapter = new RecordIndexAdapter(RecordActivity.this, recordListBean.getData().getList());
                                rvIndex.setHasFixedSize(true);
                                rvIndex.setNestedScrollingEnabled(false);
                                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(RecordActivity.this);
                                rvIndex.setItemAnimator(new DefaultItemAnimator());
                                rvIndex.setLayoutManager(layoutManager);
                                rvIndex.setAdapter(adapter);
                                // The listener looks the item up again in recordListBean by
                                // position, so it relies on the adapter holding that same list.
                                adapter.setOnItemClickListener(new RecordIndexAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int posotion) {
                                        Intent intent = new Intent();
                                        // Type 2 opens AudioDesignActivity and type 3
                                        // VideoActivity; any other type returns before
                                        // startActivity, so the tap does nothing.
                                        switch (recordListBean.getData().getList().get(posotion).getType()) {
                                            case 2:
                                                intent.setClass(RecordActivity.this, AudioDesignActivity.class);
                                                break;
                                            case 3:
                                                intent.setClass(RecordActivity.this, VideoActivity.class);
                                                break;
                                            default:
                                                return;
                                        }
                                        // The product id is sent as a string by appending "", so
                                        // 42 becomes "42", under the key columnId.
                                        intent.putExtra("columnId", recordListBean.getData().getList().get(posotion).getProductId() + "");
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            }
                        } else {
                            // A null body or a non-200 code shows the error page; the server's
                            // message is passed on only when a body was parsed.
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            if (recordListBean != null)
                                T.showShort(RecordActivity.this, recordListBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<RecordListBean> call, Throwable t) {
                        // Transport failures show a fixed message and the generic error page, not
                        // the network error page used when the device is offline.
                        T.showShort(RecordActivity.this, "请检查网络设置");
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                });
    }

    /**
     * Each fragment gets its type through its arguments, which RecordFragment reads in
     * setArguments; pages are appended, so the order of calls sets the tab order.
     */
    public void addFragment(int type) {
        RecordFragment rankFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        rankFragment.setArguments(bundle);
        newsList.add(rankFragment);
    }

    private void initView() {
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        // The second handler retries getRecordList; the first handler is left empty.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 4, view -> {
        }, view -> {
            getRecordList();
        });
        // ButterKnife.bind has already attached the @OnClick listener to back_iv, so this call
        // replaces it; both end in finish().
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tab taps set the radio buttons directly and then move the pager; when the page actually
     * changes, onPageSelected sets the same checked state again.
     */
    @OnClick({R.id.back_iv, R.id.ll_month, R.id.ll_week, R.id.ll_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_year:
                rbYear.setChecked(true);
                rbMonth.setChecked(false);
                rbWeek.setChecked(false);
                sortVp.setCurrentItem(0);
                break;
            case R.id.ll_month:
                rbYear.setChecked(false);
                rbMonth.setChecked(true);
                rbWeek.setChecked(false);
                sortVp.setCurrentItem(1);
                break;
            case R.id.ll_week:
                rbYear.setChecked(false);
                rbMonth.setChecked(false);
                rbWeek.setChecked(true);
                sortVp.setCurrentItem(2);
                break;
        }
    }
}
