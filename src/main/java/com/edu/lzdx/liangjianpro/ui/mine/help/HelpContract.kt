/*
 * Names the help screen's presenter and view types on the base contracts, with no members added.
 */
package com.edu.lzdx.liangjianpro.ui.mine.help

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface HelpContract{

    interface Presenter<T> : BaseContract.BasePresenter<T>

    interface View : BaseContract.BaseView

}
