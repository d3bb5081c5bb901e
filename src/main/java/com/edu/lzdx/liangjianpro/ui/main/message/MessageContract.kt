/*
 * Declares the message list contract: a base view, plus a presenter that adds paging and a
 * notification-id setter.
 */
package com.edu.lzdx.liangjianpro.ui.main.message

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

/**
 * 消息列表
 */
interface MessageContract {

    interface View: BaseContract.BaseView {

    }

    interface Presenter<T>: BaseContract.BasePresenter<T> {

        fun fetchMore()

        fun putMessageNotificationId(notificationId: Long)

    }

}
