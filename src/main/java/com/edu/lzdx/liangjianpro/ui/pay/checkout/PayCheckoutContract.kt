package com.edu.lzdx.liangjianpro.ui.pay.checkout

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.SettleABean

/**
 * Pairs the checkout presenter, which loads the order and the parameters for each payment channel,
 * with the view that shows the matching payment step.
 */
interface PayCheckoutContract {

    /**
     * T is declared out, so a presenter of a subtype can stand where one of its supertype is
     * expected.
     */
    interface Presenter<out T> : BaseContract.BasePresenter<T> {
        /**
         * 结算后台数据
         */
        fun getSettleData(): SettleABean

        /**
         * 微信支付PrepayId
         */
        fun getWXPrepayId(): String

        fun getBPID(): String

        fun setPayData(id: String)

        /**
         * 获取订单信息
         */
        fun fetchOrder()

        /**
         * 获取微信支付参数
         */
        fun fetchWXPay()

        /**
         * 获取阿里支付参数
         */
        fun fetchAliPay()

        /**
         * 获取余额支付参数
         */
        fun fetchAccountPay()

        /**
         * 购买类型ID
         */
        var buyType: Int
    }

    interface View : BaseContract.BaseView {

        fun showOrderView()

        /**
         * 微信支付
         */
        fun showWXPay()

        /**
         * 支付宝支付
         */
        fun showAliPay()

        /**
         * 账户余额支付
         */
        fun showAccountPay()
    }
}
