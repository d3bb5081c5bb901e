/*
 * Carries a chosen AddressBean together with a separate detail string, both set once at
 * construction and read back through getters.
 */
package com.edu.lzdx.liangjianpro.event;

import com.edu.lzdx.liangjianpro.bean.AddressBean;

public class AddressEvent {
    private AddressBean msg;
    private String detailMsg;

    public AddressEvent(AddressBean msg, String detailMsg) {
        this.msg = msg;
        this.detailMsg = detailMsg;
    }

    public AddressBean getMsg() {
        return msg;
    }

    public String getDetailMsg() {
        return detailMsg;
    }
}
