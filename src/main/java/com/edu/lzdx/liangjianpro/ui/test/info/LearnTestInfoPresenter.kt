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
        // processData clears getMData().subjectList, so a bean must exist before the first result.
        mData = TestABean()
    }
    val testData = LearnTestInfoABean()
    val mAM = LearnAM()
    override fun fetch() {
        // Falls back to an empty token when none is stored.
        val token = SpUtils.getInstance(MyApplication.getInstance().applicationContext).getString("token","")
        mAM.getTestDetail(token,planId,productId,paper).compose(getMView().get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult()).subscribe({processData(it)},{errorData(it)})
    }

    override fun refreshData() {

    }

    override fun processData(d: TestABean) {
        super.processData(d)
        getMData().subjectList.clear()
        getMData().subjectList.addAll(d.subjectList)
        // Refilled in place, not replaced, because the activity's adapter holds this same list.
        testData.subjectList.clear()
        // Converts each fetched subject into the display bean, numbered from 1
        for (i in 0 until getMData().subjectList.size){
            val bean = LearnTestInfoABean.LearnTestInfoSubjectABean()
            bean.setData(getMData().subjectList[i].question,getMData().subjectList[i].isRight,getMData().subjectList[i].answer,getMData().subjectList[i].rightKey,i+1,getMData().subjectList[i].subjectType)
            bean.setOpeartions(getMData().subjectList[i].operationA,getMData().subjectList[i].operationB,getMData().subjectList[i].operationC,getMData().subjectList[i].operationD)
            testData.subjectList.add(bean)
        }

        // Called only after testData is rebuilt, since updateUI reads subject 0.
        getMView().get()?.updateUI()
    }



    override fun errorData(error: Throwable) {
        super.errorData(error)
        getMView().get()?.onError(error)
    }

    override fun close() {
        // Clears the view reference so the ?. calls from a result arriving after close are
        // skipped.
        getMView().clear()
    }

    override val learnData
        get() = testData


    override fun getData(): TestABean {
        return getMData()
    }

}
