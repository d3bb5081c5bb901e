/*
 * Holds a data object listing categories by id, name, subtitle and face image, with no response
 * code. Compared with BranchDetailBean, each item adds an id and drops the product count.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class BranchListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String cateName;
            private String subTitle;
            private String faceImg;

            public int getId() {
                return id;
            }

            public String getCateName() {
                return cateName;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getFaceImg() {
                return faceImg;
            }
        }
    }
}
