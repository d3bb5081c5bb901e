/*
 * Loads one test's detail for a plan and product and turns it into the numbered subject list the
 * exam screen shows. fetch sends the stored token with the request, moves the work off the main
 * thread and returns the result on it, then routes success to processData and failure to
 * errorData. processData copies the subjects into mData, rebuilds testData with one
 * LearnTestInfoSubjectABean per subject, and then asks the view to redraw. getData and
 * getLearnData hand out these two objects.
 */
package com.edu.lzdx.liangjianpro.ui.examination.info

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean.LearnTestInfoSubjectABean
import com.edu.lzdx.liangjianpro.bean.TestABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.LearnAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class ExamInfoPresenter(val planId: String, val productId: String, v: ExamInfoContract.View) : PresenterDataWrapper<TestABean, ExamInfoContract.View>(v), ExamInfoContract.Presenter<TestABean> {

    val testData = LearnTestInfoABean()

    override fun fetch() {
        // If no token is stored, an empty string is sent.
        val token = SpUtils.getInstance(MyApplication.getInstance().applicationContext).getString("token", "")

        mAM.getTestDetail(token, planId, productId, "")
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                  processData(it)

                }, { errorData(it) })

    }

    override fun refreshData() {
    }

    override fun processData(d: TestABean) {
        super.processData(d)
        mData.subjectList.clear()
        mData.subjectList.addAll(d.subjectList)
        testData.subjectList.clear()
        // Numbering is 1-based: the subject at index 0 gets num 1, which is the number the subject
        // grid displays.
        for (i in 0 until mData!!.subjectList.size) {
            val bean = LearnTestInfoSubjectABean()
            bean.setData(mData!!.subjectList[i].question, mData!!.subjectList[i].isRight, mData!!.subjectList[i].answer, mData!!.subjectList[i].rightKey, i + 1, mData!!.subjectList[i].subjectType)
            bean.setOpeartions(mData!!.subjectList[i].operationA, mData!!.subjectList[i].operationB, mData!!.subjectList[i].operationC, mData!!.subjectList[i].operationD)
            testData.subjectList.add(bean)
        }
        // Runs only after testData is fully rebuilt, so the view never reads a half-filled list.
        mView.get()?.updateUI()

    }

    override fun getData(): TestABean {
        return mData!!
    }

    override fun getLearnData(): LearnTestInfoABean {
        return testData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    /**
     * Every view call goes through mView.get()?., so once the reference is cleared, late responses
     * update no view.
     */
    override fun close() {
        mView.clear()
    }

    /**
     * Starting with an empty TestABean lets getData and processData work before any response
     * arrives.
     */
    init {
        mData = TestABean()
    }

    val mAM: LearnAM = LearnAM()

}
