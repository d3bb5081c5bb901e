/*
 * An Rx transformer that unwraps the server's ResponseJson envelope into its data. It maps each
 * result code to a success item or to one of the Throwables in this package, so subscribers get
 * either data or a typed error.
 */
package com.edu.lzdx.liangjianpro.network.helper

import com.edu.lzdx.liangjianpro.bean.ResponseJson
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

class SchedulersDataHelper {
    companion object {
    /**
     * 200: 取出data (为空时 ThrowableSuccess4DataNull); 202: ThrowableCode202Error; 其他: ThrowableOther(msg)
     */
    @JvmStatic
    fun <T : Any> handleResult(): FlowableTransformer<ResponseJson<T>, T> = FlowableTransformer { upstream ->
        upstream.flatMap { json ->
            val data = json.data
            // Branch order matters: 200 with data is tested before 200 alone. So code 200 with
            // null data yields ThrowableSuccess4DataNull, while 200 with data emits the data.
            when {
                json.code == 200 && data != null -> Flowable.just(data)
                json.code == 200 -> Flowable.error(ThrowableSuccess4DataNull(json.msg))
                // Code 202 gets its own type, so callers can tell it apart from other failures.
                json.code == 202 -> Flowable.error(ThrowableCode202Error(json.msg))
                else -> Flowable.error<T>(ThrowableOther(json.msg))
            }
        }
    }
    }
}
