/*
 * Topic detail with no code field: a title, a detail, a tag list and a product list whose entries
 * carry id, type, title, cover, study count and two prices. Fields are only read through getters,
 * so tags and productList are null until filled and need checking before use.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class TopicDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String detail;
        private List<String> tags;
        private List<ProductListBean> productList;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class ProductListBean {

            private int productId;
            private int type;
            private String title;
            private String faceImg;
            private int studyNum;
            /**
             * Both prices are double, so decimal amounts sit in binary floating point; round them
             * when comparing or formatting.
             */
            private double discountPrice;
            private double originalPrice;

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

            public int getStudyNum() {
                return studyNum;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }
        }
    }
}
