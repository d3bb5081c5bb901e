/*
 * Wraps a code and a DataBean whose list holds entries with a product id, a title, a subtitle, an
 * image, a product count and two double prices, all read-only.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class SpecialTopicBean {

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
            private int productCount;
            /**
             * Nothing here checks that discountPrice is at most originalPrice. Both are doubles,
             * so computing a difference such as 0.3 - 0.1 gives 0.19999999999999998 rather than
             * exactly 0.2.
             */
            private double discountPrice;
            private double originalPrice;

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

            public int getProductCount() {
                return productCount;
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
