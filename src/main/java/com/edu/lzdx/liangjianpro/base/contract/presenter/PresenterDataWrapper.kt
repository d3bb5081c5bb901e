/*
 * Presenter base that stores fetched data of type R and sends request errors to the view.
 * errorData checks the error type in order: data-null, network and HTTP errors each go to their
 * own view callback, ThrowableOther becomes a toast of its message, and any other error is
 * dropped.
 */
package com.edu.lzdx.liangjianpro.base.contract.presenter

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.network.helper.ThrowableNetWorkError
import com.edu.lzdx.liangjianpro.network.helper.ThrowableOther
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * 包含数据的watcher,获得网络请求的数据的Presenter
 * @param R 数据的类型
 */

open class PresenterDataWrapper<R : Any, V : BaseContract.BaseView>(v: V) : AbstractPresenter<V>(v) {

    lateinit var mData: R
        protected set

    open protected fun errorData(error: Throwable) {
        var finalMsg: String? = null
        if (error is ThrowableOther) {
            finalMsg = error.localizedMessage
        } else if (error is ThrowableSuccess4DataNull) {
            // 在成功里面为空
            val v = mView.get()
            v?.onDataNullError(error)
            return
        }else if (error is ThrowableNetWorkError) {
            val v = mView.get()
            v?.onNetWorkError(error)
            return
        }else if (error is HttpException) {
            val v = mView.get()
            v?.onHttpError(error)
            return
        }
        // Only ThrowableOther or an unmatched type gets here; an unmatched type, or a null
        // localized message, shows nothing.
        if (finalMsg != null) {
            val v = mView.get()
            v?.showToast(finalMsg)
        }
    }

    open protected fun processData(d: R) {

    }
}
