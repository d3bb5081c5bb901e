/*
 * Wraps a list of companies in a response with code, msg and a DataBean; each ListBean pairs an
 * int companyId with a companyName. The list has no default, so getList returns null when the
 * payload leaves it out.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class CompanyListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int companyId;
            private String companyName;

            public int getCompanyId() {
                return companyId;
            }

            public String getCompanyName() {
                return companyName;
            }
        }
    }
}
