/*
 * Wraps a response with a numeric code and a single DataBean holding one media item's url, long
 * fileSize, long duration and firstFlag. No type here has a setter or constructor, so these values
 * can only be filled by reflection.
 */
package com.edu.lzdx.liangjianpro.bean;

public class ColumnIndexAudioInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private long fileSize;
        private long duration;
        private boolean firstFlag;

        public String getUrl() {
            return url;
        }

        public long getFileSize() {
            return fileSize;
        }

        public long getDuration() {
            return duration;
        }

        public boolean isFirstFlag() {
            return firstFlag;
        }
    }
}
