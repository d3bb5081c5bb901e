/*
 * Loads reward records page by page for the stored token and merges them into one list that the
 * view reads directly. refreshData resets the page counter to 0 and then fetches. fetch requests
 * the current page, and each non-empty response advances the counter. Empty pages and failures
 * reach the view through its error callbacks.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share.detail

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.RewardedRecordABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.PayAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class ShareRewardedDetailPresenter(v: ShareRewardedDetailContract.View)
    : PresenterDataWrapper<BaseListJson<RewardedRecordABean>, ShareRewardedDetailContract.View>(v),
        ShareRewardedDetailContract.Presenter<BaseListJson<RewardedRecordABean>> {

    init {
        // The list exists from construction, so the view can wrap getData().list before any
        // response arrives.
        mData = BaseListJson()
    }

    val mAM = PayAM()

    var page = 0
    var size = 10

    /**获取奖励记录列表*/
    override fun fetch() {
        mAM.fetchRewardedRecord(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), page, size)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main<ResponseJson<BaseListJson<RewardedRecordABean>>>())
                .compose(SchedulersDataHelper.handleResult<BaseListJson<RewardedRecordABean>>())
                .subscribe(Consumer { d -> processData(d) }, Consumer { throwable -> errorData(throwable) })
    }

    override fun processData(d: BaseListJson<RewardedRecordABean>) {
        // An empty page leaves the page counter and the list unchanged, so a later load-more asks
        // for the same page again.
        if (d.list.size <= 0) {
            mView.get()
                    ?.onDataNullError(ThrowableSuccess4DataNull())
            return
        }
        mData.total = d.total
        // Page 0 means a refresh, so the old rows are replaced. For example, after two pages the
        // counter is 2; a refresh sets it to 0, clears the list, adds up to 10 rows and leaves the
        // counter at 1.
        if (page == 0) {
            mData.list.clear()
        }
        mData.list.addAll(d.list)
        mView.get()?.updateUI()
        // The counter advances only after a non-empty page has been stored.
        page++
    }

    /**刷新*/
    override fun refreshData() {
        page = 0
        fetch()
    }

    override fun getData(): BaseListJson<RewardedRecordABean> {
        return mData
    }

    override fun getP(): Int {
        return page
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    /**清理工作*/
    override fun close() {
        // After this, mView.get() returns null, so the view calls above are skipped.
        mView.clear()
    }

}
