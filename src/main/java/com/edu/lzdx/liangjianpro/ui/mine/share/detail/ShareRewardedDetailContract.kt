/*
 * Declares the view callbacks and a presenter that also exposes its page counter.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share.detail

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface ShareRewardedDetailContract {
    interface View : BaseContract.BaseView
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun getP(): Int
    }
}
