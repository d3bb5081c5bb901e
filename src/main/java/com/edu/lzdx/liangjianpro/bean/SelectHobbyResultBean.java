/*
 * Carries only an int code, which defaults to 0 when it is not set.
 */
package com.edu.lzdx.liangjianpro.bean;

public class SelectHobbyResultBean {

    private int code;

    public int getCode() {
        return code;
    }
}
