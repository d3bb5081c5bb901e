/*
 * Carries only a status code; an unfilled instance reads 0.
 */
package com.edu.lzdx.liangjianpro.bean;

public class ZanBean {

    private int code;

    public int getCode() {
        return code;
    }
}
