/*
 * Wraps a code and a list of DataBean groups. Each group pairs a recordDate string with a list of
 * products that carry only a title and an image.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class StudyRecordBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * recordDate is kept as a String, so comparing or ordering by it is textual unless callers
         * parse it.
         */
        private String recordDate;
        private List<ProductListBean> productList;

        public String getRecordDate() {
            return recordDate;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class ProductListBean {

            private String title;
            private String faceImg;

            public String getTitle() {
                return title;
            }

            public String getFaceImg() {
                return faceImg;
            }
        }
    }
}
