/*
 * Declares the limited-time offer screen's MVP pair: the presenter loads pages by token, and the
 * view renders the returned bean.
 */
package com.edu.lzdx.liangjianpro.ui.column.limitedtimeoffer

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.LimitedTimeOfferBean

class LimitedTimeOfferContract {
    interface View : BaseContract.BaseView {
        fun updateUI(bean: LimitedTimeOfferBean)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun fetchList(token: String,page: Int)
    }
}
