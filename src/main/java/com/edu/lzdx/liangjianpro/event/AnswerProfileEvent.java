/*
 * Carries one message string, set at construction and read back with getMsg.
 */
package com.edu.lzdx.liangjianpro.event;

public class AnswerProfileEvent {
    private String msg;

    public AnswerProfileEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
