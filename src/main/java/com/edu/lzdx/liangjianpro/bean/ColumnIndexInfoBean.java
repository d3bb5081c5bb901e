/*
 * Wraps one video item's details in a code plus DataBean response, and ColumnIndexBean entries use
 * it as their videoInfo. The DataBean pairs a base url and fileSize with three more url and size
 * pairs named shd, hd and sd, plus shdMp4Url and snapshotUrl. Every field is read-only through
 * getters.
 */
package com.edu.lzdx.liangjianpro.bean;

public class ColumnIndexInfoBean {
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
        private int duration;
        private boolean firstFlag;
        private String shdUrl;
        private String hdUrl;
        private String sdUrl;
        /**
         * Each size field goes with the url of the same prefix: shdSize with shdUrl, hdSize with
         * hdUrl and sdSize with sdUrl.
         */
        private long shdSize;
        private long hdSize;
        private long sdSize;
        private String shdMp4Url;
        private String snapshotUrl;

        public String getUrl() {
            return url;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getDuration() {
            return duration;
        }

        public boolean isFirstFlag() {
            return firstFlag;
        }

        public String getShdUrl() {
            return shdUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public String getSdUrl() {
            return sdUrl;
        }

        public long getShdSize() {
            return shdSize;
        }

        public long getHdSize() {
            return hdSize;
        }

        public long getSdSize() {
            return sdSize;
        }

        public String getShdMp4Url() {
            return shdMp4Url;
        }

        public String getSnapshotUrl() {
            return snapshotUrl;
        }
    }
}
