/*
 * Serializable holder of three course lists, required, optional and freedom, all of the same
 * element type. Serializing it also serializes the list elements, so they must be Serializable as
 * well or writing fails. Any of the lists may be null if it was never set.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;
import java.util.List;

public class SelectAllCourseBean implements Serializable {


    private List<SelectCourseBean.DataBean> requireCourseList;
    private List<SelectCourseBean.DataBean> optionalCourseList;
    private List<SelectCourseBean.DataBean> freedomCourseList;

    public List<SelectCourseBean.DataBean> getRequireCourseList() {
        return requireCourseList;
    }

    public void setRequireCourseList(List<SelectCourseBean.DataBean> requireCourseList) {
        this.requireCourseList = requireCourseList;
    }

    public List<SelectCourseBean.DataBean> getOptionalCourseList() {
        return optionalCourseList;
    }

    public void setOptionalCourseList(List<SelectCourseBean.DataBean> optionalCourseList) {
        this.optionalCourseList = optionalCourseList;
    }

    public List<SelectCourseBean.DataBean> getFreedomCourseList() {
        return freedomCourseList;
    }

    public void setFreedomCourseList(List<SelectCourseBean.DataBean> freedomCourseList) {
        this.freedomCourseList = freedomCourseList;
    }

}
