/*
 * Groups the order-confirmation view and presenter types; each extends the base contract
 * unchanged.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.order

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

class OrderConfirmContract {
    interface View : BaseContract.BaseView
    interface Presenter<T> : BaseContract.BasePresenter<T>
}
