/*
 * The outer class and DataBean have no fields of their own. Only the nested PositionBean holds
 * data: three strings for image, category name and subtitle.
 */
package com.edu.lzdx.liangjianpro.bean;

public class MarketSortBean {

    public static class DataBean {

        public static class PositionBean {

            private String faceImg;
            private String cateName;
            private String subTitle;

            public String getFaceImg() {
                return faceImg;
            }

            public String getCateName() {
                return cateName;
            }

            public String getSubTitle() {
                return subTitle;
            }
        }
    }
}
