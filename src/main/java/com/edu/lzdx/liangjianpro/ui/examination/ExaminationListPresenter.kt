/*
 * Presenter for the examination list that holds String data and a view reference. Errors go
 * through the base handling first and then to the view's onError.
 */
package com.edu.lzdx.liangjianpro.ui.examination

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper

class ExaminationListPresenter(v: ExaminationListContract.View) : PresenterDataWrapper<String, ExaminationListContract.View>(v),
        ExaminationListContract.Presenter<String> {
    override fun getData(): String {
        return mData
    }

    override fun refreshData() {

    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    /**
     * Clears the view reference; onDestroy calls this.
     */
    override fun close() {
        mView.clear()
    }

    override fun fetch() {

    }

}
