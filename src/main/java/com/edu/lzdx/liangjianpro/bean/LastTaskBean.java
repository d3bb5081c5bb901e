/*
 * Wraps a single plan record in three levels of nesting: LastTaskBean holds a code and a DataBean,
 * and the DataBean holds a PlanBean. Readers walk getData, then getPlan. Either step can return
 * null when the field was never filled, since Java leaves unset object fields null.
 */
package com.edu.lzdx.liangjianpro.bean;

public class LastTaskBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PlanBean plan;

        public PlanBean getPlan() {
            return plan;
        }

        /**
         * Flat record of one plan with private fields and getters only. Unset numbers read as 0
         * and unset strings as null.
         */
        public static class PlanBean {
            private int productId;
            private int type;
            private String planTitle;
            private int planStatus;
            private String contentTitle;
            private String productFaceImg;
            private long startTime;
            private int percent;

            public int getProductId() {
                return productId;
            }

            public int getType() {
                return type;
            }

            public String getPlanTitle() {
                return planTitle;
            }

            public int getPlanStatus() {
                return planStatus;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public String getProductFaceImg() {
                return productFaceImg;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getPercent() {
                return percent;
            }
        }
    }
}
