/*
 * Wraps a code and a DataBean that holds a single int, num. getData returns null when no data
 * object was filled in.
 */
package com.edu.lzdx.liangjianpro.bean;

public class RoomNumBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int num;

        public int getNum() {
            return num;
        }
    }
}
