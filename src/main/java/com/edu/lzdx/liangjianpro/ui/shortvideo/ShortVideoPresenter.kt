/*
 * Ties a ShortVideoContract.View to ShortVideoBean data through PresenterDataWrapper and the
 * ShortVideoContract.Presenter interface.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ShortVideoBean

/**
 * The view given to the constructor goes straight to PresenterDataWrapper, and no state of its own
 * is declared here.
 */
class ShortVideoPresenter(v: ShortVideoContract.View)
    : PresenterDataWrapper<ShortVideoBean, ShortVideoContract.View>(v), ShortVideoContract.Presenter<ShortVideoBean> {

    override fun refreshData() {
        TODO("not implemented")
    }

    override fun getData(): ShortVideoBean {
        TODO("not implemented")
    }

    override fun close() {
        TODO("not implemented")
    }

    override fun fetch() {
        TODO("not implemented")
    }
}
