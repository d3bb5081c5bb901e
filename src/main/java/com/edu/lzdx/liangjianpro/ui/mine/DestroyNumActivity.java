/*
 * Lets the signed-in user cancel their account. On open it shows the stored user name and asks the
 * server for the account's phone-or-account string, which it keeps in mobile. A tap on the cancel
 * text sends the stored token and mobile in a cancellation request. A 200 answer shows a progress
 * dialog for three seconds, then runs logout. A 200 logout answer or a logout network failure both
 * call clearLogin and return to MainActivity. If the cancel tap comes before the personal-info
 * reply, or that reply is not 200, mobile is still the empty string when sent.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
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
import com.edu.lzdx.liangjianpro.bean.LogoutBean;
import com.edu.lzdx.liangjianpro.bean.PersonalInfoBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.FloatWindowService;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.PlayerDesign;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DestroyNumActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.thinkText)
    TextView thinkText;

    @BindView(R.id.detroyText)
    TextView detroyText;

    @BindView(R.id.nameText)
    TextView nameText;

    /**
     * Built in initView before any request can start, so the delayed runnable in destroy_2 always
     * finds a dialog to show and dismiss.
     */
    CustomProgressDialog mDialog;
    /**
     * Starts empty and is replaced only by a 200 reply to getPersonalInfo; destroy_2 reads it at
     * tap time.
     */
    String mobile = "";

    /**
     * Built while the activity is constructed on the main thread, so runnables posted through it
     * run on the main thread and may touch views and the dialog.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_num);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initView writes to the bound nameText.
        initView();
        getPersonalInfo();
    }

    void getPersonalInfo() {
        // Sends the stored token, or an empty string if none is saved. A null body, a non-200 code
        // or a network failure leaves mobile unchanged, and none of them shows a message.
        RetrofitManager.getInstance().create(Interface.GetPersonalInfo.class).getPersonalInfo(
                SpUtils.getInstance(this).getString("token", "")
        ).enqueue(new Callback<PersonalInfoBean>() {
            @Override
            public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                PersonalInfoBean resultBean = response.body();
                if (resultBean != null && resultBean.getCode() == 200) {
                    mobile = resultBean.getData().getTelephoneOrAccount();
                }
            }

            @Override
            public void onFailure(Call<PersonalInfoBean> call, Throwable t) {

            }
        });
    }

    private void initView() {
        String username = SpUtils.getInstance(this).getString("userName", "");
        nameText.setText(username);
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
    }

    /**
     * The back icon and the think-again text both just close the screen; only the cancel text
     * starts a server request.
     */
    @OnClick({R.id.back_iv, R.id.thinkText, R.id.detroyText})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.thinkText:
                finish();
                break;
            case R.id.detroyText:
                destroy_2();
                break;
            default:
                break;
        }
    }

    /**
     * 账号注销
     */
    private void destroy_2() {
        String token = SpUtils.getInstance(this).getString(
                "token", "");
        RetrofitManager.getInstance();
        Call<CommitCourseResultBean> mCall = APIServiceManager.getRetrofit()
                .create(Interface.DestroyNum.class).getDestroy(token, mobile);
        mCall.enqueue(new Callback<CommitCourseResultBean>() {
            @Override
            public void onResponse(Call<CommitCourseResultBean> call, Response<CommitCourseResultBean> response) {
                CommitCourseResultBean destroyNumBean = response.body();
                // A null body or a non-200 code shows nothing, so the user stays on this screen
                // with no message. Only onFailure shows a toast.
                if (destroyNumBean != null && destroyNumBean.getCode() == 200) {
                    mDialog.show();
                    // Holds the progress dialog for 3000 ms before the success toast and the
                    // logout call.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mDialog != null){
                                mDialog.dismiss();
                                T.showShort(DestroyNumActivity.this,"您已成功注销该账号");
                            }
                            // Runs outside the null check, so logout happens even if no dialog
                            // exists.
                            logout();

                        }
                    },3000);

                }
            }

            @Override
            public void onFailure(Call<CommitCourseResultBean> call, Throwable t) {
                T.showShort(DestroyNumActivity.this,
                        "请检查网络设置");
            }
        });

    }

    /**
     * 退出登录
     */
    private void logout() {
        // Sends the stored token, the stored userId (0 if none is saved) and the constant 1.
        RetrofitManager.getInstance().create(Interface.Logout.class).logout(
                SpUtils.getInstance(DestroyNumActivity.this).getString("token", ""),
                SpUtils.getInstance(DestroyNumActivity.this).getInt("userId", 0),1
        ).enqueue(new Callback<LogoutBean>() {
            @Override
            public void onResponse(Call<LogoutBean> call, Response<LogoutBean> response) {
                LogoutBean logoutBean = response.body();
                // A non-200 logout answer does nothing here: local login data stays and the screen
                // stays open.
                if (logoutBean != null && logoutBean.getCode() == 200) {
                    // Login data is cleared first, so the player lookup and navigation that follow
                    // happen after the other screens have been notified.
                    clearLogin();
                    PlayerDesign playerDesign;
                    FloatWindowService pal = new FloatWindowService();
                    // Takes the player from a newly built FloatWindowService, pauses it and marks
                    // it as not shown before leaving this screen.
                    playerDesign = pal.getPlayers();
                    playerDesign.pause();
                    playerDesign.setIsShown(false);
                    // Opens MainActivity and then finishes this activity, so Back does not return
                    // to the cancellation screen.
                    startActivity(new Intent(DestroyNumActivity.this, MainActivity.class));
                    finish();
                }
            }

            // If the logout request fails, local login data is still cleared and the user is
            // returned to the main screen, since the account is already cancelled.
            @Override
            public void onFailure(Call<LogoutBean> call, Throwable t) {
                clearLogin();
                startActivity(new Intent(DestroyNumActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    /** Clears the local login and tells the other screens, after a logout answered or failed. */
    private void clearLogin() {
        // Uses the application context for SpUtils, which does not depend on this activity.
        SpUtils.getInstance(MyApplication.getInstance()).exitLogin();
        // Posts five events to the default EventBus in a fixed order; the string each event
        // carries is what its subscribers react to.
        EventBus.getDefault().post(new MainEvent("success"));
        EventBus.getDefault().post(new MainEvent("isExit"));
        EventBus.getDefault().post(new RefreshEvent("success"));
        EventBus.getDefault().post(new MyEvent(""));
        EventBus.getDefault().post(new MyEvent("setDefaultTitle"));
        // Saved after the events are posted, so it records IS_FIRST_LOGIN as false once login data
        // is gone.
        SpUtils.getInstance(DestroyNumActivity.this).save("IS_FIRST_LOGIN", false);
    }
}
