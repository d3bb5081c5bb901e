/*
 * Declares the view and presenter roles for the course list, where the presenter also reports its
 * current page.
 */
package com.edu.lzdx.liangjianpro.ui.classlist

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface ClassListContract {

    interface View : BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun getP(): Int
    }

}
