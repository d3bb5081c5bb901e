/*
 * Welcome response whose data holds a record with only a plan title. DataBean and RecordBean are
 * Serializable, so the data block can go through Java serialization, but WelcomeBean itself
 * cannot.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;

public class WelcomeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private RecordBean record;

        public RecordBean getRecord() {
            return record;
        }

        public static class RecordBean implements Serializable {

            private String planTitle;

            public String getPlanTitle() {
                return planTitle;
            }
        }
    }
}
