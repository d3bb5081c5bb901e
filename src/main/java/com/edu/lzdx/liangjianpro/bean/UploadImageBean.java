/*
 * Response whose data holds a single url. getData is null until filled, so check it before calling
 * getUrl.
 */
package com.edu.lzdx.liangjianpro.bean;

public class UploadImageBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
