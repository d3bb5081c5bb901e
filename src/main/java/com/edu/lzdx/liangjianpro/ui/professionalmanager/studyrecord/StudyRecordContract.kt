/*
 * Declares empty view and presenter interfaces that only extend the base contract types.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

class StudyRecordContract {

    interface View : BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T> {

    }

}
