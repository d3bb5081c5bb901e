/*
 * Presenter for the examination detail screen that keeps a String payload in PresenterDataWrapper
 * and passes errors on to the view.
 */
package com.edu.lzdx.liangjianpro.ui.examination.detail

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper

class ExaminationPresenter(v: ExaminationContract.View)
    : PresenterDataWrapper<String, ExaminationContract.View>(v)
    , ExaminationContract.Presenter<String> {

    override fun getData(): String = mData

    override fun fetch() {

    }

    override fun refreshData() {

    }

    override fun close() {
        mView.clear()
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        // The safe call skips the report when the view reference yields null.
        mView.get()?.onError(error)
    }
}
