/*
 * Event carrying one boolean set at construction. There is no setter, so getMsg returns the value
 * passed to the constructor.
 */
package com.edu.lzdx.liangjianpro.event;

public class AddRecordEvent {
    private boolean msg;

    public AddRecordEvent(boolean msg) {
        this.msg = msg;
    }

    public boolean getMsg() {
        return msg;
    }
}
