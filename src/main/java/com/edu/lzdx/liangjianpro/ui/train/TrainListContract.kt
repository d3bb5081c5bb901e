/*
 * Pairs the training-list presenter and view types, adding nothing to the base contract.
 */
package com.edu.lzdx.liangjianpro.ui.train

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface TrainListContract {
    interface Presenter<T> : BaseContract.BasePresenter<T>
    interface View : BaseContract.BaseView
}
