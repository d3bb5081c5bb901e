/*
 * Loads the user's purchases page by page and accumulates them in mData. fetch sends the stored
 * token and the current page, binds the request to the view's destroy lifecycle, moves the work
 * between threads and unwraps the result. A success goes to processData and a failure to
 * errorData.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils
import io.reactivex.functions.Consumer

class BoughtPresenter(v: BoughtContract.View) : PresenterDataWrapper<ClassListABean, BoughtContract.View>(v), BoughtContract.Presenter<ClassListABean> {

    val mAM: CommonAM = CommonAM()

    var page = 0


    init {
        mData = ClassListABean()
    }

    override fun fetch() {
        // Reads the saved token, with an empty string as the default when none is stored.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        mAM.fetchMySubscribe(token.toString(), page)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer { userInfo -> processData(userInfo) },
                        Consumer { throwable -> errorData(throwable) })
    }

    override fun processData(d: ClassListABean) {
        super.processData(d)
        mData.total = d.total
        // Page 0 replaces the list and later pages append to it. For example, refreshData sets
        // page to 0, the first result clears and fills the list and sets page to 1, and the next
        // fetch then appends page 1.
        if (page == 0) {
            mData.list.clear()
        }
        mData.list.addAll(d.list)
        // page advances only on success, so a fetch after a failure asks for the same page again.
        page += 1
        mView.get()?.updateUI()
    }

    override fun refreshData() {
        page = 0
        fetch()
    }

    override fun getData(): ClassListABean {
        return mData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }
}
