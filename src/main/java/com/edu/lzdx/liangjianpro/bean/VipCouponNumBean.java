/*
 * VIP voucher response whose data block has both a boolean vip flag and an int vipStatus, read
 * independently. Total and valid voucher counts are separate ints, and nothing here keeps valid at
 * or below total.
 */
package com.edu.lzdx.liangjianpro.bean;

public class VipCouponNumBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean vip;
        private int vipStatus;
        private int vipTotalVoucherNum;
        private int vipValidVoucherNum;

        public boolean isVip() {
            return vip;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public int getVipTotalVoucherNum() {
            return vipTotalVoucherNum;
        }

        public int getVipValidVoucherNum() {
            return vipValidVoucherNum;
        }
    }
}
