/*
 * Wraps a code, a message and a DataBean of three ints: studyTime, courseNum and rank. Nothing
 * here gives units or ranges, and all three read 0 when absent, which cannot be told apart from a
 * real 0.
 */
package com.edu.lzdx.liangjianpro.bean;

public class StudyReportBean {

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

        private int studyTime;
        private int courseNum;
        private int rank;

        public int getStudyTime() {
            return studyTime;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public int getRank() {
            return rank;
        }
    }
}
