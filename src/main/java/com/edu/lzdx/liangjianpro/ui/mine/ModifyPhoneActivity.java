/*
 * Changes the account phone number in two steps: request a captcha for the new number, then submit
 * the number and code through UpdateUserInfo. The captcha label also shows the countdown. It is
 * disabled when the request goes out, counts down once the server returns 200, and is enabled
 * again on any failure or when the countdown ends. A successful submit returns the new number as
 * the result and closes the screen. onDestroy cancels the timer.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.CaptchaBean;
import com.edu.lzdx.liangjianpro.bean.UpdateInfoBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更换手机号：新号码收验证码后提交。当前号码在 "phone" 里，成功后新号码以同名 extra 返回（请求码 1003）
 */
public class ModifyPhoneActivity extends BaseActivity {
    EditText etPhone;
    EditText etCode;
    TextView getCaptchaTv;
    /**
     * Runs for 60000 ms with a tick every 1000 ms; it is started only by a successful captcha
     * reply.
     */
    private final CountDownTimer timeCount = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,999 ms left shows as "59".
            getCaptchaTv.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Enabling the label again allows another captcha request once the 60 seconds have
            // passed.
            getCaptchaTv.setEnabled(true);
            getCaptchaTv.setText("重新验证");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
        ((TextView) findViewById(R.id.tv_phone)).setText("当前手机号：" + getIntent().getStringExtra("phone"));
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        getCaptchaTv = findViewById(R.id.get_captcha_tv);
        getCaptchaTv.setOnClickListener(v -> {
            // The raw field text is checked with Utils.isPhoneNum before any request; it is not
            // trimmed.
            if (Utils.isPhoneNum(etPhone.getText().toString())) {
                getCaptcha(etPhone.getText().toString());
            } else {
                T.showShort(this, "请输入正确的手机号");
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // Checked again on commit because the field can be edited after the captcha was sent.
            if (!Utils.isPhoneNum(etPhone.getText().toString())) {
                T.showShort(this, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                T.showShort(this, "请输入验证码");
            } else {
                updateInfo(etPhone.getText().toString(), etCode.getText().toString());
            }
        });
    }

    void getCaptcha(String phone) {
        // Disabled before the request so repeated taps cannot send several; every path that does
        // not start the timer enables it again.
        getCaptchaTv.setEnabled(false);
        // Sends the phone, "86", 1 and the stored "deviceToken", or "" when none is stored.
        RetrofitManager.getInstance().create(Interface.GetCaptcha.class)
                .getCaptcha(phone, "86", 1, SpUtils.getInstance(this).getString("deviceToken", ""))
                .enqueue(new Callback<CaptchaBean>() {
                    @Override
                    public void onResponse(Call<CaptchaBean> call, Response<CaptchaBean> response) {
                        CaptchaBean bean = response.body();
                        if (bean != null && bean.getCode() == 200) {
                            // The countdown starts only on a parsed body with code 200, and the
                            // label stays disabled until onFinish.
                            timeCount.start();
                        } else {
                            // A null body or a non-200 code enables the label at once; the server
                            // message is shown only when a body exists.
                            getCaptchaTv.setEnabled(true);
                            if (bean != null) {
                                T.showShort(ModifyPhoneActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CaptchaBean> call, Throwable t) {
                        getCaptchaTv.setEnabled(true);
                        T.showShort(ModifyPhoneActivity.this, "请检查网络设置");
                    }
                });
    }

    /**
     * Phone and code fill the second and third string slots after the token and 0; all other
     * strings are sent empty.
     */
    void updateInfo(final String phone, String code) {
        RetrofitManager.getInstance().create(Interface.UpdateUserInfo.class)
                .updateUserInfo(SpUtils.getInstance(this).getString("token", ""), 0,
                        "", phone, code, "", "", "", "")
                .enqueue(new Callback<UpdateInfoBean>() {
                    @Override
                    public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
                        UpdateInfoBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Result code 1003 carries the new number under the same "phone"
                                // key used for the current number.
                                setResult(1003, new Intent().putExtra("phone", phone));
                                finish();
                            } else {
                                T.showShort(ModifyPhoneActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateInfoBean> call, Throwable t) {
                        T.showShort(ModifyPhoneActivity.this, "请检查网络设置");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish cannot touch the label after
        // destroy.
        timeCount.cancel();
    }
}
