/*
 * Carries one message string, fixed at construction and read with getMsg.
 */
package com.edu.lzdx.liangjianpro.event;

public class WXEvent {
    private String msg;

    public WXEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
