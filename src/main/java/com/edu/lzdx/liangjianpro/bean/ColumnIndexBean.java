/*
 * Models a column index response as a code plus a DataBean with preview limits, a last-content
 * marker and a list of entries. Each entry has its own media fields and may carry a
 * ColumnIndexInfoBean.DataBean with several video links, read and replaced through getVideoInfo
 * and setVideoInfo. The entry setters let callers overwrite url, size, duration, progress and the
 * first flag after the response is built, while contentId, type and title stay read-only.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class ColumnIndexBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int previewNum;
        private int previewTime;
        private int lastContent;
        /**
         * No initializer, so getList returns null until this field is filled; callers that iterate
         * it must check for null first.
         */
        private List<ListBean> list;

        public int getPreviewNum() {
            return previewNum;
        }

        public void setPreviewNum(int previewNum) {
            this.previewNum = previewNum;
        }

        public int getPreviewTime() {
            return previewTime;
        }

        public void setPreviewTime(int previewTime) {
            this.previewTime = previewTime;
        }

        public int getLastContent() {
            return lastContent;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int contentId;
            private int type;
            private String title;
            private String url;
            private long filesize;
            /**
             * duration is an int, so it holds values only up to Integer.MAX_VALUE, whereas
             * ColumnIndexABean.ListBean stores its duration as a long.
             */
            private int duration;
            private int lastRecord;
            /**
             * cumulativeTime is a float with a 24-bit mantissa, so large totals lose precision;
             * for example, 16777217f is stored as 16777216.
             */
            private float cumulativeTime;
            private boolean firstFlag;
            private ColumnIndexInfoBean.DataBean videoInfo;

            public int getContentId() {
                return contentId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public long getFilesize() {
                return filesize;
            }

            public void setFilesize(long filesize) {
                this.filesize = filesize;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getLastRecord() {
                return lastRecord;
            }

            public void setLastRecord(int lastRecord) {
                this.lastRecord = lastRecord;
            }

            public float getCumulativeTime() {
                return cumulativeTime;
            }

            public void setCumulativeTime(float cumulativeTime) {
                this.cumulativeTime = cumulativeTime;
            }

            public boolean isFirstFlag() {
                return firstFlag;
            }

            public void setFirstFlag(boolean firstFlag) {
                this.firstFlag = firstFlag;
            }

            public ColumnIndexInfoBean.DataBean getVideoInfo() {
                return videoInfo;
            }

            public void setVideoInfo(ColumnIndexInfoBean.DataBean videoInfo) {
                this.videoInfo = videoInfo;
            }
        }
    }
}
