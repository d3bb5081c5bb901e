/*
 * An Rx transformer that short-circuits requests when the device has no connected network.
 */
package com.edu.lzdx.liangjianpro.network.helper

import android.content.Context
import android.net.ConnectivityManager
import com.edu.lzdx.liangjianpro.base.MyApplication
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

object RxNetWorkHelper {
    /** 没有网络时不发请求, 直接以 ThrowableNetWorkError 结束 */
    @JvmStatic
    fun <T> isNetWork(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
        val cm = MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // With no network the upstream is never subscribed, so the request is not sent. The chain
        // ends with ThrowableNetWorkError instead.
        if (info != null && info.isConnected) upstream else Flowable.error(ThrowableNetWorkError("网络不可用"))
    }
}
