/*
 * Presenter for StudyRecordContract.View with StudyRecordBean as its data type. It takes the view
 * through the PresenterDataWrapper constructor and overrides the base data methods without adding
 * its own.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.StudyRecordBean

class StudyRecordPresenter(v: StudyRecordContract.View) : PresenterDataWrapper<StudyRecordBean, StudyRecordContract.View>(v)
    , StudyRecordContract.Presenter<StudyRecordBean>{

    override fun fetch() {
    }

    override fun refreshData() {
        TODO("not implemented")
    }

    override fun getData(): StudyRecordBean {
        TODO("not implemented")
    }

    override fun close() {
        TODO("not implemented")
    }


}
