/*
 * Binds the examination detail view and presenter to the shared base contracts and adds no members
 * of its own.
 */
package com.edu.lzdx.liangjianpro.ui.examination.detail

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface ExaminationContract {
    interface Presenter<T> : BaseContract.BasePresenter<T>

    interface View : BaseContract.BaseView

}
