/*
 * Declares view and presenter contracts for short videos that add nothing to BaseContract's base
 * types.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface ShortVideoContract {
    interface View : BaseContract.BaseView {
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
    }
}
