/*
 * Contract for paying for a package. The presenter's fetch methods take the category and
 * collection ids as arguments, setters store a category id and a package id, and getters expose
 * the settle data, buy type, getBPID value and WeChat prepay id. The view has one show method for
 * each payment channel and one for the order.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools.pay;

import com.edu.lzdx.liangjianpro.base.contract.BaseContract;
import com.edu.lzdx.liangjianpro.bean.PackageSettleABean;

/**
 * Each fetch call takes its own category and collection ids; the Presenter's stored category id is
 * only what getBuyType returns.
 */
public class ToPayPackageContract {
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void fetchData(int cateId, int collectionId);
        void fetchAliPay(int cateId, int collectionId);
        void fetchWXPay(int cateId, int collectionId);
        void fetchAccountPay(int cateId, int collectionId);
        void fetchOrder();
        void setPackageCatrgotyId(int cateId);
        /**
         * Takes the package id as a String, unlike the int ids passed to the fetch methods.
         */
        void setPayPackageCateId(String id);
        int getBuyType();
        String getBPID();
        PackageSettleABean getSettleData();
        String getWXPrepayId();
    }

    /**
     * showAccountPay follows both a normal balance-payment success and a success reply that
     * carries no data.
     */
    public interface View extends BaseContract.BaseView {
        void showAliPay();
        void showWXPay();
        void showAccountPay();
        void showOrderView();
    }
}
