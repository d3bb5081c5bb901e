/*
 * Loads the subject list of one test for a product and plan and gives it to the view. fetch reads
 * the saved token, calls getTest, and passes the result to processData, which refills the subject
 * list in mData and asks the view to redraw. Failures go to errorData, which also tells the view.
 */
package com.edu.lzdx.liangjianpro.ui.test

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.TestABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.LearnAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class LearnTestPresenter(val productId: String, val planId: String, v: LearnTestContract.View) : PresenterDataWrapper<TestABean, LearnTestContract.View>(v), LearnTestContract.Presenter<TestABean> {

    init {
        mData = TestABean()
    }

    val mNM = LearnAM()

    override fun fetch() {
        val token = SpUtils.getInstance(MyApplication.getInstance().applicationContext).getString("token", "")
        val f = mNM.getTest(token, productId, planId)
        f.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processData(it)
                }, {
                    errorData(it)
                })
    }

    override fun processData(d: TestABean) {
        super.processData(d)
        // The list is cleared and refilled in place, so mData keeps the same subjectList object
        // and a repeated fetch replaces the subjects rather than appending to them.
        mData!!.subjectList!!.clear()
        mData!!.subjectList!!.addAll(d.subjectList)
        mView.get()?.updateUI()
    }

    override fun refreshData() {
    }

    override fun getData(): TestABean {
        return mData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    /**
     * LearnTestActivity calls this from onDestroy; the view calls in this class all go through
     * mView.get()?.
     */
    override fun close() {
        mView.clear()
    }
}
