/*
 * Fetches messages for the stored token and keeps them in a single BaseListJson. Its list is
 * replaced on every successful response, and then the view is told to update. fetch always starts
 * from page 0 with a page size of 10, so repeated calls reload the same first page instead of
 * paging further.
 */
package com.edu.lzdx.liangjianpro.ui.main.welcome

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.MessageABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils
import java.util.ArrayList

/**
 * Description：欢迎页 -Presenter
 */
class WelcomePresenter(v: WelcomeContract.View) : PresenterDataWrapper<BaseListJson<MessageABean>, WelcomeContract.View>(v), WelcomeContract.Presenter<BaseListJson<MessageABean>> {

    val mAM: CommonAM = CommonAM()//初始化数据类
    var page = 0
    var size = 0

    init {
        mData = BaseListJson()
        // The list is created here so getData returns an empty list, not an unset one, before any
        // response arrives.
        mData.list = ArrayList()
        size = 10
    }

    /**
     * 获取接口Service数据
     */
    override fun fetch() {
        page = 0
        val token =  SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        mAM.fetchMessage(token, page, size)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({ data -> processData(data) },
                        { error -> errorData(error) })
    }

    override fun processData(d: BaseListJson<MessageABean>) {
        super.processData(d)
        // Clearing before adding means the list holds only the latest response, so calling fetch
        // twice does not double the entries.
        mData.list.clear()
        mData.list.addAll(d.list)
        mView.get()?.updateUI()
    }

    override fun getData(): BaseListJson<MessageABean> {
        return mData
    }

    override fun close() {

    }

    override fun refreshData() {

    }
}
