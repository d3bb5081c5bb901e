/*
 * Declares the exam info view and presenter contracts, with the presenter also exposing the
 * LearnTestInfoABean that the activity reads.
 */
package com.edu.lzdx.liangjianpro.ui.examination.info

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean

interface ExamInfoContract {
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun getLearnData(): LearnTestInfoABean
    }

    interface View : BaseContract.BaseView
}
