/*
 * Carries a code and a DataBean holding an obtained flag, three title strings and a list of class
 * types. Each class type has a name and a list of ProductsBean entries with ids, title,
 * description, cover image, a learned count and two status flags. Readers go through getData, then
 * getClassTypeAndProducts, then getProducts, checking each for null.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class NewPersonCourseBean {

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
         * obtained is a primitive boolean, so a missing value reads as false and cannot be told
         * apart from an explicit false.
         */
        private boolean obtained;
        private String title;
        private String secondaryTitle;
        private String threeLevelTitle;
        private List<ClassTypeAndProductsBean> classTypeAndProducts;

        public boolean isObtained() {
            return obtained;
        }

        public String getTitle() {
            return title;
        }

        public String getSecondaryTitle() {
            return secondaryTitle;
        }

        public String getThreeLevelTitle() {
            return threeLevelTitle;
        }

        public List<ClassTypeAndProductsBean> getClassTypeAndProducts() {
            return classTypeAndProducts;
        }

        public static class ClassTypeAndProductsBean {

            private String classTypeName;
            private List<ProductsBean> products;

            public String getClassTypeName() {
                return classTypeName;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean {

                private int productId;
                private int productType;
                /**
                 * welFareProductId is a separate int from productId. Nothing here links the two,
                 * and either reads 0 when missing.
                 */
                private int welFareProductId;
                private String productTitle;
                private String description;
                private String faceImg;
                private int learnedCount;
                /**
                 * The two boolean accessors follow different patterns: isGetStatus for getStatus,
                 * and getExpiredStatus for expiredStatus. Code that looks up accessors by name
                 * must use each as written.
                 */
                private boolean getStatus;
                private boolean expiredStatus;

                public int getProductId() {
                    return productId;
                }

                public int getProductType() {
                    return productType;
                }

                public int getWelFareProductId() {
                    return welFareProductId;
                }

                public String getProductTitle() {
                    return productTitle;
                }

                public String getDescription() {
                    return description;
                }

                public String getFaceImg() {
                    return faceImg;
                }

                public int getLearnedCount() {
                    return learnedCount;
                }

                public boolean isGetStatus() {
                    return getStatus;
                }

                public boolean getExpiredStatus() {
                    return expiredStatus;
                }
            }
        }
    }
}
