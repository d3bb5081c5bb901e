/*
 * A change-password form with old, new and confirm fields. Three text watchers keep one flag per
 * field and enable btn_commit only while all three fields are non-empty. On submit, every entry
 * must be 6 to 16 characters long and the new and confirm entries must match. Only then are the
 * MD5 hashes of all three sent through UpdateUserInfo, and a code of 200 closes the screen.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_same_password)
    EditText etSamePassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * The flags belong to the old, new and confirm fields in that order. Each one is true while
     * its field has at least one character.
     */
    boolean bool1 = false, bool2 = false, bool3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this field's flag changes. The button state is still worked out from all
                // three flags, so clearing any one field disables the button again.
                if (s.length() != 0) {
                    bool1 = true;
                } else {
                    bool1 = false;
                }
                if (bool1 && bool2 && bool3) {
                    // When all three fields have text, the button becomes clickable and gets the
                    // btn_blue_bg_pressed background. Otherwise it gets btn_blue_bg.
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.btn_blue_bg_pressed);
                } else {
                    btnCommit.setClickable(false);
                    btnCommit.setBackgroundResource(R.drawable.btn_blue_bg);
                }

            }
        });

        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the old-password watcher, applied to the new-password flag.
                if (s.length() != 0) {
                    bool2 = true;
                } else {
                    bool2 = false;
                }
                if (bool1 && bool2 && bool3) {
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.btn_blue_bg_pressed);
                } else {
                    btnCommit.setClickable(false);
                    btnCommit.setBackgroundResource(R.drawable.btn_blue_bg);
                }
            }
        });
        etSamePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule again, applied to the confirm-password flag.
                if (s.length() != 0) {
                    bool3 = true;
                } else {
                    bool3 = false;
                }
                if (bool1 && bool2 && bool3) {
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.btn_blue_bg_pressed);
                } else {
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

                // The length is checked first and then the match. For example, "abc" shows the
                // 6~16 toast, and "abcdef" with "abcdeg" shows the mismatch toast. Only matching
                // entries of valid length reach updateInfo.
                if (checkLength(etOldPassword.getText().toString()) && checkLength(etNewPassword.getText().toString()) && checkLength(etSamePassword.getText().toString())) {
                    if (etNewPassword.getText().toString().equals(etSamePassword.getText().toString()))
                        updateInfo();
                    else
                        T.showShort(this, "密码输入不一致");
                } else
                    T.showShort(this, "请输入6~16位的密码");
                break;
        }
    }

    void updateInfo() {
        // Sex is sent as 0 with the profile fields blank. The old, new and confirm passwords go in
        // their own slots as Utils.getMd5 hashes, so the plain text is never sent.
        RetrofitManager.getInstance().create(Interface.UpdateUserInfo.class).updateUserInfo(
                SpUtils.getInstance(this).getString("token", ""),
                0, "", "", "",
                Utils.getMd5(etOldPassword.getText().toString()),
                Utils.getMd5(etNewPassword.getText().toString()),
                Utils.getMd5(etSamePassword.getText().toString()), ""
        ).enqueue(new Callback<UpdateInfoBean>() {
            @Override
            public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
                UpdateInfoBean updateInfoBean = response.body();
                //非空判断
                if (updateInfoBean != null) {
                    if (updateInfoBean.getCode() == 200) {
                        T.showShort(ModifyPasswordActivity.this, "修改成功");
                        finish();
                    } else {
                        // When the code is not 200, the server's message is shown and the form
                        // stays open so the user can edit it.
                        T.showShort(ModifyPasswordActivity.this, updateInfoBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Both bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
     */
    boolean checkLength(String text) {
        return text.length() >= 6 && text.length() <= 16;
    }
}
