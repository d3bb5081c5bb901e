/*
 * Carries only a status code; no data comes back with it.
 */
package com.edu.lzdx.liangjianpro.bean;

public class VipCouponExhcanggeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
