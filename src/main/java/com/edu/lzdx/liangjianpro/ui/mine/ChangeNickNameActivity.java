/*
 * Lets the user edit their nickname, prefilled from the launching intent, and submits the trimmed
 * text through the UpdateUserInfo API. On a reply with code 200 the name is stored in SpUtils,
 * returned as the activity result, and the screen closes. Other codes show the server's message,
 * and a transport failure shows a generic network toast.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.UpdateInfoBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改昵称。当前昵称在 "nickName" 里，成功后以同名 extra 返回（请求码 1004）
 */
public class ChangeNickNameActivity extends BaseActivity {
    EditText etNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        etNickName = findViewById(R.id.et_nick_name);
        etNickName.setText(getIntent().getStringExtra("nickName"));
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // Because the text is trimmed first, a name of only spaces counts as empty and is
            // never sent.
            if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
                T.showShort(this, "昵称不能为空");
            } else {
                updateInfo(etNickName.getText().toString().trim());
            }
        });
    }

    /**
     * The stored token, or "" when none is stored, comes first, then 0. The nickname is the last
     * string argument, and every other string slot is sent empty.
     */
    void updateInfo(final String nickName) {
        RetrofitManager.getInstance().create(Interface.UpdateUserInfo.class)
                .updateUserInfo(SpUtils.getInstance(this).getString("token", ""), 0,
                        "", "", "", "", "", "", nickName)
                .enqueue(new Callback<UpdateInfoBean>() {
                    @Override
                    public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
                        UpdateInfoBean bean = response.body();
                        // When Retrofit gives no parsed body, as for non-2xx responses, nothing is
                        // shown and the screen stays open.
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Saved locally before finishing, so screens that read "nickName"
                                // from SpUtils see the new value even if they ignore the result.
                                SpUtils.getInstance(ChangeNickNameActivity.this).save("nickName", nickName);
                                // Result code 1004 reuses the same "nickName" key that the
                                // launching intent used for the current name.
                                setResult(1004, new Intent().putExtra("nickName", nickName));
                                finish();
                            } else {
                                T.showShort(ChangeNickNameActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateInfoBean> call, Throwable t) {
                        T.showShort(ChangeNickNameActivity.this, "请检查网络设置");
                    }
                });
    }
}
