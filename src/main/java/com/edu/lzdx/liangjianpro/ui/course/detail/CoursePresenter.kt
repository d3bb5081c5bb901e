/*
 * Presenter for a video course view, built on PresenterDataWrapper with String data. It returns
 * the wrapper's mData, passes errors to the view and detaches the view on close.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoCourseContract

class CoursePresenter(v: VideoCourseContract.View) : PresenterDataWrapper<String, VideoCourseContract.View>(v), VideoCourseContract.Presenter<String> {


    override fun fetchIndex() {
    }

    override fun fetchDetail() {
    }

    override fun fetch() {
    }

    override fun comment() {
    }

    override fun refreshData() {
    }

    override fun getData(): String {

        return mData
    }

    override fun errorData(error: Throwable) {
        // Base handling runs first; then the view, if still attached, gets onError with the same
        // throwable.
        super.errorData(error)
        mView?.get()?.onError(error)
    }

    override fun close() {
        mView?.clear()
    }

    override fun fetchComment() {
    }

    override fun collectProduct() {
    }

    override fun addStudyRecord() {
    }

    override fun fetchCompanyOpenUrl() {
    }
}
