/*
 * Pairs the examination list's view and presenter roles, adding nothing beyond the base contracts.
 */
package com.edu.lzdx.liangjianpro.ui.examination.list

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface ExaminationListContract {
    public interface View : BaseContract.BaseView {
    }

    public interface Presenter<T> : BaseContract.BasePresenter<T> {
    }
}
