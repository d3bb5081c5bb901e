/*
 * Models a file listing response: a code plus a DataBean with a total count and a list of entries.
 * Each ListBean carries folder fields (folderId, folderName, folderFlg) next to file fields (type,
 * title, ossUrl, viewUrl, size and createTime). FileSearchBean uses the same file fields, without
 * folderId and folderName.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;
import java.util.ArrayList;

public class FileListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * Starts as an empty ArrayList and has no setter, so getList never returns null unless
         * reflection writes null. total is held separately and need not equal the list's size.
         */
        private List<ListBean> list = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int folderId;
            private String folderName;
            private boolean folderFlg;
            private int type;
            private String title;
            private String ossUrl;
            private String viewUrl;
            private long size;
            private long createTime;

            public int getFolderId() {
                return folderId;
            }

            public String getFolderName() {
                return folderName;
            }

            public boolean isFolderFlg() {
                return folderFlg;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public String getViewUrl() {
                return viewUrl;
            }

            public long getSize() {
                return size;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
