/*
 * Shows one teacher's profile and course list and lets the user follow or unfollow that teacher.
 * onCreate reads teacherId from the intent, initUI wires the error page and click listeners, then
 * initData checks the network and sends two independent requests: one fills the header, follow
 * button and fan count, the other fills the course list or shows the error page. The follow
 * button's listener is replaced after each detail or follow response, so a click always sends the
 * action opposite to the shown state. The share button uses the id returned by the detail request,
 * falling back to the intent's teacherId until that arrives.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.FollowBean;
import com.edu.lzdx.liangjianpro.bean.TeacherClassBean;
import com.edu.lzdx.liangjianpro.bean.TeacherDetailBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.ShareUril;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 老师
 */
public class NTeacherDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in onCreate by the intent extra, which is null if the caller did not supply one;
     * that value goes into every request.
     */
    String teacherId = "";
    /**
     * Filled only by a successful detail response; stays empty when that request fails.
     */
    String shareId = "";
    TeacherDetailBean teacherDetailBean;
    /**
     * Created in initUI and shown only while a follow request is in flight.
     */
    CustomProgressDialog mDialog;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_class_num)
    TextView tv_class_num;
    @BindView(R.id.fans_num_tv)
    TextView fansNumTv;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.tv_message_info)
    ExpandableTextView tv_message_info;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;

    //加载失败相关布局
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

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_teacher_detail);
        ButterKnife.bind(this);
        teacherId = getIntent().getStringExtra("teacherId");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // initUI runs first so the error page and its retry callback exist before initData can
        // show the network-error page.
        initUI();
        initData();
    }

    private void initUI() {
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        // The second callback re-runs initData, so a retry sends both the detail and class-list
        // requests again.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, v -> {
        }, v -> {
            initData();
        });

        // Pull-to-refresh is turned off, so reloading happens only through the error page's retry.
        srl_view.setEnableRefresh(false);
        // Placeholder manager; getClassList swaps in FullyLinearLayoutManager once the list
        // arrives.
        rv_view.setLayoutManager(new LinearLayoutManager(this));

        iv_back.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initData() {
        // When offline, neither request is sent and the network-error page stays until a retry.
        if (!NetWorkUtils.isConnected(this)) {
            //网络异常
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        // The two calls run independently and may finish in either order; only getClassList
        // touches the error page.
        getTeacherDetail();
        getClassList();
    }

    private void getTeacherDetail() {
        Interface.GetTeacherDetail getTeacherDetail = RetrofitManager.getInstance().create(Interface.GetTeacherDetail.class);
        // A logged-out user still sends the request, with an empty token and userId 0.
        Call<TeacherDetailBean> getTeacher = getTeacherDetail.getTeacherDetail(SpUtils.getInstance(this).getString("token", ""), SpUtils.getInstance(this).getInt("userId", 0), teacherId);
        getTeacher.enqueue(new Callback<TeacherDetailBean>() {
            @Override
            public void onResponse(Call<TeacherDetailBean> call, Response<TeacherDetailBean> response) {
                // A null body (for example a non-2xx response) leaves the header untouched and
                // shows no message.
                teacherDetailBean = response.body();
                if (teacherDetailBean != null && teacherDetailBean.getData() != null) {
                    shareId = teacherDetailBean.getData().getTeacherId();
                    tv_class_num.setText(String.valueOf(teacherDetailBean.getData().getCourseNum()));
                    // Only collection 1 counts as followed; any other value shows the follow
                    // label, and the click sends 2 to unfollow or 1 to follow.
                    if (teacherDetailBean.getData().getCollection() == 1) {
                        followBtn.setText("已关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(2);
                            }
                        });
                    } else {
                        followBtn.setText("加关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(1);
                            }
                        });
                    }
                    if (teacherDetailBean.getData() != null) {
                        TeacherDetailBean.DataBean data = teacherDetailBean.getData();
                        tv_title.setText(data.getName());
                        tv_message_info.setText(data.getDetail(), TextView.BufferType.NORMAL);
                        GlideManager.getInstance().glideLoad(NTeacherDetailActivity.this, data.getIcon(), R.mipmap.column_bg_placeholder, iv_head);
                        // A fan count of -1 hides both the number and its label.
                        if (data.getFans() != -1) {
                            fansNumTv.setText("" + data.getFans());
                        } else {
                            fansNumTv.setVisibility(View.GONE);
                            fans.setVisibility(View.GONE);
                        }
                        fansNumTv.setText("" + data.getFans());
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherDetailBean> call, Throwable t) {
                // A failed detail request only shows a toast; the header keeps its layout defaults
                // and no error page appears.
                T.showShort(NTeacherDetailActivity.this, "请检查网络设置");
            }
        });
    }

    private void getClassList() {
        Interface.GetTeacherClass getTeacherClass = RetrofitManager.getInstance().create(Interface.GetTeacherClass.class);
        Call<TeacherClassBean> classCall = getTeacherClass.getTeacherClass(SpUtils.getInstance(this).getString("token", ""), teacherId);
        classCall.enqueue(new Callback<TeacherClassBean>() {
            @Override
            public void onResponse(Call<TeacherClassBean> call, Response<TeacherClassBean> response) {
                TeacherClassBean teacherClassBean = response.body();
                if (teacherClassBean != null) {
                    // The list is shown only for code 200 with data and a non-empty list; an empty
                    // list shows the error page plus a toast.
                    if (200 == teacherClassBean.getCode() && teacherClassBean.getData() != null) {
                        if (teacherClassBean.getData().getList() != null && teacherClassBean.getData().getList().size() > 0) {
                            // Hides the error page left by an earlier failed attempt.
                            ErrorPageView.closeErrorUI(ic_error);
                            TeacherClassAdapter adapter = new TeacherClassAdapter(NTeacherDetailActivity.this, teacherClassBean.getData().getList());
                            rv_view.setHasFixedSize(true);
                            rv_view.setNestedScrollingEnabled(false);
                            // Disabling nested scrolling and using FullyLinearLayoutManager
                            // replaces the placeholder set in initUI.
                            FullyLinearLayoutManager fullyGridLayoutManager = new FullyLinearLayoutManager(NTeacherDetailActivity.this);
                            rv_view.setItemAnimator(new DefaultItemAnimator());
                            rv_view.setLayoutManager(fullyGridLayoutManager);
                            rv_view.setAdapter(adapter);
                            adapter.setOnItemClickListener(new TeacherClassAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    Intent intent = new Intent();
                                    // Type 2 opens the audio screen and type 3 the video screen;
                                    // any other type returns without starting anything. For
                                    // example, an item of type 3 with productId 57 starts
                                    // VideoActivity with columnId "57".
                                    switch (teacherClassBean.getData().getList().get(position).getType()) {
                                        case 2:
                                            intent.setClass(NTeacherDetailActivity.this, AudioDesignActivity.class);
                                            break;
                                        case 3:
                                            intent.setClass(NTeacherDetailActivity.this, VideoActivity.class);
                                            break;
                                        default:
                                            return;
                                    }
                                    intent.putExtra("columnId", "" + teacherClassBean.getData().getList().get(position).getProductId());
                                    startActivity(intent);
                                }
                            });


                        } else {
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            T.showShort(NTeacherDetailActivity.this, "暂无课程信息");
                        }
                    } else {
                        // Code 202 means the login has expired: the user is sent to login and the
                        // error page is skipped. Every other non-200 code shows the error page.
                        if (teacherClassBean.getCode() == 202) {
                            T.showShort(NTeacherDetailActivity.this, "登录失效，请重新登录");
                            LoginUtils.getInstance().toLogin(NTeacherDetailActivity.this);
                            return;
                        }
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }

                } else {
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            }

            @Override
            public void onFailure(Call<TeacherClassBean> call, Throwable t) {
                //加载异常
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });
    }

    /**
     * isFollow 1 follows and 2 unfollows. An empty token sends the user to login without showing
     * the dialog or sending a request.
     */
    private void followTeacher(int isFollow) {
        String token = SpUtils.getInstance(NTeacherDetailActivity.this).getString("token", "");
        if ("".equals(token)) {
            LoginUtils.getInstance().toLogin(this);
            return;
        }
        mDialog.show();
        Interface.Follow followCall = RetrofitManager.getInstance().create(Interface.Follow.class);
        Call<FollowBean> collection = followCall.follow(token,
                SpUtils.getInstance(this).getInt("userId", 0), teacherId, isFollow);
        collection.enqueue(new Callback<FollowBean>() {
            @Override
            public void onResponse(Call<FollowBean> call, Response<FollowBean> response) {
                FollowBean followBean = response.body();
                // The dialog closes on any response, success or not; a non-200 code changes
                // nothing and shows no message.
                mDialog.dismiss();
                if (followBean != null && 200 == followBean.getCode()) {
                    // On success the label and listener flip, and the fan count shown is adjusted
                    // locally from its current text, e.g. "12" becomes "13" after a follow and
                    // "11" after an unfollow, without refetching.
                    if (isFollow == 1) {
                        T.showShort(NTeacherDetailActivity.this, "关注成功");
                        followBtn.setText("已关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(2);
                            }
                        });
                        fansNumTv.setText("" + (Integer.parseInt(fansNumTv.getText().toString()) + 1));
                    } else {
                        T.showShort(NTeacherDetailActivity.this, "取消关注成功");
                        followBtn.setText("加关注");
                        followBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followTeacher(1);
                            }
                        });
                        fansNumTv.setText("" + (Integer.parseInt(fansNumTv.getText().toString()) - 1));
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowBean> call, Throwable t) {
                // A failed follow request only closes the dialog, so the button keeps its old
                // state.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Passes the isFromWelcomeActivity flag from the launching intent, false when
                // absent, to the helper.
                StartMainActivityUtil.start(this,
                        getIntent().getBooleanExtra("isFromWelcomeActivity", false));
                break;
            case R.id.iv_right:
                // Before the detail response arrives, shareId is still empty, so the intent's
                // teacherId is shared instead.
                if (shareId != null && !"".equals(shareId)) {
                    ShareUril.onShareUM(mDialog, this, "4", shareId, "0", false, false);
                } else {
                    ShareUril.onShareUM(mDialog, this, "4", teacherId, "0", false, false);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key runs the default back handling and then the same helper as the
        // on-screen back icon.
        super.onBackPressed();
        StartMainActivityUtil.start(this,
                getIntent().getBooleanExtra("isFromWelcomeActivity", false));
    }
}
