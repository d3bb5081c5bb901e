/*
 * Runs the one-tap carrier login flow and the requests that follow a successful login. toLogin
 * creates the QuickLogin SDK instance once and keeps it in the shared singleton. It prefetches the
 * phone number, then asks for a carrier token and hands that token to toKeyLogin, which calls the
 * backend. On backend success, toKeyLogin saves the login data through SpUtils, starts the
 * company-list, welcome-data and app-config requests, and posts events that refresh other screens.
 * Most failures open LoginActivity instead. toKeyLogin and getWelComeData close the SDK page
 * through the singleton's quickLogin, so toLogin must have run on that singleton first.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.CompanyListBean;
import com.edu.lzdx.liangjianpro.bean.LoginABean;
import com.edu.lzdx.liangjianpro.bean.MySetting;
import com.edu.lzdx.liangjianpro.bean.ResponseJson;
import com.edu.lzdx.liangjianpro.bean.WelcomeABean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.edu.lzdx.liangjianpro.ui.login.QuickLoginUiConfig;
import com.edu.lzdx.liangjianpro.ui.main.WelcomeActivity;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginUtils {

    /**
     * Created on the first getInstance call; every later call returns this same object, which also
     * holds the SDK instance below.
     */
    public static LoginUtils loginUtils = null;
    public QuickLogin quickLogin = null;

    public static LoginUtils getInstance() {
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }

    public void toLogin(Context context) {
        // The SDK instance is built only once and then reused. The UI config is applied again on
        // every call, with the current context.
        if (null == quickLogin) {
            quickLogin = QuickLogin.getInstance(context, "YOUR_QUICKLOGIN_BUSINESS_ID");
        }
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(context));
        // onePass is called only from the prefetch success callback, so a token is requested only
        // after the number has been prefetched.
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                Log.d("=====预取号码", "成功");
                quickLogin.onePass(new QuickLoginTokenListener() {
                    @Override
                    public void onGetTokenSuccess(String accessCode, String token) {
                        Log.d("===onePass", String.format("yd token is:%s accessCode is:%s", accessCode, token));
                        // Reads the device token from preferences; it is "" if none was stored.
                        String deviceToken = SpUtils.getInstance(MyApplication.getInstance()).getString("deviceToken", "");
                        // loginType 1 is the value this one-tap path always sends to the backend.
                        toKeyLogin(accessCode, token, deviceToken, 1, context);
                    }

                    @Override
                    public void onGetTokenError(String accessCode, String token) {
                        Log.d("===onePass", "获取运营商授权码失败:" + token);
                        // FLAG_ACTIVITY_NEW_TASK lets the fallback screen start even when context
                        // is not an Activity.
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancelGetToken() {
                        // When the user cancels, the SDK page closes and no fallback screen is
                        // opened.
                        quickLogin.quitActivity();
                        Log.d("===onePass", "用户取消登录");
                    }
                });
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                Log.d("错误电话", msg);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public void toKeyLogin(String accessCode, String token, String deviceToken, int loginType, Context context) {
        // The request runs asynchronously; both callbacks use the context captured from the
        // caller.
        RetrofitManager.getInstance().create(Interface.ToKeyLogin.class).toKeyLogin(accessCode, token, deviceToken, loginType).enqueue(new Callback<ResponseJson<LoginABean>>() {
            @Override
            public void onResponse(Call<ResponseJson<LoginABean>> call, Response<ResponseJson<LoginABean>> response) {
                ResponseJson<LoginABean> body = response.body();
                // A null body, such as for a non-2xx HTTP reply, falls through with no message, no
                // navigation and no page closing.
                if (body != null) {
                    if (body.getCode() == 200) {
                        // Login data is saved first because the three requests below each read
                        // "token" from SpUtils when they are built.
                        SpUtils.getInstance(MyApplication.getInstance()).onLogin(body.getData());
                        // These three requests run concurrently, so their replies may arrive in
                        // any order; navigation away from the SDK page happens in getWelComeData.
                        getList(context);
                        getWelComeData(context);
                        getAppConfig();
                        EventBus.getDefault().post(new RefreshEvent("success"));
                        SpUtils.getInstance(context).save("IS_FIRST_LOGIN", true);
                        EventBus.getDefault().post(new MyEvent(""));
                        EventBus.getDefault().post(new MainEvent("LOGIN_SUCCESS"));
                    } else {
                        T.showShort(context, body.getMsg());
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        LoginUtils.getInstance().quickLogin.quitActivity();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseJson<LoginABean>> call, Throwable t) {
                Log.d("=======数据失败", "======");
                T.showShort(context, "一键登录失败");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                LoginUtils.getInstance().quickLogin.quitActivity();
            }
        });
    }

    /**
     * 公司列表
     */
    private void getList(Context context) {
        // Stores how many companies the user has under "companySize" and posts a refresh. For
        // example, a list of 3 saves 3, and a null list saves 0.
        RetrofitManager.getInstance().create(Interface.GetCompanyList.class).getCompanyList(SpUtils.getInstance(context).getString("token", "")).enqueue(new Callback<CompanyListBean>() {
            @Override
            public void onResponse(Call<CompanyListBean> call, Response<CompanyListBean> response) {
                CompanyListBean body = response.body();
                if (body != null) {
                    if (200 == body.getCode()) {
                        if (body.getData() != null) {
                            CompanyListBean.DataBean data = body.getData();
                            // A null data object or a non-200 code leaves "companySize" unchanged
                            // and posts no event.
                            if (data != null) {
                                if (data.getList() != null) {
                                    SpUtils.getInstance(context).save("companySize", data.getList().size());

                                    EventBus.getDefault().post(new RefreshEvent("success"));
                                } else {
                                    SpUtils.getInstance(context).save("companySize", 0);
                                    EventBus.getDefault().post(new RefreshEvent("success"));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyListBean> call, Throwable t) {

            }
        });

    }

    /**
     * 获取APP配置
     */
    public void getAppConfig() {
        // Copies five display flags into the shared MyApplication.mySetting object. A non-200
        // reply or a failure keeps the values it held before.
        RetrofitManager.getInstance().create(Interface.GetConfig.class).fetchConfig(SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")).enqueue(new Callback<ResponseJson<MySetting>>() {
            @Override
            public void onResponse(Call<ResponseJson<MySetting>> call, Response<ResponseJson<MySetting>> response) {
                ResponseJson<MySetting> body = response.body();
                if (body != null) {
                    if (200 == body.getCode()) {
                        MyApplication.mySetting.knowledgeModule = body.getData().knowledgeModule;
                        MyApplication.mySetting.showVipPaidCourseFlg = body.getData().showVipPaidCourseFlg;
                        MyApplication.mySetting.showWannaLearnFlg = body.getData().showWannaLearnFlg;
                        MyApplication.mySetting.showSharingRewardsFlg = body.getData().showSharingRewardsFlg;
                        MyApplication.mySetting.showRecommendCourseFlg = body.getData().showRecommendCourseFlg;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseJson<MySetting>> call, Throwable t) {

            }
        });
    }

    /**
     * Opens WelcomeActivity in every outcome except a null body. The "data" extra, the full
     * welcome data, is passed only when there is a record whose plan has not passed and whose end
     * time is over. All other outcomes pass only the "IS_NO_RECORD" marker.
     */
    public void getWelComeData(Context context) {
        RetrofitManager.getInstance().create(Interface.GetWelecomeData.class).getWelcomeData(SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")).enqueue(new Callback<ResponseJson<WelcomeABean>>() {
            @Override
            public void onResponse(Call<ResponseJson<WelcomeABean>> call, Response<ResponseJson<WelcomeABean>> response) {
                ResponseJson<WelcomeABean> body = response.body();
                if (body != null) {
                    if (200 == body.getCode()) {
                        // A missing record or a null planPass counts as "no record".
                        if (body.getData().getRecord() == null || body.getData().getRecord().getPlanPass() == null) {
                            Intent intent = new Intent(context, WelcomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("IS_NO_RECORD", "IS_NO_RECORD");
                            context.startActivity(intent);
                            LoginUtils.getInstance().quickLogin.quitActivity();
                        } else if (!body.getData().getRecord().getPlanPass() && body.getData().getRecord().getEndTime() <= System.currentTimeMillis()) {
                            Intent intent = new Intent(context, WelcomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data", body.getData());
                            context.startActivity(intent);
                            LoginUtils.getInstance().quickLogin.quitActivity();
                        } else {
                            Intent intent = new Intent(context, WelcomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("IS_NO_RECORD", "IS_NO_RECORD");
                            context.startActivity(intent);
                            LoginUtils.getInstance().quickLogin.quitActivity();
                        }

                    } else {
                        Intent intent = new Intent(context, WelcomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("IS_NO_RECORD", "IS_NO_RECORD");
                        context.startActivity(intent);
                        LoginUtils.getInstance().quickLogin.quitActivity();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseJson<WelcomeABean>> call, Throwable t) {
                Intent intent = new Intent(context, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("IS_NO_RECORD", "IS_NO_RECORD");
                context.startActivity(intent);
            }
        });
    }
}
