/*
 * Carries a message string and an int rankValue, both fixed at construction and read back through
 * getters.
 */
package com.edu.lzdx.liangjianpro.event;

public class ComoanySelectEvent {
    private String msg;
    private int rankValue;

    public ComoanySelectEvent(String msg, int rankValue) {
        this.msg = msg;
        this.rankValue = rankValue;
    }

    public String getMsg() {
        return msg;
    }

    public int getRankValue() {
        return rankValue;
    }
}
