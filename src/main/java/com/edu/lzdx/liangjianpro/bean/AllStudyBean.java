/*
 * Holds a bare list of items, with no code or data wrapper, unlike most sibling beans. Each item
 * gives a product id, audio type, image, title, author details, a first user name and two counts.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class AllStudyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int productId;
        private int audioType;
        private String faceImg;
        private String title;
        private String authorName;
        private String authorCompany;
        private String firstUserName;
        /**
         * Primitive counts read 0 when no value was set, so a real zero and a missing value look
         * the same.
         */
        private int companyUserCount;
        private int playNumber;

        public int getProductId() {
            return productId;
        }

        public int getAudioType() {
            return audioType;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorCompany() {
            return authorCompany;
        }

        public String getFirstUserName() {
            return firstUserName;
        }

        public int getCompanyUserCount() {
            return companyUserCount;
        }

        public int getPlayNumber() {
            return playNumber;
        }
    }
}
