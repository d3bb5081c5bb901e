package com.edu.lzdx.liangjianpro.ui.professionalschools.pay

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.PackageSettleABean

/**
 * Each fetch call takes its own category and collection ids; the Presenter's stored category id is
 * only what getBuyType returns.
 */
class ToPayPackageContract {
    interface Presenter<T>: BaseContract.BasePresenter<T>{
        fun fetchData(cateId: Int, collectionId: Int)
        fun fetchAliPay(cateId: Int, collectionId: Int)
        fun fetchWXPay(cateId: Int, collectionId: Int)
        fun fetchAccountPay(cateId: Int, collectionId: Int)
        fun fetchOrder()
        fun setPackageCatrgotyId(cateId: Int)
        fun setPayPackageCateId(id: String)
        fun getBuyType(): Int
        fun getBPID(): String
        fun getSettleData(): PackageSettleABean
        fun getWXPrepayId(): String
    }

    /**
     * showAccountPay follows both a normal balance-payment success and a success reply that
     * carries no data.
     */
    interface View: BaseContract.BaseView {
        fun showAliPay()
        fun showWXPay()
        fun showAccountPay()
        fun showOrderView()
    }
}
