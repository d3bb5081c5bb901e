/*
 * Pairs the purchases view and presenter interfaces without adding members to the base contract.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface BoughtContract {

    interface View : BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T>

}
