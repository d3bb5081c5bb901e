/*
 * Wraps a response with a numeric code, a msg string and a DataBean holding a double score and an
 * int num. Every value is read-only from outside these classes.
 */
package com.edu.lzdx.liangjianpro.bean;

public class CommentSubmitBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double score;
        private int num;

        public double getScore() {
            return score;
        }

        public int getNum() {
            return num;
        }
    }
}
