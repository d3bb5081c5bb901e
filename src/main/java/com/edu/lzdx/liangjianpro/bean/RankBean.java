/*
 * Wraps a code, a message and a DataBean holding two flags plus a list of ListBean rows. Each row
 * has a user id, a user name, a real name, a department, an image, an int time and an int score.
 * Nothing here sorts or ranks the rows: getList returns them in whatever order they were stored.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class RankBean {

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

        /**
         * Both flags default to false, so a DataBean that was never filled in reports neither
         * state.
         */
        private boolean shielded;
        private boolean onTheList;
        private List<ListBean> list;

        public boolean isShielded() {
            return shielded;
        }

        public boolean isOnTheList() {
            return onTheList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int userId;
            private String userName;
            private String realName;
            private String departmentName;
            private String faceImg;
            /**
             * time and score are plain ints, and no unit or range is enforced on them here.
             */
            private int time;
            private int score;

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getRealName() {
                return realName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public int getTime() {
                return time;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
