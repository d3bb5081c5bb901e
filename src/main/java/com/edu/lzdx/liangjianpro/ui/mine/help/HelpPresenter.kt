/*
 * Help presenter that returns mData as a String. Only close and errorData do work, clearing the
 * view and forwarding errors to it when it is still present.
 */
package com.edu.lzdx.liangjianpro.ui.mine.help

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper

class HelpPresenter(v: HelpContract.View) : PresenterDataWrapper<String, HelpContract.View>(v), HelpContract.Presenter<String> {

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
        mView.get()?.onError(error)
    }
}
