/*
 * Declares the welcome screen's view and presenter types as plain extensions of the BaseContract
 * interfaces.
 */
package com.edu.lzdx.liangjianpro.ui.main.welcome

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

/**
 * Description：欢迎页 -contract
 */
interface WelcomeContract {
    interface View : BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T>
}
