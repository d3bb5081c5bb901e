/*
 * Carries only a response code, read through its single getter.
 */
package com.edu.lzdx.liangjianpro.bean;

public class AddRecordV2Bean {
    private int code;

    public int getCode() {
        return code;
    }
}
