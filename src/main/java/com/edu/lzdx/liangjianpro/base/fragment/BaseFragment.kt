/*
 * Inflates the layout passed to the constructor and, once the view exists, runs attachPresenter,
 * initUI and initData in that order. The presenter is therefore ready before UI setup and data
 * loading use it.
 */
package com.edu.lzdx.liangjianpro.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 布局id由构造传入; 视图创建后依次 attachPresenter、initUI、initData
 */
abstract class BaseFragment(private val layoutId: Int) : RxLifecycleFragment(), View.OnClickListener {

    protected abstract fun initUI()

    protected abstract fun initData()

    protected abstract fun attachPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachPresenter()
        initUI()
        initData()
    }
}
