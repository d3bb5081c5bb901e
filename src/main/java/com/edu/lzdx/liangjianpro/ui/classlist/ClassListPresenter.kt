/*
 * Loads course lists page by page and keeps the merged result in mData for the view. fetch reads
 * the stored token and staffId and requests ten items for the current page, using the filters
 * given at construction. Results go to processData and errors to errorData on the main thread.
 * processData appends each non-empty page, replacing the list when page is 0, and then advances
 * page. refreshData resets to page 0 before fetching.
 */
package com.edu.lzdx.liangjianpro.ui.classlist

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils
import io.reactivex.functions.Consumer

/**
 * 更多课程数据获取
 */
class ClassListPresenter (type: String,
                          id: String,
                          categorySecondId: String,
                          v: ClassListContract.View,sort:String,level:String
) : PresenterDataWrapper<ClassListABean, ClassListContract.View>(v), ClassListContract.Presenter<ClassListABean> {

    init {
        // Starts with an empty bean so getData has a value before the first response arrives.
        mData=ClassListABean()
    }

    val mAM = CommonAM()
    var page=0
    val type = type
    val id = id
    val categorySecondId = categorySecondId
    val sort = sort
    val level = level



    override fun fetch(){
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        val staffId = SpUtils.getInstance(MyApplication.getInstance()).getString("staffId", "")
        // The request is tied to the view's destroy lifecycle, runs on IO with results delivered
        // on the main thread, and is unwrapped by handleResult before subscription.
        mAM.fetchNewClassList(access_token = token,page=page,size=10, staffId = staffId,type=type,categoryId=id, categorySecondId = categorySecondId,sort=sort,level=level)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer {
                    processData(it)
                }, Consumer {
                    errorData(it)
                })

    }

    override fun processData(d: ClassListABean) {
        mData.total=d.total
        // An empty page reports no data and leaves page unchanged, so the next fetch asks for the
        // same page; total has already been updated.
        if(d.list.size<=0){
            mView.get()?.onDataNullError(Throwable())
            return
        }
        // Page 0 means a fresh load, so earlier rows are dropped; for example, after pages 0 and 1
        // (20 items), refreshData resets to 0 and the list becomes the new 10 items.
        if(page==0){
            mData.list.clear()
        }
        mData.list.addAll(d.list)
        mView.get()?.updateUI()

        // Advanced only after a non-empty page, so getP returns the next page to request.
        page++
    }

    override fun refreshData() {
        page=0
        fetch()
    }

    override fun getData(): ClassListABean {
       return mData
    }
    override fun getP():Int{
        return page
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        // Clears the view reference, so callbacks that arrive later find no view and skip UI
        // updates.
        mView.clear()
    }


}
