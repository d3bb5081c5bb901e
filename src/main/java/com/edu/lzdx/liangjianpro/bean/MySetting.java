/*
 * Holds settings in public fields: name, token, a login flag, and five display switches that
 * default to true.
 */
package com.edu.lzdx.liangjianpro.bean;

public class MySetting {
    public String name;
    public String token;
    public boolean isLogin;
    public boolean knowledgeModule = true;
    public boolean showVipPaidCourseFlg = true;
    public boolean showWannaLearnFlg = true;
    public boolean showSharingRewardsFlg = true;
    public boolean showRecommendCourseFlg = true;


}
