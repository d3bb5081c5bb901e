/*
 * Holds a flat, mutable model of a column's content index: preview limits, a last-content marker,
 * a size, two read-only status fields and a list of entries. Unlike most of the other column types
 * here, it has no code or data envelope, so every value sits directly on the object. Each ListBean
 * entry carries its own media fields and can have a ColumnIndexAudioInfoBean.DataBean attached
 * after construction through setVideoInfo.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;
import java.util.ArrayList;

public class ColumnIndexABean {
    private int previewNum;
    private int previewTime;
    private int lastContent;
    private int size;
    /**
     * completeFlag and buy have getters but no setters, so outside this class they keep their
     * defaults of 0 and false unless a value is written by reflection.
     */
    private int completeFlag;
    private boolean buy;
    /**
     * Starts as an empty ArrayList, so getList never returns null unless setList is given null.
     * setList stores the given reference as is and does not copy its elements.
     */
    private List<ListBean> list = new ArrayList<>();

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

    public void setLastContent(int lastContent) {
        this.lastContent = lastContent;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCompleteFlag() {
        return completeFlag;
    }

    public boolean isBuy() {
        return buy;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int contentId;
        private String title;
        private String columnName;
        private String url;
        /**
         * filesize and duration are long here, while the matching ColumnIndexBean entry stores
         * duration as an int.
         */
        private long filesize;
        private long duration;
        private int lastRecord;
        private float cumulativeTime;
        private boolean firstFlag;
        /**
         * Typed as ColumnIndexAudioInfoBean.DataBean, whose url, fileSize, duration and firstFlag
         * sit next to this entry's own url, filesize, duration and firstFlag fields.
         */
        private ColumnIndexAudioInfoBean.DataBean videoInfo;

        public int getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getColumnName() {
            return columnName;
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

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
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

        public void setVideoInfo(ColumnIndexAudioInfoBean.DataBean videoInfo) {
            this.videoInfo = videoInfo;
        }
    }
}
