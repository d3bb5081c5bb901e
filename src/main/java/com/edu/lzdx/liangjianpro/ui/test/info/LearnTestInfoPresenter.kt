/*
 * Loads one test paper's detail and turns it into numbered subjects for the activity. fetch sends
 * the stored token with the plan, product and paper ids. A result goes through processData, and a
 * failure goes through errorData to the view's onError. processData copies the subjects into
 * mData, rebuilds testData from them and then calls updateUI. learnData always returns the same
 * testData, whose list is cleared and refilled rather than replaced.
 */
package com.edu.lzdx.liangjianpro.ui.test.info

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean
import com.edu.lzdx.liangjianpro.bean.TestABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.LearnAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class LearnTestInfoPresenter(val planId: String, val productId: String, val paper: String, v: LearnTestInfoContract.View)
    :PresenterDataWrapper<TestABean,LearnTestInfoContract.View>(v),LearnTestInfoContract.Presenter<TestABean> {
    init {
        // processData clears mData.subjectList, so a bean must exist before the first result.
        mData = TestABean()
    }
    val testData = LearnTestInfoABean()
    val mAM = LearnAM()
    override fun fetch() {
        // An absent token is sent as an empty string.
        val token = SpUtils.getInstance(MyApplication.getInstance().applicationContext).getString("token","")
        // The request is tied to the view's destroy and run through RxSchedulersHelper.io_main. It
        // is then unwrapped by handleResult before processData or errorData runs.
        mAM.getTestDetail(token,planId,productId,paper).compose(mView.get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult()).subscribe({processData(it)},{errorData(it)})
    }

    override fun refreshData() {

    }

    override fun processData(d: TestABean) {
        super.processData(d)
        mData.subjectList.clear()
        mData.subjectList.addAll(d.subjectList)
        // Cleared first so a second fetch does not append duplicate entries.
        testData.subjectList.clear()
        // Converts each fetched subject into the display bean, numbered from 1
        for (i in 0 until mData.subjectList.size){
            val bean = LearnTestInfoABean.LearnTestInfoSubjectABean()
            // Numbers start at 1: the subject at index 2 is shown as 3.
            bean.setData(mData.subjectList[i].question,mData.subjectList[i].isRight,mData.subjectList[i].answer,mData.subjectList[i].rightKey,i+1,mData.subjectList[i].subjectType)
            bean.setOpeartions(mData.subjectList[i].operationA,mData.subjectList[i].operationB,mData.subjectList[i].operationC,mData.subjectList[i].operationD)
            testData.subjectList.add(bean)
        }

        mView.get()?.updateUI()
    }



    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        mView.clear()
    }

    override val learnData
        get() = testData


    override fun getData(): TestABean {
        return mData
    }

}
