package com.edu.lzdx.liangjianpro.ui.column.newsearch

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.ZhuanTiSettleABean

class ToPayZhuantiContract {
    /**
     * Each fetch*Pay call on the Presenter has a matching show* method here for that payment path.
     */
    interface View : BaseContract.BaseView {
        //展示支付宝支付界面
        fun showAliPay()
        fun showWXPay()
        fun showAccountPay()
        fun showOrderView()
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        val settleData:ZhuanTiSettleABean
        fun setPackageCatrgotyId(cateId:Int)
        fun fetchOrder()
        fun fetchAliPay(cateId: Int)
        fun fetchWXPay(cateId: Int)
        fun fetchData(cateId:Int, type:Int)
        val WXPrepayId:String
        val BPID:String
        val buyType:Int
        fun fetchAccountPay(cateId:Int,type:Int)
    }
}
