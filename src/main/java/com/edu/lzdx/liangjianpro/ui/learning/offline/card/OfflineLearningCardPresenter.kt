/*
 * Loads one offline learning record page by page and turns it into the card screen's two lists.
 * fetch requests the current page with the stored token and id, and processInfoData handles each
 * result. On page 0 it copies the header fields and rebuilds the seat card grid; on every page it
 * appends sign records and advances page. mData holds the seat cards and mInfoData holds the
 * header and accumulated sign list; both are the objects the activity's adapters display.
 */
package com.edu.lzdx.liangjianpro.ui.learning.offline.card

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.OfflineLearningABean
import com.edu.lzdx.liangjianpro.bean.OfflineLearningCardABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.LearnAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class OfflineLearningCardPresenter(val id:String,v: OfflineLearningCardContract.View) : PresenterDataWrapper<BaseListJson<OfflineLearningCardABean>, OfflineLearningCardContract.View>(v),OfflineLearningCardContract.Presenter<BaseListJson<OfflineLearningCardABean>> {

    val mAM = LearnAM()
    var page = 0
    val mInfoData = OfflineLearningABean()

    init {
        mData = BaseListJson()
    }

    override fun fetch() {
        // The token is read from SpUtils under "token", falling back to an empty string when none
        // is stored.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token","")
        // Results pass through getLifecycleDestroy, io_main and handleResult before
        // processInfoData; any error goes to errorData.
        mAM.getUserSignDetail(token,id,page).compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processInfoData(it)
                },{
                  errorData(it)
                })
    }

    override fun refreshData() {
        // Only rewinds the page; the lists are cleared by the next page-0 result in
        // processInfoData.
        page = 0
    }

    override fun processData(d: BaseListJson<OfflineLearningCardABean>) {
        mData.total = d.total
        // Cleared and refilled rather than replaced, because the card adapter holds this list
        // object.
        mData.list.clear()
        mData.list.addAll(d.list)
        mView.get()?.updateUI()
    }

    fun processInfoData(d: OfflineLearningABean) {

        // The header and the card grid are built only from the first page.
        if (page == 0){
            mInfoData.title = d.title
            mInfoData.totalNum = d.totalNum
            mInfoData.attendNum = d.attendNum
            mInfoData.signTime = d.signTime

            mView.get()?.updateOtherUI()

            // With no seats the method stops here: no cards are built, no sign records are added
            // and page stays 0, so a later fetch asks for page 0 again.
            if (mInfoData.totalNum <= 0) return

            mInfoData.signList.clear()

            val json : BaseListJson<OfflineLearningCardABean> = BaseListJson()
            var b = OfflineLearningCardABean()

            // One card per seat; the first attendNum cards are marked as attended
            for (i in 1..mInfoData.totalNum){
                b  = OfflineLearningCardABean()
                // For example totalNum 5 and attendNum 2 give cards "1" to "5", with 1 and 2
                // marked as attended; an attendNum above totalNum marks every card.
                if (i <= mInfoData.attendNum){
                    b.type = true
                }
                b.id = "$i"
                json.list.add(b)
            }

            processData(json)

        }


        // An empty page reports onDataNullError and leaves page unchanged. On page 0 the view then
        // shows its error page, even though the header and cards are already filled.
        if (d.signList.size <= 0){
            mView.get()?.onDataNullError(Throwable())
            return
        }
        mInfoData.signList.addAll(d.signList)
        mView.get()?.updateInfoUI()
        // page advances only after a non-empty page, so the next fetch requests the following one.
        page++
    }

    override fun getData(): BaseListJson<OfflineLearningCardABean> {
        return mData
    }

    override val infoData: OfflineLearningABean
        get() = mInfoData

    override val p: Int
        get() = page

    override fun errorData(error: Throwable) {
        super.errorData(error)
        // After the base handling the view is told, and the activity shows its network error page.
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }
}
