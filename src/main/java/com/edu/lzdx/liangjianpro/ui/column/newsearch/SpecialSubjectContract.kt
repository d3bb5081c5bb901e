/*
 * Declares the special-subject screen's MVP pair: the presenter fetches by category id, and the
 * view renders the returned SpecialSubjectBean.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.SpecialSubjectBean

/**
 * 专题服务合约类
 */
class SpecialSubjectContract {
    interface View : BaseContract.BaseView {
        fun updateUI(list: SpecialSubjectBean)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun fetch(cateId: Long)
    }
}
