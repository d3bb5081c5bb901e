/*
 * Holds a code and a list of users, each with a face image, name and id. Each item also has a
 * check flag that code can toggle.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class AddFriendBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String faceImg;
        private String realName;
        private int userId;
        /**
         * This is the only settable field; it starts false and keeps whatever a caller sets.
         */
        private boolean check;

        public String getFaceImg() {
            return faceImg;
        }

        public String getRealName() {
            return realName;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
