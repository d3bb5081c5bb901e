/*
 * Loads the share-rewards screen's data: a bounty summary through PayAM into mData, and a paged
 * course list through CourseAM into mListData. Both requests read the token from SpUtils, are
 * bound to the view's lifecycle, switch to the main thread and unwrap results with handleResult.
 * Failures go through errorData. Paging depends on call order: refreshData resets the page to 0,
 * and each later fetchBoutyClassList call asks for the next page.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.RewardedABean
import com.edu.lzdx.liangjianpro.bean.RewardedClassABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CourseAM
import com.edu.lzdx.liangjianpro.network.module.PayAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class ShareRewardedPresenter(v: ShareRewardedContract.View) : PresenterDataWrapper<RewardedABean, ShareRewardedContract.View>(v), ShareRewardedContract.Presenter<RewardedABean> {

    /**
     * Collects pages across calls, while total is taken from the newest response.
     */
    val mListData = BaseListJson<RewardedClassABean>()

    /**
     * The next page to request. It moves forward only after a non-empty page arrives, so an empty
     * or failed response leads to the same page being requested again.
     */
    var page = 0

    val mAM = PayAM()
    val mCAM = CourseAM()
    /**
     * Sent with every list request. updateKey changes it, and the new key applies only from the
     * next fetch.
     */
    var key = ""

    var size = 10

    override fun fetch() {
        var token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        mAM.fetchRewarded(token)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processData(it)
                }, {
                    errorData(it)
                })
    }

    override fun processData(d: RewardedABean) {
        // Only these two fields are copied into the existing mData, which the view reads through
        // getData after showBountyUI.
        mData.bounty = d.bounty
        mData.partnerFlg = d.partnerFlg
        mView.get()?.showBountyUI()
    }

    override fun fetchBoutyClassList() {
        var token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        mCAM.fetchClassRewardedList(token, key, page, size)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processListData(it)
                }, {
                    errorData(it)
                })
    }

    private fun processListData(d: BaseListJson<RewardedClassABean>) {
        // An empty page is reported to the view as ThrowableSuccess4DataNull and returns before
        // mListData or page change, so an empty refresh keeps the old list.
        if (d.list.size <= 0) {
            mView.get()?.onDataNullError(ThrowableSuccess4DataNull())
            return
        }
        mListData.total = d.total
        // For example, with size 10: after refresh, page 0 clears the list and adds 10 items, then
        // page becomes 1; the next fetch appends items 11–20 and page becomes 2.
        if (page == 0) {
            mListData.list.clear()
        }
        mListData.list.addAll(d.list)
        mView.get()?.updateUI()
        page++
    }

    override fun refreshData() {
        page = 0
        fetchBoutyClassList()
    }

    init {
        // getData therefore returns an empty summary, never null, before the first fetch finishes.
        mData = RewardedABean()
    }


    override fun updateKey(key: String) {
        this.key = key
    }

    override fun getData(): RewardedABean {
        return mData
    }

    override fun getLData(): BaseListJson<RewardedClassABean> {
        return mListData
    }

    override fun getP(): Int {
        return page
    }

    override fun errorData(t: Throwable) {
        // The base handling runs first, and then the view is told through onError.
        super.errorData(t)
        mView.get()?.onError(t)
    }

    override fun close() {
        mView.clear()
    }

}
