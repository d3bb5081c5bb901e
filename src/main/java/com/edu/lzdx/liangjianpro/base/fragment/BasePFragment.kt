package com.edu.lzdx.liangjianpro.base.fragment

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

/**
 * 请求网络用的fragment
 */

abstract class BasePFragment<P : BaseContract.BasePresenter<*>>(id:Int) : BaseFragment(id) {

    /**
     * Subclasses must assign this before first use, or reading it throws.
     */
    protected lateinit var mPresenter: P
}
