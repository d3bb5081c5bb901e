/*
 * Wraps a product list in a response with code, msg and a DataBean; each ListBean has productId,
 * type, title, faceImg, authorName and originalPrice. Every value is read-only, so nothing in
 * these classes changes it after it is filled.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class FreeClassBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
            /**
             * originalPrice is a double, so decimal amounts are stored as binary approximations;
             * for example, 0.1 + 0.2 gives 0.30000000000000004, so round before display or
             * comparison.
             */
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

            public String getAuthorName() {
                return authorName;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }
        }
    }
}
