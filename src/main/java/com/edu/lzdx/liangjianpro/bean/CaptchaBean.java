/*
 * Holds a response code and message, both read-only here.
 */
package com.edu.lzdx.liangjianpro.bean;

public class CaptchaBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
