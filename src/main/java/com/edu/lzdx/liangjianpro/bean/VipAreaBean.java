/*
 * VIP area data with no code field: a top-level vipStatus and a curriculum pool holding a title
 * and a list of products. Product entries are Serializable and mostly mutable, so they can go
 * through Java serialization and be edited in place; the outer classes are neither.
 * getVipCurriculumPool and getProductList return null until filled.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;
import java.util.List;

public class VipAreaBean {

    private int vipStatus;
    private VipCurriculumPoolBean vipCurriculumPool;

    public int getVipStatus() {
        return vipStatus;
    }

    public VipCurriculumPoolBean getVipCurriculumPool() {
        return vipCurriculumPool;
    }

    public static class VipCurriculumPoolBean {

        private String curriculumPoolTitle;
        private List<ProductListBean> productList;

        public String getCurriculumPoolTitle() {
            return curriculumPoolTitle;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * No serialVersionUID is declared, so the id is derived from the class shape, and adding
         * or changing a field breaks reading data serialized earlier.
         */
        public static class ProductListBean implements Serializable {

            private int productId;
            /**
             * productType and categList have no setter, so they keep whatever value filled them;
             * every other field here can be reassigned.
             */
            private int productType;
            private String title;
            private String subTitle;
            private String faceImg;
            private String authorName;
            /**
             * crePrice and oriPrice are double, so amounts are binary floating point and need
             * rounding for comparison or display.
             */
            private double crePrice;
            private double oriPrice;
            private boolean redeemFlg;
            /**
             * Serializing an entry also serializes this list, so the list must itself be a
             * Serializable type at runtime or writing fails.
             */
            private List<String> categList;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getProductType() {
                return productType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public void setFaceImg(String faceImg) {
                this.faceImg = faceImg;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public double getCrePrice() {
                return crePrice;
            }

            public void setCrePrice(double crePrice) {
                this.crePrice = crePrice;
            }

            public double getOriPrice() {
                return oriPrice;
            }

            public void setOriPrice(double oriPrice) {
                this.oriPrice = oriPrice;
            }

            public boolean isRedeemFlg() {
                return redeemFlg;
            }

            public void setRedeemFlg(boolean redeemFlg) {
                this.redeemFlg = redeemFlg;
            }

            public List<String> getCategList() {
                return categList;
            }
        }
    }
}
