/*
 * User profile response: a code plus a data block of profile strings, counts and two flags.
 * Nothing here assigns the fields, so missing values read as null, 0 or false.
 */
package com.edu.lzdx.liangjianpro.bean;

public class UserInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String realName;
        private String username;
        private String faceImg;
        private String company;
        private String title;
        /**
         * strBalance and point are text, whereas credit, collectionNum and buyNum are int, so any
         * arithmetic on the first two needs parsing and a null check.
         */
        private String strBalance;
        private String point;
        private int credit;
        private int collectionNum;
        private int buyNum;
        /**
         * The two flags are read through isSwitchFlg and isDocFlg and default to false.
         */
        private boolean switchFlg;
        private boolean docFlg;

        public String getRealName() {
            return realName;
        }

        public String getUsername() {
            return username;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getCompany() {
            return company;
        }

        public String getTitle() {
            return title;
        }

        public String getStrBalance() {
            return strBalance;
        }

        public String getPoint() {
            return point;
        }

        public int getCredit() {
            return credit;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public boolean isSwitchFlg() {
            return switchFlg;
        }

        public boolean isDocFlg() {
            return docFlg;
        }
    }
}
