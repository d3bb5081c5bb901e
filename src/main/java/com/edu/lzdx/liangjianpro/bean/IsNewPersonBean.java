/*
 * Holds an int code and a boolean flag, both read-only through getters.
 */
package com.edu.lzdx.liangjianpro.bean;

public class IsNewPersonBean {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
