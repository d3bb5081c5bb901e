/*
 * Holds query inputs set by callers: a list of id groups, a level list and a sort list. It has
 * setters and no getters, so its values can only be read by code that reaches the fields directly,
 * such as through reflection.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class NewCategoryCourseRequestBean {

    private List<CateIdListBean> cateIdList;
    private List<String> level;
    private List<String> sort;

    public void setCateIdList(List<CateIdListBean> cateIdList) {
        this.cateIdList = cateIdList;
    }

    public void setLevel(List<String> level) {
        this.level = level;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

    public static class CateIdListBean {

        private String id;
        private List<String> cateIds;

        public void setId(String id) {
            this.id = id;
        }

        public void setCateIds(List<String> cateIds) {
            this.cateIds = cateIds;
        }
    }
}
