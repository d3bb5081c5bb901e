/*
 * Declares how the audio column screen and its presenter talk to each other. The presenter loads
 * column detail, lesson index and paged comments, keeps them, and exposes them through getters.
 * The view is called back through showIndex, showComment and showAddComment, or through base-view
 * hooks, once that data is ready. Callers read the cached data through the getters after the
 * matching callback.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean
import com.edu.lzdx.liangjianpro.bean.CommentListABean
import com.edu.lzdx.liangjianpro.bean.CommentSubmitABean

interface AudioDesignContract {
    interface View : BaseContract.BaseView {
        fun showAddComment(d: CommentSubmitABean)

        fun showComment()

        fun showIndex()
    }

    /**
     * getP exposes the presenter's page counter, so the screen can tell a first comment page from
     * a later one.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun addComment(teacherId: String, type: String, msg: String, columnId: String, score: Int, companyId: String)

        fun getDetail(): ColumnDetailABean

        fun setDetail(bean: ColumnDetailABean)

        fun getCommentData(): List<CommentListABean>

        fun getIndexData(): ColumnIndexABean

        fun getP(): Int

        fun fetchPlayInfo()

        fun fetchApple()

        fun fetchCollectProduct()

        fun fetchComment(isRefresh: Boolean, columnId: String)

        fun fetchIndex(columnId: String, companyId: String, buyFlag: Boolean)

        fun fetchDetail(columnId: String, companyId: String, playContentId: Boolean)

        fun setPreViewNum()

        fun fetchCompanyOpenUrl()
        fun fetchProfessionalManagerIndex(columnId: Int, order: String)
    }
}
