/*
 * Carries only the numeric code of a response, with no message or data, read through a single
 * getter.
 */
package com.edu.lzdx.liangjianpro.bean;

public class CommentReplayResultBean {
    private int code;

    public int getCode() {
        return code;
    }
}
