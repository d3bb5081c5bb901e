/*
 * Wraps a code and a three-level structure: DataBean holds a list of ListBean categories, and each
 * category has an id, a name and a list of ProductListBean items. Each item carries a product id,
 * an int type, a title, an image, an author name and company, a content count and two prices. All
 * levels are read-only and return their stored references unchanged.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class TabCourseBean {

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

            private int categoryId;
            private String category;
            /**
             * Each category holds its own productList. A null list means no items were filled in,
             * so code that walks the categories must check it for each category, not just once.
             */
            private List<ProductListBean> productList;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategory() {
                return category;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public static class ProductListBean {

                private int productId;
                private int type;
                private String title;
                private String faceImg;
                private String authorName;
                private String authorCompany;
                private int contentNum;
                /**
                 * Both prices here are Strings, unlike the double prices in ProfessionListBean or
                 * SpecialTopicBean. Numeric comparison or sums need parsing first, and parsing
                 * fails on a blank or non-numeric value.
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
}
