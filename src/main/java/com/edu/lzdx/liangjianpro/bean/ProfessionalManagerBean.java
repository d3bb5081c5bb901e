/*
 * Wraps an int code and a DataBean holding an ad-detail string and an int status. This class gives
 * status values no meaning, and getData is null when no data was filled in.
 */
package com.edu.lzdx.liangjianpro.bean;

public class ProfessionalManagerBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String advDetail;
        private int status;

        public String getAdvDetail() {
            return advDetail;
        }

        public int getStatus() {
            return status;
        }
    }
}
