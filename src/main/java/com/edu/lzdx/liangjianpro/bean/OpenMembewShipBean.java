/*
 * Holds an already-member flag, a list of membership types and a list of privileges. Each type has
 * an id, a name, price text, a voucher count and a check flag. The flag and each type's check can
 * be changed through setters; the rest is read-only.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class OpenMembewShipBean {

    private boolean alreadyVip;
    private List<VipTypeBean> vipType;
    private List<VipPrivilegeBean> vipPrivilege;

    public boolean isAlreadyVip() {
        return alreadyVip;
    }

    /**
     * Returns the same field as isAlreadyVip, so the two accessors are interchangeable.
     */
    public boolean getAlreadyVip() {
        return alreadyVip;
    }

    public void setAlreadyVip(boolean alreadyVip) {
        this.alreadyVip = alreadyVip;
    }

    public List<VipTypeBean> getVipType() {
        return vipType;
    }

    public List<VipPrivilegeBean> getVipPrivilege() {
        return vipPrivilege;
    }

    public static class VipTypeBean {

        private int id;
        private String typeName;
        private String price;
        private int voucher;
        /**
         * check is the only mutable field of a VipTypeBean and starts false when not filled.
         * Setting it on one entry leaves the other entries unchanged.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPrice() {
            return price;
        }

        public int getVoucher() {
            return voucher;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class VipPrivilegeBean {

        private String privilegeName;
        private String privilegeDetail;

        public String getPrivilegeName() {
            return privilegeName;
        }

        public String getPrivilegeDetail() {
            return privilegeDetail;
        }
    }
}
