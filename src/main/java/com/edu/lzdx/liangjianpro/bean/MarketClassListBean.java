/*
 * Holds a code and a DataBean whose list gives course entries: product id, type, titles, cover
 * image, author name and company, content count and two prices.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class MarketClassListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int productId;
            private int type;
            private String title;
            private String subTitle;
            private String faceImg;
            private String authorName;
            private String authorCompany;
            /**
             * contentNum is an int that reads 0 when unset, which cannot be told apart from a real
             * zero.
             */
            private int contentNum;
            /**
             * Both prices are Strings here, whereas LikeCourseBean keeps them as double. Code
             * shared between the two must parse these and cope with null or non-numeric text.
             */
            private String crePrice;
            private String oriPrice;

            public int getProductId() {
                return productId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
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

            public String getCrePrice() {
                return crePrice;
            }

            public String getOriPrice() {
                return oriPrice;
            }
        }
    }
}
