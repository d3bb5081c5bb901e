/*
 * Payment response whose data holds two strings, mwebUrl and lzdxOrder; both, and getData itself,
 * are null until filled.
 */
package com.edu.lzdx.liangjianpro.bean;

public class WxPayBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mwebUrl;
        private String lzdxOrder;

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getLzdxOrder() {
            return lzdxOrder;
        }
    }
}
