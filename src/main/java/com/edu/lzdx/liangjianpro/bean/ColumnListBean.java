/*
 * Wraps a list of columns in a code plus DataBean response. Each ListBean describes one item by
 * id, type, title, faceImg, authorName, company, userTitle, cateName and an int num. Every type
 * here has getters only, so nothing in this code changes a value once it is filled.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class ColumnListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when absent, because no default list is assigned; ColumnIndexABean and
         * FileListBean, by contrast, start with an empty ArrayList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int type;
            private String title;
            private String faceImg;
            private String authorName;
            private String company;
            private String userTitle;
            private String cateName;
            private int num;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getCompany() {
                return company;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public String getCateName() {
                return cateName;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
