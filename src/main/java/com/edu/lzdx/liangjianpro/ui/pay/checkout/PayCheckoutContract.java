/*
 * Declares only signatures. The presenter keeps the order inputs set through setPayData and
 * setBuyType, loads the order and per-channel parameters through the fetch methods, and exposes
 * the results through getSettleData, getWXPrepayId, getBPID and getBuyType for the view's show
 * methods.
 */
package com.edu.lzdx.liangjianpro.ui.pay.checkout;

import com.edu.lzdx.liangjianpro.base.contract.BaseContract;
import com.edu.lzdx.liangjianpro.bean.SettleABean;

/**
 * Pairs the checkout presenter, which loads the order and the parameters for each payment channel,
 * with the view that shows the matching payment step.
 */
public interface PayCheckoutContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 结算后台数据
         */
        SettleABean getSettleData();

        /**
         * 微信支付PrepayId
         */
        String getWXPrepayId();

        String getBPID();

        void setPayData(String id);

        /**
         * 获取订单信息
         */
        void fetchOrder();

        /**
         * 获取微信支付参数
         */
        void fetchWXPay();

        /**
         * 获取阿里支付参数
         */
        void fetchAliPay();

        /**
         * 获取余额支付参数
         */
        void fetchAccountPay();

        /**
         * 购买类型ID
         */
        int getBuyType();

        /**
         * Sets the value that getBuyType returns.
         */
        void setBuyType(int buyType);
    }

    interface View extends BaseContract.BaseView {

        void showOrderView();

        /**
         * 微信支付
         */
        void showWXPay();

        /**
         * 支付宝支付
         */
        void showAliPay();

        /**
         * 账户余额支付
         */
        void showAccountPay();
    }
}
