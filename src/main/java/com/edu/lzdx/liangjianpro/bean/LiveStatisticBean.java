/*
 * Holds a code and a DataBean of live-session figures: anchor name, duration, start and end times
 * and a total view count.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;

/**
 * This class and its DataBean both implement Serializable, so an instance can be written to a Java
 * serialization stream whole. The nested class must stay Serializable, or writing fails.
 */
public class LiveStatisticBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String anchorName;
        private int liveDuration;
        private String liveStartTime;
        private String liveEndTime;
        /**
         * The view total is a String, so it must be parsed before any arithmetic.
         */
        private String liveViewTotalNum;

        public String getAnchorName() {
            return anchorName;
        }

        public int getLiveDuration() {
            return liveDuration;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public String getLiveViewTotalNum() {
            return liveViewTotalNum;
        }
    }
}
