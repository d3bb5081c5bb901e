/*
 * Pairs the bought-list view and presenter contracts; neither adds members to its base.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface BoughContract {
    interface View: BaseContract.BaseView

    interface Presenter<T>: BaseContract.BasePresenter<T>
}
