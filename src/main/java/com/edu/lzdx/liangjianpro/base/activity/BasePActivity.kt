/*
 * Adds a presenter of type T that subclasses must assign before the first read, or lateinit
 * throws.
 */
package com.edu.lzdx.liangjianpro.base.activity

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

/**
 * 网络请求用的activity
 */

abstract class BasePActivity<T : BaseContract.BasePresenter<*>>(viewId: Int) : BaseNActivity(viewId) {

    lateinit var mPresenter: T
        protected set
}
