/*
 * Declares the MVP pair for buying a VIP package. The presenter loads payment data for a vipId and
 * starts Alipay, WeChat or balance payment, and the results come back through View callbacks.
 */
package com.edu.lzdx.liangjianpro.ui.column.vippay;

import com.edu.lzdx.liangjianpro.base.contract.BaseContract;
import com.edu.lzdx.liangjianpro.bean.VipPayMessageBean;

public class VipPayPackageContract {
    /**
     * showAliPay is the only callback without a default body, so every view must implement it.
     */
    public interface View extends BaseContract.BaseView {
        //支付宝交易
        void showAliPay();
        //微信支付
        default void showWXPay(){}
        //账户余额支付
        default void showAccountPay(){}
        /**
         * These default bodies do nothing, so a view that does not override one silently ignores
         * that result.
         */
        default void showOrderView(){}
    }

    /**
     * The two setters store the values that getBuyType and getBPID later return unchanged.
     */
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        //支付数据请求
        void fetchData(int vipId);
        //支付宝支付
        void fetchAliPay(int vipId);
        //微信支付
        void fetchWXPay(int vipId);
        //余额支付
        void fetchAccountPay(int vipId);
        void fetchOrder();
        //购买构建参数
        void setPackageCatrgotyId(int cateId);
        /**
         * This id arrives as a String, while setPackageCatrgotyId takes an int.
         */
        void setPayPackageCateId(String id);
        int getBuyType();
        String getBPID();
        VipPayMessageBean getSettleData();
        String getWXPrepayId();
    }
}
