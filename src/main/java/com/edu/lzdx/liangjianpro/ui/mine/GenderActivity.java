/*
 * A screen for choosing the user's gender. onCreate checks the box that matches the "sex" extra (1
 * or 2). Tapping a row calls changeGender, which updates the boxes at once and sends the new value
 * through UpdateUserInfo. A successful reply returns the label to the caller and closes the
 * screen.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenderActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_male)
    CheckBox cbMale;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;

    @BindView(R.id.cb_female)
    CheckBox cbFemale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        ButterKnife.bind(this);
        // Any value other than 1 or 2, including the default 0 when the extra is missing, leaves
        // both boxes as the layout defines them.
        switch (getIntent().getIntExtra("sex", 0)) {
            case 1:
                cbMale.setChecked(true);
                cbFemale.setChecked(false);
                break;
            case 2:
                cbMale.setChecked(false);
                cbFemale.setChecked(true);
                break;
        }
    }

    /**
     * The back arrow closes the screen. The male row sends 1 and the female row sends 2.
     */
    @OnClick({R.id.back_iv, R.id.rl_male, R.id.rl_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.rl_male:
                changeGender(1);
                break;
            case R.id.rl_female:
                changeGender(2);
                break;
        }
    }

    /**
     * The checkboxes change before the server replies, so they show the new choice even if the
     * request fails. The request sends only the token and sex, with every other field blank.
     */
    void changeGender(final int sex) {
        switch (sex) {
            case 1:
                cbMale.setChecked(true);
                cbFemale.setChecked(false);
                break;
            case 2:
                cbMale.setChecked(false);
                cbFemale.setChecked(true);
                break;
        }
        RetrofitManager.getInstance().create(Interface.UpdateUserInfo.class).updateUserInfo(
                SpUtils.getInstance(this).getString("token", ""),
                sex, "", "", "", "", "", "", ""
        ).enqueue(new Callback<UpdateInfoBean>() {
            @Override
            public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
                UpdateInfoBean updateInfoBean = response.body();
                //非空判断
                if (updateInfoBean != null) {
                    if (updateInfoBean.getCode() == 200) {
                        // The caller gets result code 1001 and a "gender" extra: "男" for sex 1 and
                        // "女" otherwise.
                        setResult(1001, new Intent().putExtra("gender", sex == 1 ? "男" : "女"));
                        finish();
                    } else {
                        // When the code is not 200, the server's message is shown and the screen
                        // stays open.
                        T.showShort(GenderActivity.this, updateInfoBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoBean> call, Throwable t) {

            }
        });
    }
}
