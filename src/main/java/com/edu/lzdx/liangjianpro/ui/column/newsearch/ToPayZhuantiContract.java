/*
 * Declares the MVP pair for the ToPayZhuanti payment screen. The presenter loads settlement data
 * for a cateId and starts Alipay, WeChat or account-balance payment, and each outcome returns
 * through the matching View callback. The presenter also exposes the buy type, BPID and WeChat
 * prepay id for the view to read back.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import com.edu.lzdx.liangjianpro.base.contract.BaseContract;
import com.edu.lzdx.liangjianpro.bean.ZhuanTiSettleABean;

public class ToPayZhuantiContract {
    /**
     * Each fetch*Pay call on the Presenter has a matching show* method here for that payment path.
     */
    public interface View extends BaseContract.BaseView {
        //展示支付宝支付界面
        void showAliPay();
        void showWXPay();
        void showAccountPay();
        void showOrderView();
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        ZhuanTiSettleABean getSettleData();
        void setPackageCatrgotyId(int cateId);
        void fetchOrder();
        void fetchAliPay(int cateId);
        void fetchWXPay(int cateId);
        void fetchData(int cateId, int type);
        String getWXPrepayId();
        String getBPID();
        int getBuyType();
        void fetchAccountPay(int cateId, int type);
    }
}
