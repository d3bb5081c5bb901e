/*
 * Loads a paged list of live items and a separate detail record for one type id, and keeps both
 * for the view. fetch sends the two requests with the saved token, and each result goes to
 * processData or processLoadData, which merge it into mData or mLoadData and ask the view to
 * redraw. page counts the pages merged so far, and refreshData resets it so the list starts again
 * from the first page.
 */
package com.edu.lzdx.liangjianpro.ui.section

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.LiveListABean
import com.edu.lzdx.liangjianpro.bean.LiveListLoadABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class SectionPresenter(v: SectionContract.View)
    : PresenterDataWrapper<LiveListABean, SectionContract.View>(v), SectionContract.Presenter<LiveListABean> {

    init {
        mData = LiveListABean()
    }

    val mAM = CommonAM()

    var page = 0
    val size = 10
    var mLoadData = LiveListLoadABean()

    var type = 0L

    override fun fetch() {
        fetch(type)
    }

    override fun fetch(type: Long) {
        // The type is stored so that the no-argument fetch and refreshData repeat the request for
        // the same type.
        this.type = type
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Both requests start together and neither waits for the other, so the list and the detail
        // can arrive in either order; a failure in either one goes to errorData.
        mAM.fetchLive(token, page, size, type).compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processData(it)
                }, {
                    errorData(it)
                })
        mAM.fetchLiveLoad(type.toString()).compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processLoadData(it)
                }, {
                    errorData(it)
                })
    }

    override fun processData(d: LiveListABean) {
        // total is copied before the null check, so it is updated even when the list is missing.
        mData!!.total = d.total
        if (d.list == null) {
            mView.get()?.onDataNullError(Throwable())
            return
        }
        // The first page replaces the old items and later pages append to them; after two loads
        // page is 2 and up to 20 items are held, and after refreshData the next result clears them
        // first.
        if (page == 0) {
            mData!!.list!!.clear()
        }
        mData!!.list!!.addAll(d.list!!)
        mView.get()?.updateUI()
        // page only advances after a successful merge, so a null list makes the next fetch ask for
        // the same page again.
        page++
    }

    fun processLoadData(d: LiveListLoadABean) {
        // Fields are copied into the existing object rather than replacing it, so a reference
        // already returned by getLData stays current.
        mLoadData.faceImg = d.faceImg
        mLoadData.posterUrl = d.posterUrl
        mLoadData.typeId = d.typeId
        mLoadData.typeName = d.typeName
        mView.get()?.updataDetailUI()
    }

    override fun refreshData() {
        page = 0
        fetch(type)
    }

    override fun getData(): LiveListABean {
        return mData
    }

    override fun getP(): Int {
        return page
    }

    override fun getLData(): LiveListLoadABean {
        return mLoadData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }

}
