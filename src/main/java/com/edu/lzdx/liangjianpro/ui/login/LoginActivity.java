/*
 * Runs the login screen, where the user picks either a phone-plus-verification-code form or an
 * account-plus-password form, and the single click handler checks the active form before asking
 * the presenter to fetch. The isPhoneOrUsername flag is set by the two tab handlers and decides
 * which form the login button reads. Results come back through the LoginContract.View callbacks:
 * onCodeView starts the sixty-second TimeCount that throttles code requests, and updateUI handles
 * a successful login. updateUI saves the consent flag, posts events, requests the company list and
 * then calls the presenter's no-argument fetch. The onWelcomePage callbacks both open
 * WelcomeActivity and finish this screen.
 */
package com.edu.lzdx.liangjianpro.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.CompanyListBean;
import com.edu.lzdx.liangjianpro.bean.LoginABean;
import com.edu.lzdx.liangjianpro.bean.WelcomeBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.RefreshEvent;
import com.edu.lzdx.liangjianpro.ui.main.WelcomeActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.privacypolicy.PrivacyPolicyActivity;
import com.edu.lzdx.liangjianpro.utils.RSAUtils;
import com.edu.lzdx.liangjianpro.utils.SoftInputUtil;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页：手机号+验证码登录，或账号+密码登录
 */
public class LoginActivity extends BasePActivity<LoginContract.Presenter<LoginABean>> implements LoginContract.View {

    static final String TAG = "LoginActivity";
    // UI references.
    @BindView(R.id.login_btn)
    Button loginBtn;

    @BindView(R.id.iv_login)
    ImageView imageView;

    @BindView(R.id.phone_edit)
    EditText phoneEdit;

    @BindView(R.id.captcha_edit)
    EditText captchaEdit;

