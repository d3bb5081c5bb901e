/*
 * Wraps a response code, a message and a DataBean whose list holds items with a product id, an int
 * type, a title, an image, a study count and two double prices. Every field is read-only here and
 * defaults to 0, false or null when it is not supplied.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class ProfessionListBean {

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
            private int studyNum;
            /**
             * The prices are doubles, so sums or comparisons of them carry binary floating-point
             * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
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
