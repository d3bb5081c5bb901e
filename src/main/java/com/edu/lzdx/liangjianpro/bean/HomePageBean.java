/*
 * Holds companyName, logo and an int studyDay directly, without a code or data envelope, all read
 * through getters only.
 */
package com.edu.lzdx.liangjianpro.bean;

public class HomePageBean {
    private String companyName;
    private String logo;
    private int studyDay;

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public int getStudyDay() {
        return studyDay;
    }
}
