/*
 * Wraps a code and a list of DataBean entries placed directly in data, with no intermediate
 * object. Each entry holds a real name and an image, and getData returns null when no list was
 * filled in.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class SeeLivePersonBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String realName;
        private String faceImg;

        public String getRealName() {
            return realName;
        }

        public String getFaceImg() {
            return faceImg;
        }
    }
}
