/*
 * Declares the presenter's register and scan-key check-in calls, and the view callbacks that
 * report each one's success, on top of the base contract.
 */
package com.edu.lzdx.liangjianpro.ui.train.detail

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

/**
 * 描述：线下培训详情页面
 */
interface TrainDetailContract {

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        /**  报名  */
        fun fetchApply()

        fun fetchScan(key: String)
    }

    interface View : BaseContract.BaseView {
        /**  报名成功  */
        fun applyView()

        fun scanView()
    }
}
