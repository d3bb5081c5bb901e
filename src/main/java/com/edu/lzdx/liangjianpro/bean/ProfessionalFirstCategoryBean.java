/*
 * Holds a bare list of FirstCategoryBean entries, with no code or data wrapper around it. Each
 * entry carries an id, a category name, a subtitle and an image.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class ProfessionalFirstCategoryBean {

    private List<FirstCategoryBean> list;

    public List<FirstCategoryBean> getList() {
        return list;
    }

    public static class FirstCategoryBean {

        private int id;
        private String cateName;
        private String subTitle;
        private String faceImg;
        /**
         * hasCategory defaults to false, so an entry where it was never filled in reads the same
         * as one explicitly set to false.
         */
        private boolean hasCategory;

        public int getId() {
            return id;
        }

        public String getCateName() {
            return cateName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public boolean isHasCategory() {
            return hasCategory;
        }
    }
}
