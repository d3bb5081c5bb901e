/*
 * Wraps search results in a response with code, msg and a DataBean list. Each ListBean has
 * folderFlg, type, title, ossUrl, viewUrl, size and createTime, the same fields as a FileListBean
 * entry minus folderId and folderName.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class FileSearchBean {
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
        /**
         * No default, so getList returns null when the list is absent, unlike FileListBean, whose
         * list starts empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private boolean folderFlg;
            private int type;
            private String title;
            private String ossUrl;
            private String viewUrl;
            private long size;
            private long createTime;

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
