/*
 * Loads the category listing and the filtered course results for a search view, and hands them
 * back through the view callbacks. Both requests run the same Rx chain: it is bound to the view's
 * destroy lifecycle, switched from io to the main thread, and unwrapped by handleResult, then sent
 * to a result method or to errorData. Each success hides the dialog before updating the view. The
 * view is held in mView, and every callback goes through get()?, so the calls are skipped once
 * close clears it.
 */
package com.edu.lzdx.liangjianpro.ui.column.search

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.CategorySearchBean
import com.edu.lzdx.liangjianpro.bean.CategorySearchResultBean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import okhttp3.RequestBody

class CategorySearchPresenter(v: CategorySearchContract.View) : PresenterDataWrapper<CategorySearchBean, CategorySearchContract.View>(v), CategorySearchContract.Presenter<CategorySearchBean> {
    private val mAM: CommonAM = CommonAM()


    override fun fetchCourseList(body: RequestBody) {
        // The token is read from shared preferences on every call, so a changed login takes effect
        // at once; a missing key yields the default given here.
        val accessToken = SpUtils.getInstance(MyApplication.getInstance()).getString("token" ,"")
        mAM.fetchClassResultList(accessToken ,body).compose<ResponseJson<CategorySearchResultBean>>(mView.get()?.getLifecycleDestroy()).compose<ResponseJson<CategorySearchResultBean>>(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult()).subscribe(
                {  bean -> setClassResultList(bean) }
        ) {  e -> errorData(e) }
    }

    override fun fetch() {
        mAM.fetchClassSortList().compose<ResponseJson<CategorySearchBean>>(mView.get()?.getLifecycleDestroy()).compose<ResponseJson<CategorySearchBean>>(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult()).subscribe(
                {  bean -> processData(bean) }
        ) {  e -> errorData(e) }

    }




    fun setClassResultList(bean: CategorySearchResultBean) {
        mView.get()?.onDialog(false)
        mView.get()?.updateReclclerView(bean)
    }

    override fun getData(): CategorySearchBean {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun refreshData() {

    }

    /**
     * After this, any results still in flight reach no view.
     */
    override fun close() {
        mView.clear()
    }


    override fun processData(d: CategorySearchBean) {
        mView.get()?.onDialog(false)
        mView.get()?.updateUI(d)

    }
}
