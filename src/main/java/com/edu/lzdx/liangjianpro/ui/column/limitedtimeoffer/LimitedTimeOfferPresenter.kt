/*
 * Loads one page of limited-time offers: fetchList gets a Flowable from CommonAM, ties it to the
 * view's destroy lifecycle, applies the io_main and handleResult transformers and subscribes. A
 * result goes to processData, which hides the loading dialog and passes the bean to updateUI, and
 * an error goes to errorData.
 */
package com.edu.lzdx.liangjianpro.ui.column.limitedtimeoffer

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.LimitedTimeOfferBean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM

class LimitedTimeOfferPresenter(v: LimitedTimeOfferContract.View) : PresenterDataWrapper<LimitedTimeOfferBean,LimitedTimeOfferContract.View>(v),LimitedTimeOfferContract.Presenter<LimitedTimeOfferBean> {
    private val mAM: CommonAM

    init {
        mAM = CommonAM()
    }
    override fun fetch() {
    }

    override fun refreshData() {
    }

    override fun getData(): LimitedTimeOfferBean {
        TODO("not implemented")
    }

    override fun close() {
        // Drops the view held in mView; later view calls go through mView.get()?. and are skipped
        // when it returns null.
        this.mView.clear()
    }

    override fun processData(d: LimitedTimeOfferBean) {
        mView.get()?.onDialog(false)
        mView.get()?.updateUI(d)
    }

    override fun fetchList(token:String,page: Int) {
        val flowable = mAM.fetchLimitTimeOffer(token,page)
        flowable.compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ t-> processData(t) }) { e-> errorData(e)}
    }
}
