/*
 * Coupon presenter that returns mData as a String and leaves fetch and refresh empty. Only close
 * and errorData do work: they clear the view and forward errors to it.
 */
package com.edu.lzdx.liangjianpro.ui.mine.coupon

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper

class CardCouponPresenter(v: CardCouponContract.View) : PresenterDataWrapper<String, CardCouponContract.View>(v), CardCouponContract.Presenter<String> {

    override fun getData(): String = mData

    override fun fetch() {
    }

    override fun close() {
        mView.clear()
    }

    override fun refreshData() {
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        // The safe call skips the view when get() returns null, for example after close.
        mView.get()?.onError(error)
    }
}
