/*
 * Settlement details for a VIP purchase, with no code field: a type name, icon, price and balance,
 * plus three payment entries of the same Pay type. getSettleInfo and the three payment getters
 * each return null when nothing filled them, and price and balance are double.
 */
package com.edu.lzdx.liangjianpro.bean;

public class VipPayMessageBean {

    private SettleInfoBean settleInfo;

    public SettleInfoBean getSettleInfo() {
        return settleInfo;
    }

    public static class SettleInfoBean {

        private String typeName;
        private String icon;
        private double price;
        private double balance;
        private Pay aliPay;
        private Pay wechatPay;
        private Pay balancePay;

        public String getTypeName() {
            return typeName;
        }

        public String getIcon() {
            return icon;
        }

        public double getPrice() {
            return price;
        }

        public double getBalance() {
            return balance;
        }

        public Pay getAliPay() {
            return aliPay;
        }

        public Pay getWechatPay() {
            return wechatPay;
        }

        public Pay getBalancePay() {
            return balancePay;
        }
    }
}
