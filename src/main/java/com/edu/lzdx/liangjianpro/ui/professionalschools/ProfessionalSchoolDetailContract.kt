/*
 * Declares the package-detail contract. The presenter loads by category id, or by collection id in
 * two ways, and the view receives a single PackageDetailBean through updateUI.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.PackageDetailBean

interface ProfessionalSchoolDetailContract {
    interface View : BaseContract.BaseView {
        fun updateUI(list: PackageDetailBean)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {

        fun fetch(cateId: Long)

        fun fetchPackageList(collectionId: Long)

        fun fetchColumnPackageDetail(collectionId: Long)
    }
}
