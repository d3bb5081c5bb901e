/*
 * Presenter that ties the order-confirmation view to PresenterDataWrapper typed with
 * OrderConfirmBean. fetch starts nothing, so this presenter neither loads data nor pushes any to
 * the view.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.order

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.OrderConfirmBean

class OrderConfirmPresenter(view:OrderConfirmContract.View) :
        PresenterDataWrapper<OrderConfirmBean,OrderConfirmContract.View>(view),
        OrderConfirmContract.Presenter<OrderConfirmBean>{
    override fun fetch() {
    }

    override fun refreshData() {
        TODO("not implemented")
    }

    override fun getData(): OrderConfirmBean {
        TODO("not implemented")
    }

    override fun close() {
        TODO("not implemented")
    }
}
