/*
 * Loads messages page by page into one list that the fragment's adapter renders directly. fetch
 * restarts at page 0 and fetchMore continues from the current page. Both read the token from
 * SpUtils and go through fetchMessage, whose results land in processData. processData replaces the
 * list on page 0 and appends otherwise, then advances page and asks the view to redraw. Failures
 * pass through errorData to the view's onError.
 */
package com.edu.lzdx.liangjianpro.ui.main.message

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.MessageABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class MessagePresenter(v: MessageContract.View): PresenterDataWrapper<BaseListJson<MessageABean>,MessageContract.View>(v),MessageContract.Presenter<BaseListJson<MessageABean>> {
    /**
     * Next page to request, counting from 0, advanced only on success, so a failed load-more asks
     * for the same page again.
     */
    var page = 0
     val mAM = CommonAM()
    var size: Int = 10
    init {
        // The list exists before the first response so the adapter can hold it from initData
        // onward.
        mData = BaseListJson()
        mData.list = ArrayList()
    }

    override fun fetch() {
        page  = 0
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token","")
        fetchMessage(token)
    }

    fun fetchMessage(token: String) {
        mAM.fetchMessage(token,page,size).compose(mView.get()?.getLifecycleDestroy ())
            .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
            .subscribe(Consumer {
                processData(it)
            }, Consumer {
                errorData(it)
            })
    }
    override fun processData(d: BaseListJson<MessageABean>) {
        super.processData(d)
        mData.total = d.total
        // Example: fetch requests page 0, clears, adds 10 items and sets page to 1. fetchMore then
        // requests page 1, appends and sets page to 2. A refresh clears only when its response
        // arrives, so old items stay visible meanwhile.
        if(page == 0){
            mData.list.clear()
        }
        page++
        mData.list.addAll(d.list)
        mView.get()?.updateUI()
    }

    /**
     * Reports an item as read. Success only redraws, and a failure reaches the view as a general
     * onError.
     */
    override fun putMessageNotificationId(id:Long) {
        mAM.putMessageNotificationId(id).compose(mView.get()?.getLifecycleDestroy ())
            .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
            .subscribe(Consumer {
                processId()
            }, Consumer {
                errorData(it)
            })
    }

    fun processId(){
        mView.get()?.updateUI()
    }
    override fun fetchMore() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token","")
        fetchMessage(token)
    }
    override fun refreshData() {}

    override fun getData(): BaseListJson<MessageABean> = mData

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }

}
