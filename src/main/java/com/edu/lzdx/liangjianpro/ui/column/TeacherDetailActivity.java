/*
 * Shows one teacher's profile and product list, and lets the user follow or unfollow that teacher.
 * onCreate binds the views, then initView prepares the progress dialog and the back and tab
 * listeners. initData then reads the teacher id from the launching intent and starts two
 * independent Retrofit requests, one for the profile and one for the product list. The profile
 * callback fills the header and decides which follow action the button sends. followTeacher posts
 * a follow (1) or unfollow (2) request; on success it flips the button state and changes the shown
 * fan count by one.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.BaseActivity;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.FollowBean;
import com.edu.lzdx.liangjianpro.bean.TeacherClassBean;
import com.edu.lzdx.liangjianpro.bean.TeacherDetailBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.teacher_iv)
    CircleImageView teacherIv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.teacher_company_tv)
    TextView teacherCompanyTv;
    @BindView(R.id.teacher_position_tv)
    TextView teacherPositionTv;
    @BindView(R.id.follow_btn)
    Button followBtn;
    @BindView(R.id.fans_num_tv)
    TextView fansNumTv;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.wv_introduction)
    TextView wvIntroduction;
    @BindView(R.id.rl_introduction)
    RelativeLayout rlIntroduction;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.my_scroll_view)
    ScrollView myScrollView;
    /**
     * Created in initView and shown while the profile request or a follow request is in flight.
     * The product list request never shows or hides it.
     */
    CustomProgressDialog mDialog;
    /**
     * Holds the last profile response body, which may be null when the response has no body.
     */
    TeacherDetailBean teacherDetailBean;
    /**
     * Read from the "teacherId" intent extra and sent with all three requests. It is null when the
     * extra is missing.
     */
    String teacherId;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        // Binding must follow setContentView, and initView must follow binding because it uses the
        // bound views.
        ButterKnife.bind(this);
        initView();
        // initData shows mDialog, so it must run after initView has created the dialog.
        initData();
    }

    /**
     * The two requests run in parallel and may finish in either order. Only the profile request
     * dismisses the dialog, in either its onResponse or its onFailure.
     */
    private void initData() {
        mDialog.show();
        teacherId = getIntent().getStringExtra("teacherId");
        getTeacherDetail();
        getClassList();
    }

    /**
     * Loads the profile and sets up the follow button from it.
     */
    private void getTeacherDetail() {
        // The token falls back to an empty string when nothing is stored; userId is sent as a number.
        RetrofitManager.getInstance().create(Interface.GetTeacherDetail.class).getTeacherDetail(
                SpUtils.getInstance(this).getString("token", ""),
                SpUtils.getInstance(this).getInt("userId", 0),
                teacherId
        ).enqueue(new Callback<TeacherDetailBean>() {
            @Override
            public void onResponse(Call<TeacherDetailBean> call, Response<TeacherDetailBean> response) {
                // response.body() is null for unsuccessful HTTP responses. In that case the dialog
                // still closes, but no view changes.
                teacherDetailBean = response.body();
                mDialog.dismiss();
                // Unlike the product list, this response is used without checking its code.
                if (teacherDetailBean != null) {
                    // A collection value of 1 marks the teacher as already followed, so a click
                    // sends type 2 (unfollow). Any other value, or missing data, shows the follow
                    // style and sends type 1.
                    if (teacherDetailBean.getData() != null && teacherDetailBean.getData().getCollection() == 1) {
                        followBtn.setBackgroundResource(R.drawable.follow_btn_pressed_bg);
                        followBtn.setText("已关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(2);
                            }
                        });
                    } else {
                        followBtn.setBackgroundResource(R.drawable.blue_btn_bg);
                        followBtn.setText("+ 关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(1);
                            }
                        });
                    }

                    if (teacherDetailBean.getData() != null) {
                        TeacherDetailBean.DataBean data = teacherDetailBean.getData();
                        Glide.with(TeacherDetailActivity.this).load(data.getIcon())
                                .error(R.mipmap.head_icon_placeholder)
                                .into(teacherIv);
                        teacherNameTv.setText(data.getName());
                        teacherCompanyTv.setText(data.getCompany());
                        teacherPositionTv.setText(data.getTitle());
                        // A fan count of -1 hides the fan row; any other count is shown as text.
                        // For example, fans 15 shows "15".
                        if (data.getFans() != -1) {
                            fansNumTv.setText(data.getFans() + "");
                        } else {
                            llFan.setVisibility(View.GONE);
                        }
                        // This line runs in both branches, so the text always holds the count,
                        // "-1" included, even when the row is hidden.
                        fansNumTv.setText(data.getFans() + "");
                        wvIntroduction.setText(data.getDetail());
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherDetailBean> call, Throwable t) {
                mDialog.dismiss();
                T.showShort(TeacherDetailActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * Loads the teacher's products into rvClass. Nothing happens when the body is null or the code
     * is anything other than 200.
     */
    private void getClassList() {
        RetrofitManager.getInstance().create(Interface.GetTeacherClass.class).getTeacherClass(
                SpUtils.getInstance(this).getString("token", ""),
                teacherId
        ).enqueue(new Callback<TeacherClassBean>() {
            @Override
            public void onResponse(Call<TeacherClassBean> call, Response<TeacherClassBean> response) {
                TeacherClassBean teacherClassBean = response.body();
                if (teacherClassBean != null && 200 == teacherClassBean.getCode()) {
                    TeacherClassAdapter teacherClassAdapter = new TeacherClassAdapter(
                            TeacherDetailActivity.this,
                            teacherClassBean.getData().getList()
                    );
                    rvClass.setHasFixedSize(true);
                    // With nested scrolling off, the list does not take part in nested scrolling
                    // with the page's scroll view.
                    rvClass.setNestedScrollingEnabled(false);
                    FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(TeacherDetailActivity.this);
                    rvClass.setItemAnimator(new DefaultItemAnimator());
                    rvClass.setLayoutManager(fullyLinearLayoutManager);
                    rvClass.setAdapter(teacherClassAdapter);
                    teacherClassAdapter.setOnItemClickListener(new TeacherClassAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            Intent intent = new Intent();

                            // The product type picks the target screen: 2 opens AudioActivity, 3
                            // opens ColumnDetailActivity, and any other type returns without
                            // starting anything.
                            switch (teacherClassBean.getData().getList().get(pos).getType()) {
                                case 2:
                                    intent.setClass(TeacherDetailActivity.this, AudioActivity.class);
                                    break;
                                case 3:
                                    intent.setClass(TeacherDetailActivity.this, ColumnDetailActivity.class);
                                    break;
                                default:
                                    return;
                            }

                            // Both screens get the product id as the "columnId" extra, converted
                            // to a string. For example, product id 42 becomes "42".
                            intent.putExtra("columnId", teacherClassBean.getData().getList().get(pos).getProductId() + "");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TeacherClassBean> call, Throwable t) {
                T.showShort(TeacherDetailActivity.this, "请检查网络设置");
            }
        });
    }

    /**
     * Sends type 1 to follow or type 2 to unfollow, using the same token and userId fallbacks as
     * the profile request.
     */
    private void followTeacher(int type) {
        mDialog.show();
        RetrofitManager.getInstance().create(Interface.Follow.class).follow(
                SpUtils.getInstance(this).getString("token", ""),
                SpUtils.getInstance(this).getInt("userId", 0),
                teacherId,
                type
        ).enqueue(new Callback<FollowBean>() {
            @Override
            public void onResponse(Call<FollowBean> call, Response<FollowBean> response) {
                FollowBean followBean = response.body();
                mDialog.dismiss();
                // When the body is null or the code is not 200, the dialog closes but the button
                // and count stay as they were, so the user can click again.
                if (followBean != null && 200 == followBean.getCode()) {
                    // Each branch replaces the click listener, so the next click sends the
                    // opposite type.
                    if (type == 1) {
                        T.showShort(TeacherDetailActivity.this, "关注成功");
                        followBtn.setBackgroundResource(R.drawable.follow_btn_pressed_bg);
                        followBtn.setText("已关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(2);
                            }
                        });
                        // The new count comes from the displayed text, not from teacherDetailBean:
                        // with "12" shown, a follow sets "13". The text must parse as an int, or
                        // parseInt throws NumberFormatException.
                        fansNumTv.setText((Integer.parseInt(fansNumTv.getText().toString()) + 1) + "");
                    } else {
                        T.showShort(TeacherDetailActivity.this, "取消关注成功");
                        followBtn.setBackgroundResource(R.drawable.blue_btn_bg);
                        followBtn.setText("+ 关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(1);
                            }
                        });
                        // Mirrors the follow branch in the other direction: the shown count is
                        // parsed and lowered by one, so "13" becomes "12".
                        fansNumTv.setText((Integer.parseInt(fansNumTv.getText().toString()) - 1) + "");
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowBean> call, Throwable t) {
                mDialog.dismiss();
                T.showShort(TeacherDetailActivity.this, "请检查网络设置");
            }
        });
    }

    private void initView() {
        // The dialog must exist before initData shows it. Custom_Progress is its style resource.
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tab 0 shows the introduction and hides the product list, and tab 1 does the reverse; any
        // other position changes nothing. No tab is selected here, so the panel visible at first
        // comes from the layout.
        toolbarTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        rlIntroduction.setVisibility(View.VISIBLE);
                        rlClass.setVisibility(View.GONE);
                        break;
                    case 1:
                        rlIntroduction.setVisibility(View.GONE);
                        rlClass.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            // Unselect and reselect need no action, because onTabSelected sets both panels every
            // time it runs.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
