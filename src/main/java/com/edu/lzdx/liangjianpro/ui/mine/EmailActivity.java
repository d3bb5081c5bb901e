/*
 * Edits the user's email address. The current email comes in through the intent extra "email" and
 * is shown in tvEmail. A text watcher switches the commit button's clickability and background as
 * the field changes between empty and non-empty. On commit, a local format check decides whether
 * updateInfo sends the new address to the server. A 200 reply closes the screen with result code
 * 1002 and the entered address under "etEmail".
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.UpdateInfoBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailActivity extends BaseActivity {

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        ButterKnife.bind(this);
        // Reads the extra that the starting screen put under "email".
        String email=getIntent().getStringExtra("email");
        tvEmail.setText(email);
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing one character, for example "a", makes the button clickable with the
                // pressed background. Deleting back to "" makes it unclickable with the plain
                // background. The state before the first edit comes from the layout.
                if(editable.length()!=0){
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.btn_blue_bg_pressed);
                }
                else{
                    btnCommit.setClickable(false);
                    btnCommit.setBackgroundResource(R.drawable.btn_blue_bg);
                }
            }
        });
    }
    @OnClick({R.id.back_iv, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn_commit:
                // Uses Utils.isEmail on the raw text: input that fails the check gets a format
                // toast and sends nothing.
                if(Utils.isEmail(etEmail.getText().toString())){
                    updateInfo();
                }
                else{
                    T.showShort(EmailActivity.this,"邮箱格式不正确");
                }
                break;
        }
    }

    void updateInfo() {
        // Sends the stored token, 0 and the entered email, with every other string argument empty.
        RetrofitManager.getInstance().create(Interface.UpdateUserInfo.class)
                .updateUserInfo(SpUtils.getInstance(this).getString("token", ""), 0,
                        etEmail.getText().toString(), "", "", "", "","","")
                .enqueue(new Callback<UpdateInfoBean>() {
                    @Override
                    public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
                        UpdateInfoBean updateInfoBean = response.body();
                        // A null body is ignored and the screen stays open.
                        if (updateInfoBean != null) {
                            if (updateInfoBean.getCode() == 200) {
                                // The keyboard is hidden before finish so it does not remain over
                                // the returning screen.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
                                // Result code 1002 and the "etEmail" extra carry the new address
                                // back to the screen that started this one.
                                setResult(1002,new Intent().putExtra("etEmail",etEmail.getText().toString()));
                                finish();
                            } else {
                                // For a non-200 code, the server's message is shown and the user
                                // can edit the address and retry.
                                T.showShort(EmailActivity.this, updateInfoBean.getMsg());
                            }
                        }
                    }

                    // A network failure shows nothing and leaves the screen open.
                    @Override
                    public void onFailure(Call<UpdateInfoBean> call, Throwable t) {

                    }
                });
    }
}
