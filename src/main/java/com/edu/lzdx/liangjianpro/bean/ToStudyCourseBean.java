/*
 * Response whose data block pairs two class-wide period totals with a list of products, each with
 * its own period and percent. Field names use underscores and the getters keep them, giving
 * getClass_study_period and getClass_total_period. Nothing in the class assigns the fields, so an
 * unfilled response reads 0 and a null productList.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class ToStudyCourseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both class periods are long, as is each product's period, while percent stays int.
         */
        private long class_study_period;
        private long class_total_period;
        private List<ProductListBean> productList;

        public long getClass_study_period() {
            return class_study_period;
        }

        public long getClass_total_period() {
            return class_total_period;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class ProductListBean {

            private int productId;
            private int type;
            private String title;
            private String faceImg;
            private int percent;
            private long period;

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

            public int getPercent() {
                return percent;
            }

            public long getPeriod() {
                return period;
            }
        }
    }
}
