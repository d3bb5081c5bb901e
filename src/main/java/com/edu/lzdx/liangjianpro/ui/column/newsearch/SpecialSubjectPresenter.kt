/*
 * Loads the special-subject detail for one category: fetch reads the saved token through SpUtils,
 * gets a Flowable from CommonAM, ties it to the view's destroy lifecycle, applies the io_main and
 * handleResult transformers and subscribes. A result goes to processData, which hides the loading
 * dialog and passes the bean to updateUI, and an error goes to errorData.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.SpecialSubjectBean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class SpecialSubjectPresenter(v: SpecialSubjectContract.View) : PresenterDataWrapper<SpecialSubjectBean,SpecialSubjectContract.View>(v),SpecialSubjectContract.Presenter<SpecialSubjectBean> {

    private val mAM: CommonAM

    init {
        // Starts mData as an empty bean before any fetch result arrives.
        mData = SpecialSubjectBean()
        mAM = CommonAM()
    }

    override fun fetch(cateId: Long) {
        // Falls back to an empty string when no token is stored, so the !! below throws only if
        // getString returns null despite that default.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        val flowable = mAM
            .fetchSpecialSubjectDetail(cateId, token!!)
        flowable.compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ t-> processData(t) }) { e-> errorData(e)}
    }

    override fun fetch() {
        TODO("Not yet implemented")
    }

    override fun refreshData() {
        TODO("Not yet implemented")
    }

    override fun getData(): SpecialSubjectBean {
        TODO("Not yet implemented")
    }

    override fun close() {
        TODO("Not yet implemented")
    }

    override fun processData(d: SpecialSubjectBean) {
        mView.get()?.onDialog(false)
        mView.get()?.updateUI(d)

    }

}
