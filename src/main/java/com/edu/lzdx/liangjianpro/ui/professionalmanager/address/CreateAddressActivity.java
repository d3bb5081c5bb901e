/*
 * Edits a contact address. The fields are filled from an optional AddressBean extra, and save
 * validates the input, builds a new AddressBean and posts it as an AddressEvent on the default
 * EventBus together with the "DetailMsg" text. No activity result is set, so the address reaches
 * only EventBus subscribers.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.AddressBean;
import com.edu.lzdx.liangjianpro.event.AddressEvent;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写联系地址。已有地址在 "AddressBean"、"DetailMsg" 里带入；保存后以 AddressEvent 交回订单页
 */
public class CreateAddressActivity extends BaseActivity {
    EditText etName, etPhone, etProvince, etAddress, etHouseNumber;
    /**
     * Never shown or edited; it is only carried from the intent into the posted event.
     */
    private String detailMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        ((TextView) findViewById(R.id.tv_title)).setText("联系地址");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etProvince = findViewById(R.id.et_province);
        etAddress = findViewById(R.id.et_address);
        etHouseNumber = findViewById(R.id.et_house_number);
        // Stays null when the extra is absent, and then all fields start empty.
        AddressBean bean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        detailMsg = getIntent().getStringExtra("DetailMsg");
        if (bean != null) {
            etName.setText(bean.getReciverName());
            etPhone.setText(bean.getReciverPhone());
            etProvince.setText(bean.getReciverProvince());
            etAddress.setText(bean.getReciverAddress());
            etHouseNumber.setText(bean.getHouseNumber());
        }
        findViewById(R.id.btn_commit).setOnClickListener(v -> save());
    }

    private void save() {
        // Name, province and address are required and house number is optional. isEmpty tests only
        // length, so a field holding spaces passes.
        if (TextUtils.isEmpty(etName.getText()) || TextUtils.isEmpty(etProvince.getText())
                || TextUtils.isEmpty(etAddress.getText())) {
            T.showShort(this, "请填写完整的联系地址");
            return;
        }
        // The phone is checked only after the required fields, so a missing name is reported
        // before a bad number.
        if (!Utils.isPhoneNum(etPhone.getText().toString())) {
            T.showShort(this, "请输入正确的手机号");
            return;
        }
        // A new bean is built rather than editing the one passed in, so the caller's object is
        // left unchanged.
        AddressBean bean = new AddressBean();
        bean.setReciverName(etName.getText().toString());
        bean.setReciverPhone(etPhone.getText().toString());
        bean.setReciverProvince(etProvince.getText().toString());
        bean.setReciverAddress(etAddress.getText().toString());
        bean.setHouseNumber(etHouseNumber.getText().toString());
        // A null DetailMsg becomes "", so the event never carries null there.
        EventBus.getDefault().post(new AddressEvent(bean, detailMsg == null ? "" : detailMsg));
        finish();
    }
}
