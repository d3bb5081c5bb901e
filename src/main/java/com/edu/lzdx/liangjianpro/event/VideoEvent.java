/*
 * Carries one boolean flag, fixed at construction and read with getMsg.
 */
package com.edu.lzdx.liangjianpro.event;

public class VideoEvent {
    private boolean msg;

    public VideoEvent(boolean msg) {
        this.msg = msg;
    }

    public boolean getMsg() {
        return msg;
    }
}
