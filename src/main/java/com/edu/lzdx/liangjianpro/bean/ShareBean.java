/*
 * Wraps a code and a DataBean of share content: a URL, a title, a subtitle, two image strings, an
 * introduction and a teacher's name and title. All of them are read-only strings that stay null
 * when absent.
 */
package com.edu.lzdx.liangjianpro.bean;

public class ShareBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shareUrl;
        private String title;
        private String subTitle;
        /**
         * face and faceImg are separate fields with separate getters; reading one never falls back
         * to the other.
         */
        private String face;
        private String faceImg;
        private String introduction;
        private String teacherName;
        private String teacherTitle;

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getFace() {
            return face;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherTitle() {
            return teacherTitle;
        }
    }
}
