/*
 * Wraps an int code and a DataBean that carries a single count, liveViewNum. getData returns null
 * when no data object was filled in.
 */
package com.edu.lzdx.liangjianpro.bean;

public class PeopleNumBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int liveViewNum;

        public int getLiveViewNum() {
            return liveViewNum;
        }
    }
}
