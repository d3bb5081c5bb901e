/*
 * Fetches the course bean for a pair of qualification and class-type ids and hands it to the view.
 * fetchRequireCourse builds an Rx chain on CommonAM. A successful value flows into processData,
 * which calls onDialog(false) and then updateUI; failures go to errorData from the base wrapper.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM

class SelectCoursePresenter(v: SelectCourseContract.View) : PresenterDataWrapper<SelectCourseBean, SelectCourseContract.View>(v)
    , SelectCourseContract.Presenter<SelectCourseBean> {

    private val mAM = CommonAM()
    override fun fetch() {
    }

    override fun refreshData() {
    }

    override fun getData(): SelectCourseBean {
        TODO("not implemented")
    }

    override fun close() {
        TODO("not implemented")
    }

    override fun fetchRequireCourse(qualifaicationId: Int, classTypeId: Int) {
        // Transformers apply in order. The view's lifecycle transformer and the scheduler switch
        // act on the raw ResponseJson, then handleResult turns it into the SelectCourseBean that
        // subscribe passes on.
        mAM.fetchprofessionalCourse(qualifaicationId, classTypeId).compose(mView.get()?.getLifecycleDestroy<ResponseJson<SelectCourseBean>>())
                .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult<SelectCourseBean>())
                .subscribe(
                        { bean -> processData(bean) }
                        , { e -> errorData(e) }
                )
    }

    /**
     * The safe-call skips both view calls whenever mView.get() returns null.
     */
    override fun processData(d: SelectCourseBean) {
        mView.get()?.onDialog(false)
        mView.get()?.updateUI(d)
    }


}
