/*
 * Holds the view only weakly, so callers must expect mView.get() to return null once the view is
 * gone.
 */
package com.edu.lzdx.liangjianpro.base.contract.presenter

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import java.lang.ref.WeakReference

/**
 * Presenter的抽象类，用来搞定WeakReference
 */

abstract class AbstractPresenter<V : BaseContract.BaseView>(v: V) {
    val mView: WeakReference<V> = WeakReference(v)
}
