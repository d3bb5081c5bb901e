/*
 * Carries a code and a DataBean holding a single openUrl string. getData and getOpenUrl each
 * return null when unset.
 */
package com.edu.lzdx.liangjianpro.bean;

public class OpenUrlBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String openUrl;

        public String getOpenUrl() {
            return openUrl;
        }
    }
}
