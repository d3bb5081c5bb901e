package com.edu.lzdx.liangjianpro.ui.column.vippay

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.VipPayMessageBean

class VipPayPackageContract {
    /**
     * showAliPay is the only callback without a default body, so every view must implement it.
     */
    interface View : BaseContract.BaseView {
        //支付宝交易
        fun showAliPay()

        //微信支付
        fun showWXPay(){}

        //账户余额支付
        fun showAccountPay(){}

        fun showOrderView(){}
    }

    /**
     * The two setters store the values that getBuyType and getBPID later return unchanged.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        //支付数据请求
        fun fetchData(vipId: Int)

        //支付宝支付
        fun fetchAliPay(vipId: Int)

        //微信支付
        fun fetchWXPay(vipId: Int)

        //余额支付
        fun fetchAccountPay(vipId : Int)

        fun fetchOrder()

        //购买构建参数
        fun setPackageCatrgotyId(cateId : Int)

        fun setPayPackageCateId(id : String)

        fun getBuyType(): Int

        fun getBPID(): String

        fun getSettleData() : VipPayMessageBean

        fun getWXPrepayId():String
    }
}
