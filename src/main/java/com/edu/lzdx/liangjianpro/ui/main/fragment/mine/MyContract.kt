/*
 * Declares the "mine" screen's contract. In MyPresenter, scanView is called only after the scan
 * result has been copied into the bean that getScan returns. initView is called when no login
 * token is stored, and setDialogData receives the membership bean.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.mine

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean
import com.edu.lzdx.liangjianpro.bean.ScanABean

interface MyContract {
    interface View : BaseContract.BaseView {
        fun scanView()
        fun initView()
        fun setDialogData(bean:OpenMembewShipBean)
    }


    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun fetchScan(key:String)
        fun getScan():ScanABean
        fun fetchMemberShipMes()
    }


}
