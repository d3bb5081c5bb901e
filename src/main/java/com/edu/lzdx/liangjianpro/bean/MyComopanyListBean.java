/*
 * data is a list directly rather than an object wrapping one, so getData returns the list of
 * DataBean entries, or null. Each entry pairs an id with a department name, and unlike the
 * top-level fields, both can be set.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class MyComopanyListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String departmentName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }
    }
}
