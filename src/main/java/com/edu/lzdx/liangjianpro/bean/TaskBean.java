/*
 * Wraps a status code and message around a data block whose list holds plan entries. Nothing in
 * these classes assigns the private fields, so each getter returns 0 or null until reflection
 * fills them. Callers must null-check getData and getList before walking the entries.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class TaskBean {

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

            private int planId;
            private String title;
            private String detail;
            private String faceImg;

            public int getPlanId() {
                return planId;
            }

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public String getFaceImg() {
                return faceImg;
            }
        }
    }
}
