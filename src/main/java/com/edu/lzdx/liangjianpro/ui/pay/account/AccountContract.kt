package com.edu.lzdx.liangjianpro.ui.pay.account

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.MyAccountABean

interface AccountContract {
    /**
     * AliPayABean here is a type parameter that shadows the bean class of the same name.
     */
    interface Presenter<AliPayABean> : BaseContract.BasePresenter<AliPayABean> {
        fun fetchAliPay(price: Double)

        fun fetchWXPay(price: Double)

        fun getWXPrepayId(): String

        fun getAccount(): MyAccountABean
    }

    interface View : BaseContract.BaseView {

        fun showAliPay()

        fun showWXPay()
    }
}
