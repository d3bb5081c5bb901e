/*
 * Contract for the teacher list screen; the presenter exposes its current page index p.
 */
package com.edu.lzdx.liangjianpro.ui.column.teacher

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface NTeacherListContract {
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        val p:Int
    }

    interface View : BaseContract.BaseView {

    }
}
