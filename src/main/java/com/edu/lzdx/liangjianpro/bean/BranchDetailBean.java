/*
 * Holds only a data object, with no response code, describing one category: its name, subtitle,
 * face image and productNum count. productNum reads 0 when unset.
 */
package com.edu.lzdx.liangjianpro.bean;

public class BranchDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int productNum;
        private String cateName;
        private String subTitle;
        private String faceImg;

        public int getProductNum() {
            return productNum;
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
