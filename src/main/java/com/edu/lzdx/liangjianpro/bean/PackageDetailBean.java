/*
 * Holds detail data as read-only values: a collection id, a category name, detail text, an image,
 * a purchase flag, two collection prices and a list of ProductInfo items. There is no constructor
 * and no setter, so every field keeps its Java default (0, false or null) unless something outside
 * the class fills it, such as Java deserialization, which both Serializable classes support.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;
import java.util.List;

public class PackageDetailBean implements Serializable {

    private int id;
    private int collectionId;
    private String cateName;
    private String detail;
    private String faceImg;
    private boolean userBuyFlg;
    private double collectionOriPrice;
    private double collectionDiscountPrice;
    /**
     * getProductInfo returns this list itself rather than a copy, so changes made through it show
     * up in the bean. It is null when nothing was filled in.
     */
    private List<ProductInfo> productInfo;

    public int getId() {
        return id;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getDetail() {
        return detail;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public boolean isUserBuyFlg() {
        return userBuyFlg;
    }

    public double getCollectionOriPrice() {
        return collectionOriPrice;
    }

    public double getCollectionDiscountPrice() {
        return collectionDiscountPrice;
    }

    public List<ProductInfo> getProductInfo() {
        return productInfo;
    }

    /**
     * ProductInfo is a static nested class, so serializing it brings along no enclosing
     * PackageDetailBean. Neither class declares serialVersionUID, so the runtime derives one from
     * the class shape, and adding or removing a field stops earlier serialized instances from
     * being read.
     */
    public static class ProductInfo implements Serializable {

        private int productId;
        private int type;
        private String title;
        private String faceImg;
        private int studyNum;
        private double oriPrice;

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

        public double getOriPrice() {
            return oriPrice;
        }
    }
}
