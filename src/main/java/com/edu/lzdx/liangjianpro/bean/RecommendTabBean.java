/*
 * Wraps a code and a DataBean listing id and name pairs. Every getter returns the stored value or
 * the list reference itself, so an absent list comes back as null and callers must check it before
 * iterating.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class RecommendTabBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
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

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
