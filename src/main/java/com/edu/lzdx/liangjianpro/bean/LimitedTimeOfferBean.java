/*
 * Describes a limited-time offer section as a picture URL plus a page wrapper whose only content
 * is a list of offer items. Each item holds two prices, play count, purchase and VIP flags, an int
 * type, titles, product id, image and teacher. The types only hold data through getters and
 * setters, so an absent list stays null.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class LimitedTimeOfferBean {

    /**
     * The field is named pageDTO, but its type is the nested DataDTO, which holds only the item
     * list.
     */
    private DataDTO pageDTO;
    private String pictureUrl;

    public DataDTO getPageDTO() {
        return pageDTO;
    }

    public void setPageDTO(DataDTO pageDTO) {
        this.pageDTO = pageDTO;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public static class DataDTO {
        /**
         * May be null when nothing was set; callers have to check before iterating.
         */
        private List<LimitedTimeOfferItemBean> list;

        public List<LimitedTimeOfferItemBean> getList() {
            return list;
        }

        public void setList(List<LimitedTimeOfferItemBean> list) {
            this.list = list;
        }
    }

    public static class LimitedTimeOfferItemBean {
        /**
         * crePrice and oriPrice are both doubles and are held side by side with no rule tying one
         * to the other.
         */
        private double crePrice;
        /**
         * A String, separate from the int type field below; the two are set independently.
         */
        private String courseType;
        private long playCounts;
        private boolean buyFlag;
        private boolean vipProductFlag;
        private int type;
        private String productTitle;
        private String subTitle;
        /**
         * A primitive long, so an item that never had it set reports 0 rather than null.
         */
        private long productId;
        private double oriPrice;
        private String faceImg;
        private String teacher;

        public double getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(double oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public long getPlayCounts() {
            return playCounts;
        }

        public void setPlayCounts(long playCounts) {
            this.playCounts = playCounts;
        }

        public boolean isBuyFlag() {
            return buyFlag;
        }

        public void setBuyFlag(boolean buyFlag) {
            this.buyFlag = buyFlag;
        }

        public boolean isVipProductFlag() {
            return vipProductFlag;
        }

        public void setVipProductFlag(boolean vipProductFlag) {
            this.vipProductFlag = vipProductFlag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getCrePrice() {
            return crePrice;
        }

        public void setCrePrice(double crePrice) {
            this.crePrice = crePrice;
        }
    }
}
