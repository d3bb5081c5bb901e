/*
 * Contract for the account screen: the presenter requests Alipay or WeChat payment parameters for
 * a price and exposes the WeChat prepay id and the MyAccountABean data, and the view has one show
 * method for each channel.
 */
package com.edu.lzdx.liangjianpro.ui.pay.account;

import com.edu.lzdx.liangjianpro.base.contract.BaseContract;
import com.edu.lzdx.liangjianpro.bean.MyAccountABean;

public interface AccountContract {
    /**
     * AliPayABean here is a type parameter that shadows the bean class of the same name.
     */
    interface Presenter<AliPayABean> extends BaseContract.BasePresenter<AliPayABean> {
        void fetchAliPay(double price);
        void fetchWXPay(double price);
        String getWXPrepayId();
        MyAccountABean getAccount();
    }

    interface View extends BaseContract.BaseView {
        void showAliPay();
        void showWXPay();
    }
}
