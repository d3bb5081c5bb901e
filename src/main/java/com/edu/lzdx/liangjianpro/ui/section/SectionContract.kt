/*
 * Declares the section screen's contract: the presenter fetches by section id and exposes header
 * data, and the view redraws the header.
 */
package com.edu.lzdx.liangjianpro.ui.section

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.LiveListLoadABean

/**
 * @Description:    栏目
 */
interface SectionContract {
    interface View : BaseContract.BaseView {
        fun updataDetailUI()

    }

    interface Presenter<T : Any> : BaseContract.BasePresenter<T> {
        fun fetch(type: Long)

        fun getLData() :  LiveListLoadABean//栏目数据

        fun getP():Int
    }
}
