/*
 * Wraps a response with a numeric code and a DataBean of companyName and logo strings, read
 * through getters only. CompanyInfoABean holds the same two values as mutable properties.
 */
package com.edu.lzdx.liangjianpro.bean;

public class CompanyInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String companyName;
        private String logo;

        public String getCompanyName() {
            return companyName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
