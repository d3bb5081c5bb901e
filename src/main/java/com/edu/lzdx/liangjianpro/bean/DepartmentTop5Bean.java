/*
 * Holds a user's own study time and their organisation's average as ints, plus a list of
 * per-department averages. Each list entry pairs a department name with an int average time. Only
 * getters and setters are present, so missing data stays null or 0.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class DepartmentTop5Bean {

    private int selfStudyTime;
    private int selfOrgAvgStudyTime;
    /**
     * Nothing here limits how many entries the list holds or keeps them sorted.
     */
    private List<OrgAvgStudyTimeBean> orgAvgStudyTime;

    public int getSelfStudyTime() {
        return selfStudyTime;
    }

    public void setSelfStudyTime(int selfStudyTime) {
        this.selfStudyTime = selfStudyTime;
    }

    public int getSelfOrgAvgStudyTime() {
        return selfOrgAvgStudyTime;
    }

    public void setSelfOrgAvgStudyTime(int selfOrgAvgStudyTime) {
        this.selfOrgAvgStudyTime = selfOrgAvgStudyTime;
    }

    public List<OrgAvgStudyTimeBean> getOrgAvgStudyTime() {
        return orgAvgStudyTime;
    }

    public void setOrgAvgStudyTime(List<OrgAvgStudyTimeBean> orgAvgStudyTime) {
        this.orgAvgStudyTime = orgAvgStudyTime;
    }

    public static class OrgAvgStudyTimeBean {

        private String departmentName;
        private int avgTime;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getAvgTime() {
            return avgTime;
        }

        public void setAvgTime(int avgTime) {
            this.avgTime = avgTime;
        }
    }
}
