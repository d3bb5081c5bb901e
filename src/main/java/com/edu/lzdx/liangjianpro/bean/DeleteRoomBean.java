/*
 * Carries only a response's numeric code, read through a single getter.
 */
package com.edu.lzdx.liangjianpro.bean;

public class DeleteRoomBean {
    private int code;

    public int getCode() {
        return code;
    }
}
