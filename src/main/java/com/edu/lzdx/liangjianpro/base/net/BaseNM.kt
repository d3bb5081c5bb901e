/*
 * Base class for request models, whose request parameters stay null until assigned.
 */
package com.edu.lzdx.liangjianpro.base.net

import com.edu.lzdx.liangjianpro.network.request.RequestParams

/**
 * 网络请求Model基类
 */

open class BaseNM {

    var mRP: RequestParams? = null

}
