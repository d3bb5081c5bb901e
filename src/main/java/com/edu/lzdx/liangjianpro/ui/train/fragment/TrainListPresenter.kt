/*
 * Loads training items of one type, ten per request, using the token stored in shared preferences,
 * and gathers them into one BaseListJson that the view reads. page is the next page to request. A
 * response for page 0 replaces the list, and any later response is appended. Results arrive on the
 * main thread and go to processData, and failures go to errorData.
 */
package com.edu.lzdx.liangjianpro.ui.train.fragment

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.TrainABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

 class TrainListPresenter(val type:String,v: TrainListContract.View) : PresenterDataWrapper<BaseListJson<TrainABean>, TrainListContract.View>(v), TrainListContract.Presenter<BaseListJson<TrainABean>> {
    init {
        // Set at construction so getData() returns a list before the first response arrives.
        mData= BaseListJson()
    }
    private var page: Int = 0
    val mAM: CommonAM= CommonAM()
    override fun fetch() {
        // The request is tied to the view's destroy lifecycle. For example, after two successful
        // loads page is 2, so this asks for page 2 with size 10.
        mAM.fetchTrains(SpUtils.getInstance(MyApplication.instance).getString("token", ""),type,page,10).compose(mView.get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult()).subscribe({
                    processData(it)
                },{
                    errorData(it)
                })
    }

    override fun processData(d: BaseListJson<TrainABean>) {
        mData.total = d.total
        if (page == 0) {
            // Clearing on page 0 lets a refresh replace old rows instead of duplicating them.
            mData.list.clear()
            // an empty first page is reported as an error so the empty page is shown
            if (d.list.size <= 0) {
                // Redraw the now-cleared list before showing the empty state.
                mView.get()?.updateUI()
                errorData(ThrowableSuccess4DataNull())
                return
            }
        }
        mData.list.addAll(d.list)
        mView.get()?.updateUI()
        // Advances only after a successful load, so a failed request retries the same page;
        // loading page 0 makes it 1.
        page++
    }

    override fun refreshData() {
        // Old rows stay on screen until the new page-0 response clears them.
        page = 0
        fetch()
    }

    override fun getData(): BaseListJson<TrainABean> {
        return mData as BaseListJson<TrainABean>
    }


    override fun getP(): Int {
        return page
    }
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }
    override fun close() {
        mView.clear()
    }
}
