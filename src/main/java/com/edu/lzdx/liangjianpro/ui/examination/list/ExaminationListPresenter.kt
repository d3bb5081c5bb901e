/*
 * Keeps the list's String data in PresenterDataWrapper and reaches the fragment only through
 * mView, which returns nothing once close has cleared it.
 */
package com.edu.lzdx.liangjianpro.ui.examination.list

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper

class ExaminationListPresenter (v: ExaminationListContract.View) :
        PresenterDataWrapper<String, ExaminationListContract.View>(v), ExaminationListContract.Presenter<String> {
    override fun getData(): String {
        return mData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        // Skipped when the view reference is already empty.
        mView.get()?.onError(error)
    }

    override fun refreshData() {

    }

    override fun close() {
        mView.clear()
    }

    override fun fetch() {

    }
}
