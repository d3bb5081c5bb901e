/*
 * Adds to the base contract separate header and sign-list refresh hooks for the view, plus header
 * data and the current page for the view to read.
 */
package com.edu.lzdx.liangjianpro.ui.learning.offline.card

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.OfflineLearningABean

interface OfflineLearningCardContract {

    interface View : BaseContract.BaseView{

        fun updateOtherUI()

        fun updateInfoUI()

    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {

        val infoData : OfflineLearningABean

        val p : Int

    }
}
