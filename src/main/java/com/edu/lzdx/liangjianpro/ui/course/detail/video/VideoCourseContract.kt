/*
 * Declares the presenter and view pair for a video course detail screen: the presenter fetches the
 * detail, comments and chapter index and records study, collects and comments, while the view only
 * offers showDetail.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface VideoCourseContract {

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun fetchDetail()
        //添加课程阅读记录
        fun addStudyRecord()
        //获取企业开放链接
        fun fetchCompanyOpenUrl()
        //加入收藏
        fun collectProduct()
        //提交评论
        fun comment()
        //获取评论列表
        fun fetchComment()
        //章目录
        fun fetchIndex()
    }
    interface View : BaseContract.BaseView {
        fun showDetail()
    }
}
