/*
 * Declares the main screen's view and presenter roles; the presenter adds a version-update
 * request.
 */
package com.edu.lzdx.liangjianpro.ui.main.home

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface MainContract {
    interface View : BaseContract.BaseView {

    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        /**
         * 版本更新
         */
        fun fetchVersion()
    }
}
