/*
 * Declares no fields; it and ListBean only group RankingListBean. RankingListBean holds a user
 * name, an avatar and an int percent, all read-only and defaulting to null or 0.
 */
package com.edu.lzdx.liangjianpro.bean;

public class StudyPlanDetailBean {

    public static class ListBean {

        public static class RankingListBean {

            private String userName;
            private String avatar;
            private int percent;

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getPercent() {
                return percent;
            }
        }
    }
}
