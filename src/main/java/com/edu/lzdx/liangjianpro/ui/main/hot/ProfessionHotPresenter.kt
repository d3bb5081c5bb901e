/*
 * Loads the industry-hot banner list one page at a time for a view. fetch requests the current
 * page through CommonAM. On success, processData merges the page into the shared mData and asks
 * the view to update. On failure, errorData passes the error to the view's onError. refreshData
 * starts the paging again from page 0.
 */
package com.edu.lzdx.liangjianpro.ui.main.hot

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.OtherBannerABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM

class ProfessionHotPresenter constructor(v: ProfessionHotContract.View)
    : PresenterDataWrapper<BaseListJson<OtherBannerABean>, ProfessionHotContract.View>(v), ProfessionHotContract.Presenter<BaseListJson<OtherBannerABean>> {

    /**
     * Index of the next page to request; it goes up only after a successful response.
     */
    var page = 0

    init {
        // Starts with an empty list, so getData has a value to return before the first response
        // arrives.
        mData = BaseListJson()
    }

    val mNM = CommonAM()

    override fun fetch() {
        // The transformers run in order: lifecycle binding, then thread switching, then
        // handleResult, before the result reaches processData or errorData.
        mNM.fetchIndustryHot(page)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processData(it)
                }, {
                    errorData(it)
                })
    }

    override fun processData(d: BaseListJson<OtherBannerABean>) {
        super.processData(d)
        mData.total = d.total//设置总数
        // A page-0 response replaces the old list. For example, a refresh loads page 0 with 10
        // items and page becomes 1. The next fetch then asks for page 1 and appends its items.
        if (page == 0) {
            mData.list.clear()//清空旧数据
        }
        // Because page is not advanced on a failed request, the next fetch asks for the same page
        // again.
        page++
        mData.list.addAll(d.list)
        mView.get()?.updateUI()
    }

    override fun refreshData() {
        // Resetting page before fetch makes the response clear the old list in processData.
        page = 0
        fetch()
    }

    override fun getData(): BaseListJson<OtherBannerABean> {
        return mData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }

}
