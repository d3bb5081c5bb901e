/*
 * Loads career promotion banners page by page and builds one growing list that the view reads
 * through getData. fetch requests the current page, processData appends the result and moves page
 * forward, and refreshData sets page back to 0 first.
 */
package com.edu.lzdx.liangjianpro.ui.main.promotion

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.OtherBannerABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM

class PromotionPresenter(v: PromotionContract.View) : PresenterDataWrapper<BaseListJson<OtherBannerABean>, PromotionContract.View>(v), PromotionContract.Presenter<BaseListJson<OtherBannerABean>> {

    val mNM = CommonAM()
    var page = 0

    init {
        mData = BaseListJson()
    }

    override fun fetch() {
        mNM.fetchCareerPromotion(page)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({ data -> processData(data) },
                        { error -> errorData(error) })
    }

    override fun processData(d: BaseListJson<OtherBannerABean>) {
        super.processData(d)
        mData.total=d.total
        // A page-0 result replaces the list instead of appending to it. For example, after
        // refreshData page 0 fills the list and page becomes 1, and the next fetch appends page 1.
        if(0==page){
            mData.list.clear()
        }
        page++
        mData.list.addAll(d.list)
        mView.get()?.updateUI()
    }

    override fun refreshData() {
        page=0
        fetch()
    }

    override fun getData(): BaseListJson<OtherBannerABean> {
        return mData
    }

    /**
     * page is not changed on failure, so the next fetch asks for the same page again.
     */
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }
}
