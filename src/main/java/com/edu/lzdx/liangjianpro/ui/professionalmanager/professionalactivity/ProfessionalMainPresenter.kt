/*
 * Presenter for ProfessionalMainContract.View with ProfessionalManagerBean as its data type. It
 * receives its view through the PresenterDataWrapper constructor and creates its own CommonAM
 * network module when it is constructed.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerBean
import com.edu.lzdx.liangjianpro.network.module.CommonAM

class ProfessionalMainPresenter(v: ProfessionalMainContract.View) : PresenterDataWrapper<ProfessionalManagerBean, ProfessionalMainContract.View>(v)
    ,ProfessionalMainContract.Presenter<ProfessionalManagerBean> {


    private val mAM = CommonAM()

    override fun fetch() {
    }

    override fun refreshData() {
        TODO("not implemented")
    }

    override fun getData(): ProfessionalManagerBean {
        TODO("not implemented")
    }

    override fun close() {
        TODO("not implemented")
    }

}
