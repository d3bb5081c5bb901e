/*
 * Holds a list of course entries directly at the top level, without the code and DataBean wrapper
 * that the neighbouring beans use. Each ListBean carries ids, text fields, a content count and two
 * prices.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class LikeCourseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int productId;
        private int audioType;
        private String title;
        private String faceImg;
        private String authorName;
        private String authorCompany;
        private int contentNum;
        /**
         * Both prices are double, so they are binary floating-point values. Display code must
         * round, because a value such as 0.1 is not stored exactly.
         */
        private double crePrice;
        private double oriPrice;

        public int getProductId() {
            return productId;
        }

        public int getAudioType() {
            return audioType;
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

        public String getAuthorCompany() {
            return authorCompany;
        }

        public int getContentNum() {
            return contentNum;
        }

        public double getCrePrice() {
            return crePrice;
        }

        public double getOriPrice() {
            return oriPrice;
        }
    }
}
