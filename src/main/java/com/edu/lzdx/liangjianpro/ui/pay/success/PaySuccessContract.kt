/*
 * Declares the payment-success view and presenter types, adding nothing to the base contract.
 */
package com.edu.lzdx.liangjianpro.ui.pay.success

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface PaySuccessContract {

    interface View : BaseContract.BaseView {

    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {

    }
}
