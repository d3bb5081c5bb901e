/*
 * Settings screen for the app. It shows the cached-data size, the app version, an autoplay switch
 * and the video sharpness, and routes taps on its rows to clearing the cache, the about page, an
 * update check, a sharpness picker, permissions and profile editing. onCreate reads the stored
 * token once into mToken to decide whether the logout row is visible. It also copies
 * MyApplication.appConfig into the switch and the sharpness label. The logout row opens a
 * confirmation dialog that leads to logout(). Only on a code-200 reply does logout() clear the
 * stored login, post EventBus events, pause the floating player and return to MainActivity.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.LogoutBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.FloatWindowService;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.PlayerDesign;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.UpdateManager;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.ListDialog;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.logout)
    TextView logoutTv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.view_sharpness)
    RelativeLayout view_sharpness;
    @BindView(R.id.sw_video)
    SwitchButton sw_video;
    @BindView(R.id.tv_sharpness)
    TextView tv_sharpness;
    @BindView(R.id.rl_permission)
    RelativeLayout rl_permission;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.view_bluetooth)
    LinearLayout view_bluetooth;
    @BindView(R.id.logoutLinear)
    LinearLayout logoutLinear;


    /**
     * Token snapshot taken once in onCreate, where an empty string means not logged in; it is not
     * refreshed afterwards.
     */
    private String mToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before any @BindView field is used, since the fields are assigned here.
        ButterKnife.bind(this);
        mToken = SpUtils.getInstance(this).getString("token", "");
        // With an empty token the whole logout row is hidden, so a logged-out user cannot reach
        // the logout dialog.
        if (!TextUtils.isEmpty(mToken)) {
            logoutLinear.setVisibility(View.VISIBLE);
        } else {
            logoutLinear.setVisibility(View.GONE);
        }
        // The cache label is measured once at startup and not re-measured unless the user clears
        // the cache.
        tvCache.setText(Utils.getDataCache(this));
        // If reading the version name throws, a fixed label is shown instead so the screen still
        // opens.
        try {
            String mVersionName = Utils.getVersionName(this);
            tv_version.setText("Version " + mVersionName);
        } catch (Exception e) {
            tv_version.setText("Version 2.0.1");
        }

        // The switch gets its initial state before the listener is attached, so restoring it here
        // does not write back to preferences.
        if (MyApplication.appConfig.isPlay()) {
            sw_video.setChecked(true);
        } else {
            sw_video.setChecked(false);
        }
        // Captured so the anonymous listener can pass the activity to SpUtils as its Context.
        final SettingActivity activity = this;
        sw_video.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Both the in-memory config and the SP_PLAY preference are updated, so the change
                // holds for this session and the next start.
                MyApplication.appConfig.setPlay(isChecked);
                SpUtils.getInstance(activity).save(SpUtils.SP_PLAY, isChecked);
            }
        });
        tv_sharpness.setText(MyApplication.appConfig.getSharpnessStr());
    }

    /**
     * view_bluetooth is wired to this handler but has no case below, so its taps fall through to
     * default and do nothing.
     */
    @OnClick({R.id.back_iv, R.id.logoutLinear, R.id.rl_cache, R.id.rl_about_us, R.id.rl_update, R.id.view_sharpness, R.id.view_bluetooth, R.id.rl_permission, R.id.rl_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.rl_cache:
                Utils.clearCache(this);
                // After clearing, the label is set to a fixed 0.00M instead of being measured
                // again.
                tvCache.setText("0.00M");
                break;
            case R.id.logoutLinear:
                // Logout needs confirmation. The negative button has an empty handler, so
                // cancelling only dismisses the dialog.
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("退出登录？")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 确认的逻辑
                                MyApplication.mySetting.knowledgeModule = true;
                                MyApplication.mySetting.showVipPaidCourseFlg = false;
                                MyApplication.mySetting.showVipPaidCourseFlg = true;
                                MyApplication.mySetting.showRecommendCourseFlg = true;
                                logout();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_update:
                UpdateManager.getInstance().getVersion(this);
                break;
            case R.id.view_sharpness:
                // ListDialog receives tv_sharpness, and this method does not update the label
                // itself.
                ListDialog listDialog = new ListDialog(this, tv_sharpness, R.style.change_info_dialog);
                listDialog.show();
                break;
            case R.id.rl_permission:
                startActivity(new Intent(this, PermissionSetActivity.class));
                break;
            case R.id.rl_edit:
                // The token is read again from preferences instead of from mToken, so a login made
                // after onCreate counts. With no token the login flow opens and the method returns
                // before the profile screen is started.
                if (TextUtils.isEmpty(SpUtils.getInstance(this).getString("token", ""))) {
                    LoginUtils.getInstance().toLogin(this);
                    return;
                }
                startActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored token, the stored userId (0 if absent) and a constant 1 to the logout
     * endpoint without blocking.
     */
    private void logout() {
        RetrofitManager.getInstance().create(Interface.Logout.class)
                .logout(SpUtils.getInstance(this).getString("token", ""), SpUtils.getInstance(this).getInt("userId", 0), 1)
                .enqueue(new Callback<LogoutBean>() {
                    @Override
                    public void onResponse(Call<LogoutBean> call, Response<LogoutBean> response) {
                        LogoutBean bean = response.body();
                        // An empty body or any code other than 200 ends here with nothing cleared
                        // and the screen left open.
                        if (bean != null && bean.getCode() == 200) {
                            T.showShort(SettingActivity.this, "退出登录成功");
                            // The login data is cleared through the application context, so this
                            // does not depend on this activity staying alive.
                            SpUtils.getInstance(MyApplication.getInstance()).exitLogin();
                            // Five events are posted so that subscribers elsewhere can reset their
                            // logged-in state.
                            EventBus.getDefault().post(new MainEvent("success"));
                            EventBus.getDefault().post(new MainEvent("isExit"));
                            EventBus.getDefault().post(new RefreshEvent("success"));
                            EventBus.getDefault().post(new MyEvent(""));
                            EventBus.getDefault().post(new MyEvent("setDefaultTitle"));
                            new FloatWindowService();
                            // The floating audio player is paused and marked hidden so that
                            // playback does not carry on after logout.
                            PlayerDesign player = FloatWindowService.getPlayer();
                            player.pause();
                            player.setIsShown(false);
                            // MainActivity is started before finish(), so the user lands on the
                            // main screen and not on the page before settings.
                            startActivity(new Intent(SettingActivity.this, MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<LogoutBean> call, Throwable t) {
                        T.showShort(SettingActivity.this, "请检查网络设置");
                    }
                });
    }

}
