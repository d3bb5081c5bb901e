/*
 * Wraps a product list in a code plus DataBean response whose list holds HotOrderItemBean entries.
 * Only HotOrderItemBean implements Serializable, so a single entry can be written with
 * ObjectOutputStream on its own, while HotOrderBean and DataBean cannot.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;
import java.io.Serializable;

public class HotOrderBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HotOrderItemBean> list;

        public List<HotOrderItemBean> getList() {
            return list;
        }
    }

    /**
     * Declared directly inside HotOrderBean rather than inside DataBean, so it is referenced as
     * HotOrderBean.HotOrderItemBean. It has no serialVersionUID, so the JVM derives one from the
     * class shape.
     */
    public static class HotOrderItemBean implements Serializable {
        private int productId;
        private int type;
        private String productTitle;
        private String subTitle;
        private String faceImg;
        private int playCounts;
        private String teacher;
        private String courseType;
        /**
         * buyFlag and vipProductFlag are independent booleans, and nothing here ties one to the
         * other.
         */
        private boolean buyFlag;
        private boolean vipProductFlag;

        public int getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public int getPlayCounts() {
            return playCounts;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getCourseType() {
            return courseType;
        }

        public boolean isBuyFlag() {
            return buyFlag;
        }

        public boolean isVipProductFlag() {
            return vipProductFlag;
        }
    }
}
