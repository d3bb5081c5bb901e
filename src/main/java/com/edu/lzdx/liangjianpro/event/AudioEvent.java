/*
 * Carries a message string and a float speed, both fixed at construction.
 */
package com.edu.lzdx.liangjianpro.event;

public class AudioEvent {
    private String msg;
    private float speed;

    public AudioEvent(String msg, float speed) {
        this.msg = msg;
        this.speed = speed;
    }

    public String getMsg() {
        return msg;
    }

    public float getSpeed() {
        return speed;
    }
}
