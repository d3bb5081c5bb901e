/*
 * Detail envelope with no code field, only data, holding one teacher's profile text and three
 * counters. Nothing here assigns the fields, so every value stays null or 0 until reflection fills
 * them.
 */
package com.edu.lzdx.liangjianpro.bean;

public class TeacherDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * teacherId is a String here, while TeacherBean list entries carry an int teacherId, so
         * ids must be converted before the two are compared.
         */
        private String teacherId;
        private String name;
        private String icon;
        private String company;
        private String title;
        private String detail;
        private int fans;
        private int collection;
        private int courseNum;

        public String getTeacherId() {
            return teacherId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getCompany() {
            return company;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public int getFans() {
            return fans;
        }

        public int getCollection() {
            return collection;
        }

        public int getCourseNum() {
            return courseNum;
        }
    }
}
