/*
 * Declares the splash screen's view and presenter types as plain extensions of the BaseContract
 * interfaces.
 */
package com.edu.lzdx.liangjianpro.ui.main.splash

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

/**
 * Description：欢迎页 - Splash页面 -contract
 */
interface SplashContract {
    interface View : BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T>
}
