/*
 * Loads the appInit data for the main screen and pushes it to the view. fetchVersion reads the
 * saved token and sends the request through lifecycle, io-to-main thread and result-unwrapping
 * transformers. Success goes to processData and failure to errorData. processData stores the bean
 * that getData returns and asks the view to redraw. close clears the view holder, so results that
 * arrive later update no view.
 */
package com.edu.lzdx.liangjianpro.ui.main.home

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.AppABean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class MainPresenter(v: MainContract.View) : PresenterDataWrapper<AppABean, MainContract.View>(v), MainContract.Presenter<AppABean> {
    val mAM = CommonAM()

    init {
        // Starts with an empty bean so getData has a bean to return before any response arrives.
        mData = AppABean()
    }

    override fun fetch() {

    }

    override fun refreshData() {

    }

    override fun processData(d: AppABean) {
        mData = d
        mView.get()?.updateUI()
    }

    override fun getData(): AppABean {
        return mData
    }

    override fun errorData(error: Throwable) {
        // The base class handles the error before the view is told of it.
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }

    override fun fetchVersion() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // handleResult unwraps ResponseJson, so the success consumer receives a bare AppABean.
        mAM.appInit(token, 2)
                .compose(mView.get()?.getLifecycleDestroy<ResponseJson<AppABean>>())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult<AppABean>())
                .subscribe(Consumer { bean ->
                    //成功
                    processData(bean)
                }, Consumer { e ->
                    //失败
                    errorData(e)
                })
    }
}
