/*
 * Holds one mutable check flag that starts false.
 */
package com.edu.lzdx.liangjianpro.bean;

public class CheckBean {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
