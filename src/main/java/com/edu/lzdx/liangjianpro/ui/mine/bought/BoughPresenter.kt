/*
 * Loads the user's bought list one page at a time and keeps the merged result in mData for the
 * fragment's adapter. fetch picks one of four CommonAM requests by type and passes it the stored
 * token and the current page. Results go to processData and failures to errorData. processData
 * replaces the list on page 0 and otherwise appends, then advances page and asks the view to
 * redraw; refreshData resets page to 0 before fetching. Every view call goes through mView.get()?,
 * so after close nothing reaches the view.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

/**
 * type 0:专栏 1：直播  2：微课
 */
class BoughPresenter(val type:Int,v: BoughContract.View): PresenterDataWrapper<ClassListABean, BoughContract.View>(v),BoughContract.Presenter<ClassListABean> {
    /**
     * This is the next page to request. It starts at 0 and only processData advances it, so a
     * failed request is retried with the same page.
     */
    var page = 0
    val mAM: CommonAM

    init {
        mData = ClassListABean()
        mAM = CommonAM()
    }

    override fun fetch() {
        // The token is read again on each fetch, so a newly stored token is used on the next
        // request.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // A type outside 0 to 3 makes fetch do nothing, and the view is never updated.
        when(type){
            0 ->{
                // The branches differ only in the CommonAM call. Each chain ties the request to
                // the view's destroy transformer, applies io_main and handleResult, then
                // subscribes.
                mAM.fetchMySubscribeChannel(token.toString(),page)
                    .compose(mView.get()?.getLifecycleDestroy())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(SchedulersDataHelper.handleResult())
                    .subscribe (
                        {
                                bean ->
                            processData(bean)
                        },
                        {
                                e ->
                            errorData(e)
                        }
                    )
            }
            1 ->{
                mAM.fetchMySubscribeLive(token.toString(),page)
                    .compose(mView.get()?.getLifecycleDestroy())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(SchedulersDataHelper.handleResult())
                    .subscribe (
                        {
                                bean ->
                            processData(bean)
                        },
                        {
                                e ->
                            errorData(e)
                        }
                    )
            }
            2 ->{
                mAM.fetchMySubscribe(token.toString(),page)
                    .compose(mView.get()?.getLifecycleDestroy())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(SchedulersDataHelper.handleResult())
                    .subscribe (
                        {
                                bean ->
                            processData(bean)
                        },
                        {
                                e ->
                            errorData(e)
                        }
                    )
            }
            3 ->{
                mAM.fetchMySubscribePackageChannel(token.toString(),page)
                    .compose(mView.get()?.getLifecycleDestroy())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(SchedulersDataHelper.handleResult())
                    .subscribe (
                        {
                                bean ->
                            processData(bean)
                        },
                        {
                                e ->
                            errorData(e)
                        }
                    )
            }
        }

    }

    override fun processData(d: ClassListABean) {
        super.processData(d)
        // total always comes from the latest response, even when appending.
        mData.total = d.total
        // Example: after refreshData page is 0, so a response with 10 items clears the old list
        // and leaves 10, and page becomes 1. The next load-more then requests page 1 and appends.
        if(page == 0){
            mData.list.clear()
        }
        mData.list.addAll(d.list)
        page++
        mView.get()?.updateUI()
    }

    override fun refreshData() {
        this.page = 0
        fetch()
    }

    override fun getData(): ClassListABean {
        // The fragment reads the list and item fields from this for its adapter and click
        // handlers.
        return mData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        // After the base handling, every failure is passed to the view's onError, which resets its
        // swipe layout.
        mView.get()?.onError(error)
    }

    override fun close() {
        // Only drops the view reference; it disposes no request itself.
        mView.clear()
    }
}
