/*
 * Carries only a response code, read through one getter.
 */
package com.edu.lzdx.liangjianpro.bean;

public class CollectBean {
    private int code;

    public int getCode() {
        return code;
    }
}
