/*
 * Declares the course-selection contract. The presenter requests courses by two integer ids, and
 * the view receives the resulting bean through updateUI.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean

class SelectCourseContract {

    interface View : BaseContract.BaseView {
        fun updateUI(bean: SelectCourseBean)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {

        fun fetchRequireCourse(qualifaicationId: Int, classTypeId: Int)

    }
}
