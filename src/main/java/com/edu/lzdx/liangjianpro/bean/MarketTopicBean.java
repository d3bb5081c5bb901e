/*
 * Carries a code and a DataBean whose list holds topic entries. Each entry has a product id,
 * title, subtitle, cover image and a list of tag strings.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class MarketTopicBean {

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
            private String title;
            private String subTitle;
            private String faceImg;
            /**
             * tags is a list nested inside each list entry. Both the outer list and each entry's
             * tags may be null and need separate checks.
             */
            private List<String> tags;

            public int getProductId() {
                return productId;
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

            public List<String> getTags() {
                return tags;
            }
        }
    }
}
