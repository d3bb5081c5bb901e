/*
 * Presenter for the training list that holds the activity as its view. fetch and refreshData do
 * nothing, and getData returns the wrapper's mData. Errors go to the base handler, then to the
 * view's onError if the view still exists.
 */
package com.edu.lzdx.liangjianpro.ui.train

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.TrainABean

class TrainListPresenter(v: TrainListContract.View) : PresenterDataWrapper<TrainABean, TrainListContract.View>(v),
    TrainListContract.Presenter<TrainABean> {
    override fun refreshData() {
    }

    override fun fetch() {
    }

    override fun getData(): TrainABean {
        return mData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }
}
