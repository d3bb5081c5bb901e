/*
 * Pairs a presenter that loads category search data with a view that receives either the category
 * listing or a course result list.
 */
package com.edu.lzdx.liangjianpro.ui.column.search

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.CategorySearchBean
import com.edu.lzdx.liangjianpro.bean.CategorySearchResultBean

import okhttp3.RequestBody

class CategorySearchContract {

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        /**
         * Takes a prebuilt request body; the results arrive through updateReclclerView.
         */
        fun fetchCourseList(body: RequestBody)
    }

     interface View : BaseContract.BaseView {
        fun updateUI(d: CategorySearchBean)
        fun updateReclclerView(d: CategorySearchResultBean)
    }
}
