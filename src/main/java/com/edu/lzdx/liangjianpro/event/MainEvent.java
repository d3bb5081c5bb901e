/*
 * Carries one message string, fixed at construction and read with getMsg.
 */
package com.edu.lzdx.liangjianpro.event;

public class MainEvent {
    private String msg;

    public MainEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
