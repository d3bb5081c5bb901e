/*
 * Declares the train list view and a presenter contract that adds getP, which returns an Int.
 */
package com.edu.lzdx.liangjianpro.ui.train.fragment

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface TrainListContract {
    interface View : BaseContract.BaseView {

    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun getP(): Int
    }
}
