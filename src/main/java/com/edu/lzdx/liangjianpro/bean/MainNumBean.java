/*
 * Holds a code and a DataBean of two int counts. getData returns null when data is absent, so
 * check it before reading the counts.
 */
package com.edu.lzdx.liangjianpro.bean;

public class MainNumBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int exam;
        private int plan;

        public int getExam() {
            return exam;
        }

        public int getPlan() {
            return plan;
        }
    }
}
