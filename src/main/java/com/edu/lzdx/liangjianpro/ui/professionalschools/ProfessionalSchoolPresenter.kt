/*
 * Loads professional categories and pushes the entry list to the view. fetchFirstCategory and
 * fetchSecondCategory differ only in the CommonAM endpoint. Both unwrap ResponseJson through
 * handleResult and share processData, so the view receives either level the same way. mData holds
 * the empty ProfessionalFirstCategoryBean set in init, which getData returns.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ProfessionalFirstCategoryBean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM

class ProfessionalSchoolPresenter(v: ProfessionalSchoolContract.View) : PresenterDataWrapper<ProfessionalFirstCategoryBean, ProfessionalSchoolContract.View>(v), ProfessionalSchoolContract.Presenter<ProfessionalFirstCategoryBean> {
    private val mAM: CommonAM

    init {
        mData = ProfessionalFirstCategoryBean()
        mAM = CommonAM()
    }

    override fun fetchFirstCategory(typeId: Long) {
        mAM.fetchFirstCategory(typeId).compose(mView.get()?.getLifecycleDestroy<ResponseJson<ProfessionalFirstCategoryBean>>())
                .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult<ProfessionalFirstCategoryBean>())
                .subscribe(
                        { bean -> processData(bean) }
                        , { e -> errorData(e) }
                )
    }

    /**
     * Second-level results are parsed into the same ProfessionalFirstCategoryBean type, so
     * processData handles them unchanged.
     */
    override fun fetchSecondCategory(typeId: Long) {
        mAM.fetchSecondCategory(typeId).compose(mView.get()?.getLifecycleDestroy<ResponseJson<ProfessionalFirstCategoryBean>>())
                .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult<ProfessionalFirstCategoryBean>())
                .subscribe(
                        { bean -> processData(bean) }
                        , { e -> errorData(e) }
                )
    }

    override fun fetch() {
        TODO("not implemented")
    }

    override fun refreshData() {
    }

    override fun getData(): ProfessionalFirstCategoryBean {
        return mData
    }

    override fun close() {
        mView.clear()
    }

    /**
     * onDialog(false) runs on every successful response, before the list is checked.
     */
    override fun processData(d: ProfessionalFirstCategoryBean) {
        mView.get()?.onDialog(false)
        // Only a non-null list with at least one entry reaches updateUI(list). For example, a list
        // of 0 items, or a null list, takes the else branch.
        if (d.list != null && d.list.size > 0) {
            mView.get()?.updateUI(d.list)
        } else {
            mView.get()?.updateUI()
        }
    }

}
