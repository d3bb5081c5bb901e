/*
 * Declares view and presenter contracts for learning tests that add nothing to BaseContract's base
 * types.
 */
package com.edu.lzdx.liangjianpro.ui.test

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface LearnTestContract {
    interface View : BaseContract.BaseView {
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
    }
}
