/*
 * Wraps a code and a DataBean whose list holds course entries with a product id, an int type, a
 * title, an image, an author name and company, a content count and a content duration. Every field
 * is read-only and defaults to 0 or null.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class RecommendTabCourseBean {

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
            private String faceImg;
            private String authorName;
            private String authorCompany;
            /**
             * contentCount is an int but contentDuration is a String, so a duration arrives as
             * text and cannot be used in arithmetic without parsing. SpecialSubjectBean, by
             * contrast, stores contentDuration as an int.
             */
            private int contentCount;
            private String contentDuration;

            public int getProductId() {
                return productId;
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

            public String getAuthorCompany() {
                return authorCompany;
            }

            public int getContentCount() {
                return contentCount;
            }

            public String getContentDuration() {
                return contentDuration;
            }
        }
    }
}
