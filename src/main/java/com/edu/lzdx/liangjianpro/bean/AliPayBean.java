/*
 * Holds a response code and a data object with two order identifiers, orderNo and lzdxOrder. data
 * stays null unless it is filled reflectively.
 */
package com.edu.lzdx.liangjianpro.bean;

public class AliPayBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String lzdxOrder;

        public String getOrderNo() {
            return orderNo;
        }

        public String getLzdxOrder() {
            return lzdxOrder;
        }
    }
}
