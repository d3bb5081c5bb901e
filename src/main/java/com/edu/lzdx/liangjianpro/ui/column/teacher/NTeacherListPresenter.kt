/*
 * Fetches teachers page by page and gathers them into its own TeacherListABean, which the view
 * reads through getData. page starts at 0; refreshData resets it and fetches, while fetch alone
 * loads the next page. On success, processData replaces the list for page 0 and appends otherwise,
 * then notifies the view and increments page.
 */
package com.edu.lzdx.liangjianpro.ui.column.teacher

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.TeacherListABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.LearnAM

class NTeacherListPresenter(v: NTeacherListContract.View) : PresenterDataWrapper<TeacherListABean, NTeacherListContract.View>(v), NTeacherListContract.Presenter<TeacherListABean> {
    val mNM: LearnAM
    var page: Int = 0

    init {
        mData = TeacherListABean()
        mNM = LearnAM()
    }

    override fun fetch() {
        mNM.getTeacher(page).compose<ResponseJson<TeacherListABean>>(mView.get()?.getLifecycleDestroy()).compose<ResponseJson<TeacherListABean>>(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult()).subscribe(
                {  bean -> processData(bean) }
        ) {  e -> errorData(e) }
    }

    override fun processData(d: TeacherListABean) {
        // total is copied even when the list turns out to be null.
        mData.total = d.total
        if (d.list == null) {
            // A null list leaves page unchanged, so a later load-more asks for the same page
            // again.
            mView.get()?.onDataNullError(Throwable(""))
        } else {
            if (page == 0) {
                mData.list.clear()
            }
            mData.list.addAll(d.list)
            mView.get()?.updateUI()
            page++
        }
    }

    override fun refreshData() {
        page = 0
        fetch()
    }

    override fun getData(): TeacherListABean {
        return mData
    }

    override val p: Int
        get() = page

    /**
     * Runs the base error handling first, then also passes the error to the view's onError.
     */
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }

}
