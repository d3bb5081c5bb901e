/*
 * An Rx transformer that puts a Flowable's work on the io scheduler and its results on the Android
 * main thread.
 */
package com.edu.lzdx.liangjianpro.network.helper

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulersHelper {
    /** 在io线程请求, 主线程回调 */
    @JvmStatic
    fun <T> io_main(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
