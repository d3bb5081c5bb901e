/*
 * Pairs a view that gets the VIP list and the membership dialog data through empty default
 * callbacks with a presenter that fetches both, the list needing a token.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean
import com.edu.lzdx.liangjianpro.bean.VipAreaBean

class VipAreaContract {
    interface View : BaseContract.BaseView {
        fun updateUI(bean: VipAreaBean) {}

        fun setDialogData(bean: OpenMembewShipBean) {}
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun fetchVipList(token: String)
        fun fetchMemberShipMes()
    }

}
