/*
 * Carries only an int code, which reads 0 when unset.
 */
package com.edu.lzdx.liangjianpro.bean;

public class LogoutBean {

    private int code;

    public int getCode() {
        return code;
    }
}
