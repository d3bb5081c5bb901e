/*
 * Declares the category contract. The presenter fetches first- or second-level categories by a
 * Long type id, and the view receives a mutable list of first-category entries.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.ProfessionalFirstCategoryBean

interface ProfessionalSchoolContract {
    interface View : BaseContract.BaseView {
        fun updateUI(mlist: MutableList<ProfessionalFirstCategoryBean.FirstCategoryBean>)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun fetchFirstCategory(typeId: Long)

        fun fetchSecondCategory(typeId: Long)
    }
}
