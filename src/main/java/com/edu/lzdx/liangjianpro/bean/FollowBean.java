/*
 * Carries only a response's numeric code, read through a single getter.
 */
package com.edu.lzdx.liangjianpro.bean;

public class FollowBean {
    private int code;

    public int getCode() {
        return code;
    }
}
