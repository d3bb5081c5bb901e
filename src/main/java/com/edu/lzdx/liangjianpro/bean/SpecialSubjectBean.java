/*
 * Holds a product id, a title, a subtitle, an image, an int isBugFlg, two double prices and a list
 * of ProductListBean items. Unlike most of these beans, it has no code or data wrapper, so all its
 * fields sit at the top level.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class SpecialSubjectBean {

    private int productId;
    private String title;
    private String subTitle;
    private String faceImg;
    /**
     * isBugFlg is an int, not a boolean, so callers compare it to numbers. Its default when absent
     * is 0.
     */
    private int isBugFlg;
    private double originalPrice;
    private double discountPrice;
    private List<ProductListBean> productList;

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

    public int getIsBugFlg() {
        return isBugFlg;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class ProductListBean {

        private int productId;
        private int type;
        private String title;
        private String faceImg;
        private int contentCount;
        /**
         * contentDuration is an int here, while RecommendTabCourseBean keeps a field of the same
         * name as a String, so values cannot be copied between them without conversion.
         */
        private int contentDuration;
        private int studyNum;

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

        public int getContentCount() {
            return contentCount;
        }

        public int getContentDuration() {
            return contentDuration;
        }

        public int getStudyNum() {
            return studyNum;
        }
    }
}
