/*
 * Presenter for the payment-success screen, holding String data. fetch and refreshData do nothing,
 * getData returns the wrapper's mData, and errors are passed on to the view.
 */
package com.edu.lzdx.liangjianpro.ui.pay.success

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper

class PaySuccessPresenter(v: PaySuccessContract.View) :
        PresenterDataWrapper<String, PaySuccessContract.View>(v),
        PaySuccessContract.Presenter<String> {

    override fun fetch() {

    }

    override fun refreshData() {

    }

    override fun getData(): String {
        return mData
    }

    override fun close() {
        // Clearing mView stops the presenter from reaching the activity after it is destroyed.
        mView.clear()
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

}
