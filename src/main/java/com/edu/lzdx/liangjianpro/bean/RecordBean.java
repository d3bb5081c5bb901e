/*
 * Wraps a code and a DataBean of two ints, time and percent. No range is enforced, so percent can
 * hold any int, including values above 100 or below 0.
 */
package com.edu.lzdx.liangjianpro.bean;

public class RecordBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int time;
        private int percent;

        public int getTime() {
            return time;
        }

        public int getPercent() {
            return percent;
        }
    }
}
