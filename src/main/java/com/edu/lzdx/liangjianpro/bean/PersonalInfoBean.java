/*
 * Wraps an int code and a DataBean of profile values: an avatar, an email, a nick name, an int
 * sex, a telephone-or-account string and two flags. There are no setters, so every field stays at
 * its default until something outside the class fills it.
 */
package com.edu.lzdx.liangjianpro.bean;

public class PersonalInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String email;
        private String nickName;
        /**
         * sex is a plain int, and nothing in this class gives its values a meaning.
         */
        private int sex;
        private String telephoneOrAccount;
        /**
         * Both flags default to false, so a flag that was never filled in reads the same as one
         * that was explicitly false.
         */
        private boolean telephoneFlg;
        private boolean passwordFlg;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getTelephoneOrAccount() {
            return telephoneOrAccount;
        }

        public boolean isTelephoneFlg() {
            return telephoneFlg;
        }

        public boolean isPasswordFlg() {
            return passwordFlg;
        }
    }
}