    @BindView(R.id.get_captcha_tv)
    TextView getCaptchaTv;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.line_username)
    View lineUsername;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;

    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;

    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;

    @BindView(R.id.tv_country_code)
    TextView tv_country_code;

    /**
     * Hold the last values read from the phone form; onClickView writes them and loginByPhone
     * reuses them.
     */
    String captcha;
    String phone;
    OptionsPickerView pvOptions;

    /**
     * One timer for the activity, running 60000 ms in 1000 ms ticks; onCodeView restarts it and
     * onDestroy cancels it.
     */
    TimeCount timeCount = new TimeCount(60000, 1000);

    /**
     * Built in initUI, so it is null until then; every use outside the Retrofit callbacks checks
     * for null first.
     */
    CustomProgressDialog mDialog;

    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.privacy_policy)
    TextView privacyPpolicy;
    String username;
    String password;


    public static final String IS_OLD_USER = "IS_OLD_USER";

    /**
     * Starts true, so the phone form is read until the ll_username tab is tapped.
     */
    boolean isPhoneOrUsername = true;//手机登录=true；账号登录=false

    /**
     * Hands the layout resource to BasePActivity rather than calling setContentView here.
     */
    public LoginActivity() {
        super(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachPresenter() {
        // Binding happens before the presenter is created, so the @BindView fields and click
        // handlers generated in LoginActivity_ViewBinding are in place for the rest of setup.
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void initUI() {
        mDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        // updateUI saves IS_FIRST_LOGIN as true after a successful login, so a returning user
        // finds the consent box already ticked; the default false leaves it unticked.
        boolean isFirstLogin = SpUtils.getInstance(this).getBoolean("IS_FIRST_LOGIN", false);
        if (isFirstLogin) {
            checkbox.setChecked(true);
        }
    }

    /**
     * 开始加载数据
     */
    @Override
    protected void initData() {
        // Country codes come back through the presenter, and the picker that uses them is built in
        // onCountryCodeView.
        mPresenter.fetchCountryCode();
    }

    /**
     * 国家区号选择器
     */
    @Override
    public void onCountryCodeView() {
        // options1 is the index of the first-level choice and is used to index
        // getCountryCodeData(), so that list must follow the same order as getCodeData() given to
        // setPicker. For example, options1 = 0 with code 86 sets the label to "+86". The leading
        // "+" is what get_captcha_tv strips off later.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_country_code.setText("+" + mPresenter.getCountryCodeData().get(options1).getCode());
            }
        }).isDialog(false)
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        pvOptions.setPicker(mPresenter.getCodeData());
    }

    /**
     * Handles every clickable view bound in LoginActivity_ViewBinding; the view id selects the
     * branch.
     */
    @OnClick({R.id.get_captcha_tv, R.id.skip_tv,
            R.id.login_btn, R.id.ll_phone, R.id.ll_username, R.id.privacy_policy, R.id.tv_country_code})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Closes the keyboard before checks run, so any message shown is not hidden behind
                // it.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (isPhoneOrUsername) {
                    captcha = captchaEdit.getText().toString();
                    phone = phoneEdit.getText().toString();
                    if (phone.isEmpty() || !Utils.isPhoneNum(phone)) {
                        showToast("请输入正确的手机号");
                    } else if (captcha.length() < 5) {
                        showToast("验证码错误");
                    } else if (!checkbox.isChecked()) {
                        showToast("请同意隐私政策后再进行登录");
                    } else {
                        if (mDialog != null) {
                            mDialog.show();
                        }
                        // The dialog shown just above is dismissed by updateUI after success or by
                        // onDialog(false).
                        mPresenter.fetch4Phone(phone, captcha);
                    }
                } else {
                    username = usernameEdit.getText().toString();
                    // The password is hashed with Utils.getMd5 before it is stored in the field,
                    // so fetch receives the hash and never the typed text.
                    password = Utils.getMd5(passwordEdit.getText().toString());
                    if (username.isEmpty()) {
                        showToast("请输入账号");
                        T.showShort(this, "请输入账号");
                    } else if (password.isEmpty()) {
                        showToast("请输入密码");
                    } else if (!checkbox.isChecked()) {
                        showToast("请同意隐私政策后再进行登录");
                    } else {
                        if (mDialog != null) {
                            mDialog.show();
                        }

                        mPresenter.fetch(username, password);
                    }
                }
                break;
            case R.id.ll_phone:
                // Shows the phone form, colours its tab blue and puts the button into phone mode;
                // the ll_username branch mirrors these six steps.
                rlPhone.setVisibility(View.VISIBLE);
                rlUsername.setVisibility(View.GONE);
                tvPhone.setTextColor(Utils.getColor(this, R.color.blue));
                linePhone.setVisibility(View.VISIBLE);
                tvUsername.setTextColor(Utils.getColor(this, R.color.text_gay_color));
                lineUsername.setVisibility(View.GONE);
                isPhoneOrUsername = true;
                break;
            case R.id.ll_username:
                rlPhone.setVisibility(View.GONE);
                rlUsername.setVisibility(View.VISIBLE);
                tvPhone.setTextColor(Utils.getColor(this, R.color.text_gay_color));
                linePhone.setVisibility(View.GONE);
                tvUsername.setTextColor(Utils.getColor(this, R.color.blue));
                lineUsername.setVisibility(View.VISIBLE);
                isPhoneOrUsername = false;
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.tv_country_code:
                // pvOptions stays null until onCountryCodeView has run, so taps before the country
                // codes arrive do nothing.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.get_captcha_tv:
                phone = phoneEdit.getText().toString();
                if (phone.isEmpty() || !Utils.isPhoneNum(phone)) {
                    showToast("请输入正确的手机号");
                } else {
                    // The button is disabled before the request so repeated taps send one request;
                    // onCodeError enables it again, and onCodeView starts the countdown that keeps
                    // it disabled until onFinish.
                    getCaptchaTv.setEnabled(false);
                    phoneEdit.clearFocus();
                    captchaEdit.requestFocus();
                    try {
                        // The phone number is RSA-encrypted with the public key before sending.
                        // substring(1) drops the first character of the country label, turning
                        // "+86" into "86". Any exception from either call is only printed.
                        String encryptPhone = RSAUtils.encryptByPublicKey(phone);
                        mPresenter.fetchCode(encryptPhone, tv_country_code.getText().toString().substring(1), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.skip_tv:
                // Opens MainActivity without logging in and closes this screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the dialog through onDialog and logs in with the phone and captcha last stored by
     * onClickView.
     */
    private void loginByPhone(View view) {
        onDialog(true);
        mPresenter.fetch4Phone(phone, captcha);
    }

    private void loginByUserName(View view) {
        onDialog(true);
        mPresenter.fetch(username, password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching getCaptchaTv after the activity is
        // gone.
        timeCount.cancel();
    }

    /**
     * Counts down on the code button: the label shows whole seconds left and the button stays
     * disabled until the time runs out.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59500 ms left shows "59".
            getCaptchaTv.setText(millisUntilFinished / 1000 + "");
            getCaptchaTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCaptchaTv.setEnabled(true);
            // Once the countdown ends, the button is usable again with retry text.
            getCaptchaTv.setText("重新验证");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the welcome page with the stored token and userId (defaults "" and 0). A 200 reply
     * whose record has a plan title opens WelcomeActivity with the data and finishes. Any other
     * reply or a failure goes to jumpMain. A null body only dismisses the dialog and leaves this
     * screen open.
     */
    private void getWelcomePage() {
        RetrofitManager.getInstance().create(Interface.GetWelcomePage.class).getWelcomePage(SpUtils.getInstance(LoginActivity.this).
                getString("token", ""), SpUtils.getInstance(this).getInt("userId", 0)).enqueue(new Callback<WelcomeBean>() {
            @Override
            public void onResponse(Call<WelcomeBean> call, Response<WelcomeBean> response) {
                final WelcomeBean bean = response.body();
                mDialog.dismiss();
                if (null != bean) {
                    if (bean.getCode() == 200) {
                        if (bean.getData().getRecord() != null) {
                            if (bean.getData().getRecord().getPlanTitle() != null) {
                                Intent intent = new Intent(LoginActivity.this, WelcomeActivity.class);
                                intent.putExtra("data", bean.getData());
                                startActivity(intent);
                                finish();
                            } else {
                                jumpMain();
                            }
                        } else {
                            jumpMain();
                        }

                    } else {
                        jumpMain();
                    }
                }
            }

            @Override
            public void onFailure(Call<WelcomeBean> call, Throwable t) {
                mDialog.dismiss();
                jumpMain();
            }
        });
    }

    /**
     * Passes the presenter's welcome data under the "data" extra and closes the login screen.
     */
    @Override
    public void onWelcomePageView() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("data", mPresenter.getWelcomePageData());
        startActivity(intent);
        finish();
    }

    @Override
    public void onWelcomePageError() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // The error path still opens WelcomeActivity, with an IS_NO_RECORD marker extra in place
        // of data.
        intent.putExtra("IS_NO_RECORD", "IS_NO_RECORD");
        startActivity(intent);
        finish();
    }

    /**
     * Opens MainActivity, posts MainEvent("login"), hides the keyboard and closes the login
     * screen.
     */
    public void jumpMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        EventBus.getDefault().post(new MainEvent("login"));
        SoftInputUtil.hideSoftInput(this);
        finish();
    }


    @Override
    public void showToast(@NotNull String message) {
        T.showShort(LoginActivity.this, message);
    }

    @Override
    public void onError(@NotNull Throwable message) {
        showToast(message.getLocalizedMessage());
    }

    /**
     * Transformers from RxLifecycle for the presenter's streams: bindToLifecycle ends a stream at
     * the lifecycle event opposite to the one where it started, and the destroy variant ends it at
     * onDestroy.
     */
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

    /**
     * Shows the dialog, or dismisses it only while it is showing; does nothing before initUI has
     * created it.
     */
    @Override
    public void onDialog(boolean show) {
        if (mDialog != null) {
            if (show) {
                mDialog.show();
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onDataNullError(@NotNull Throwable message) {

    }

    @Override
    public void onHttpError(@NotNull Throwable message) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable message) {

    }

    /**
     * 获取验证码
     */
    @Override
    public void onCodeView() {
        // Called once a code has been sent; starts the countdown that keeps the button disabled.
        timeCount.start();
    }

    @Override
    public void onCodeError() {
        // Undoes the disable done in the get_captcha_tv branch so the user can ask again.
        getCaptchaTv.setEnabled(true);
    }

    @Override
    public void updateUI() {
        // Result code 200 reaches a caller that opened this screen with startActivityForResult.
        setResult(200);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        captchaEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);

        // The company list request runs on its own and does not delay the steps below.
        getList();
        showToast("登录成功");
        // Read back by initUI on the next visit, so the consent box is pre-ticked.
        SpUtils.getInstance(this).save("IS_FIRST_LOGIN", true);
        EventBus.getDefault().post(new MyEvent(""));
        EventBus.getDefault().post(new MainEvent("LOGIN_SUCCESS"));
        // The presenter's no-argument fetch is issued last, after the token-dependent company
        // request and the events.
        mPresenter.fetch();

    }

    /**
     * Fetches the company list with the stored token. A 200 reply with non-null data saves
     * companySize as the list size, or 0 when the list is null, and posts RefreshEvent("success").
     * Any other reply, a null body or a failure saves nothing and posts nothing.
     */
    private void getList() {
        RetrofitManager.getInstance().create(Interface.GetCompanyList.class).getCompanyList(SpUtils.getInstance(LoginActivity.this).
                getString("token", "")).enqueue(new Callback<CompanyListBean>() {
            @Override
            public void onResponse(Call<CompanyListBean> call, Response<CompanyListBean> response) {
                CompanyListBean bean = response.body();
                //结果返回
                if (bean != null && 200 == bean.getCode()) {
                    if (bean.getData() != null) {
                        CompanyListBean.DataBean data = bean.getData();
                        //保存到本地
                        if (data != null && data.getList() != null) {
                            SpUtils.getInstance(LoginActivity.this).save("companySize", data.getList().size());
                            EventBus.getDefault().post(new RefreshEvent("success"));
                        } else {
                            SpUtils.getInstance(LoginActivity.this).save("companySize", 0);
                            EventBus.getDefault().post(new RefreshEvent("success"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyListBean> call, Throwable t) {
            }
        });
    }
}
