/*
 * Declares an empty presenter and view pair for the examination list, relying only on the base
 * contract.
 */
package com.edu.lzdx.liangjianpro.ui.examination

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface ExaminationListContract {
    interface Presenter<T> : BaseContract.BasePresenter<T> {

    }

    interface View : BaseContract.BaseView {

    }

}
