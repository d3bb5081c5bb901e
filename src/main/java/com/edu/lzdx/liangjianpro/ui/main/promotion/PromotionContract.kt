/*
 * Ties the promotion presenter and view to the shared base contract interfaces.
 */
package com.edu.lzdx.liangjianpro.ui.main.promotion

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface PromotionContract {

    interface Presenter<T> : BaseContract.BasePresenter<T>

    interface View : BaseContract.BaseView
}
