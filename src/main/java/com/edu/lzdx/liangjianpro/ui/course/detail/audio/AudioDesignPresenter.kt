/*
 * Loads an audio column's detail, lesson index and paged comments through CourseAM, and posts new
 * comments. Each request first shows the view's loading dialog. It then composes the view's
 * lifecycle transformer, the scheduler transformer and the result transformer. Success goes to a
 * matching process method, which hides the dialog, updates cached state and calls the view back;
 * failures go to errorData. Comments pile up in commentData as page advances, indexData is changed
 * in place, and detailData is replaced. buyFlag, set by fetchIndex, decides whether later index
 * results keep their preview limits.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.util.Log

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean
import com.edu.lzdx.liangjianpro.bean.CommentListABean
import com.edu.lzdx.liangjianpro.bean.CommentSubmitABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CourseAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class AudioDesignPresenter(v: AudioDesignContract.View) : PresenterDataWrapper<String, AudioDesignContract.View>(v), AudioDesignContract.Presenter<String> {
    /**
     * getCommentData returns this object's list, which processCommentData clears or appends to.
     * Adapters and the reply listeners index into it by position.
     */
    val commentData = BaseListJson<CommentListABean>()
    /**
     * A single instance whose fields are overwritten by each index result, rather than replaced.
     */
    private val indexData = ColumnIndexABean()
    override fun getP(): Int = this.page
    override fun getDetail(): ColumnDetailABean = this.detailData
    override fun setDetail(bean: ColumnDetailABean) {
        this.detailData = bean
    }
    override fun getCommentData(): List<CommentListABean> = this.commentData.list
    override fun getIndexData(): ColumnIndexABean = this.indexData
    /**
     * Number of the next comment page to request. It goes up by one after each non-empty page and
     * is reset to 0 by a refresh or a posted comment.
     */
    var page = 0
    var detailData = ColumnDetailABean()
    var buyFlag = false
    val mAM = CourseAM()

    override fun fetchPlayInfo() {
    }

    override fun fetchApple() {
    }

    override fun fetchCollectProduct() {
    }

    override fun fetchCompanyOpenUrl() {
    }

    override fun refreshData() {
    }

    override fun fetch() {
    }

    override fun fetchComment(isRefresh: Boolean, columnId: String) {
        this.mView?.get()?.onDialog(true)
        // A refresh restarts at page 0, which also makes processCommentData clear the old comments
        // before adding the new ones.
        if (isRefresh) {
            this.page = 0
        }
        // Requests pages of 10 comments using the stored token.
        mAM.getCommentList(token, columnId, this.page, 10).compose(mView?.get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main()).compose<BaseListJson<CommentListABean>>(SchedulersDataHelper.handleResult<BaseListJson<CommentListABean>>()).subscribe(Consumer<BaseListJson<CommentListABean>> { d: BaseListJson<CommentListABean> -> processCommentData(d) }, Consumer<Throwable> { error: Throwable -> errorData(error) })
    }

    fun processCommentData(d: BaseListJson<CommentListABean>) {
        this.mView?.get()?.onDialog(false)
        // An empty page is reported through errorData as ThrowableSuccess4DataNull, and both list
        // and page stay unchanged. For example, after three full pages page is 3, and an empty
        // reply leaves it at 3, so the next call asks for page 3 again.
        if (d.list.size <= 0) {
            errorData(ThrowableSuccess4DataNull(""))
            return
        }
        // Page 0 replaces the list instead of appending. For example, a refresh clears the list,
        // adds 10 comments and moves page to 1; the next call fetches page 1 and appends.
        if (this.page == 0) {
            this.commentData.list.clear()
        }
        this.commentData.list.addAll(d.list)
        mView?.get()?.showComment()
        this.page++
    }

    override fun addComment(teacherId: String, type: String, msg: String, columnId: String, score: Int, companyId: String) {
        this.mView?.get()?.onDialog(true)
        // userId is sent as a string here, while the index and detail requests pass it as an Int.
        mAM.addComment(token, teacherId, userId.toString(), type, msg, columnId, score, companyId).compose(mView?.get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main()).compose<CommentSubmitABean>(SchedulersDataHelper.handleResult<CommentSubmitABean>()).subscribe(Consumer<CommentSubmitABean> { bean: CommentSubmitABean -> processAddCommentData(bean) }, Consumer<Throwable> { error: Throwable -> errorData(error) })
    }

    fun processAddCommentData(d: CommentSubmitABean) {
        this.mView?.get()?.onDialog(false)
        // Resetting page makes the next fetchComment request page 0 and replace the list, even
        // without isRefresh.
        this.page = 0
        mView?.get()?.showAddComment(d)
    }

    override fun fetchIndex(columnId: String, companyId: String, buyFlags: Boolean) {
        // Stored before the request so processIndexData can decide the preview limits when the
        // result arrives.
        this.buyFlag = buyFlags
        this.mView?.get()?.onDialog(true)
        mAM.fetchIndexClassList(token, userId, companyId, columnId).compose(mView?.get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main()).compose<ColumnIndexABean>(SchedulersDataHelper.handleResult<ColumnIndexABean>()).subscribe(Consumer<ColumnIndexABean> { bean: ColumnIndexABean -> processIndexData(bean) }, Consumer<Throwable> { error: Throwable -> errorData(error) })
    }

    override fun fetchProfessionalManagerIndex(columnId: Int, order: String) {
        // Unlike fetchIndex, this does not show the loading dialog or change buyFlag. The result
        // goes through the same processIndexData, using whatever buyFlag the last fetchIndex set.
        mAM.fetchProfessionalManagerIndex(token, order, columnId).compose(mView?.get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main()).compose<ColumnIndexABean>(SchedulersDataHelper.handleResult<ColumnIndexABean>()).subscribe(Consumer<ColumnIndexABean> { bean: ColumnIndexABean -> processIndexData(bean) }, Consumer<Throwable> { error: Throwable -> errorData(error) })
    }



    fun processIndexData(d: ColumnIndexABean) {
        this.mView?.get()?.onDialog(false)
        // An empty index is dropped without an error: indexData keeps its old contents and
        // showIndex is not called.
        if (d.list.size <= 0) {
            return
        }
        this.indexData.lastContent = d.lastContent
        // A bought column has preview count and time zeroed, as setPreViewNum does. Otherwise the
        // server's preview limits are copied.
        if (this.buyFlag) {
            this.indexData.previewNum = 0
            this.indexData.previewTime = 0
        } else {
            this.indexData.previewNum = d.previewNum
            this.indexData.previewTime = d.previewTime
        }
        this.indexData.size = d.size
        // The lesson list is replaced in full, not merged.
        this.indexData.list.clear()
        this.indexData.list.addAll(d.list)
        mView?.get()?.showIndex()
    }

    override fun fetchDetail(columnId: String, companyId: String, playContentId: Boolean) {
        this.mView?.get()?.onDialog(true)
        Log.d("========", "" + userId + "+++" + companyId + "++" + columnId + "++++" + playContentId)
        mAM.fetchColumnDetail(token, userId, companyId, columnId, playContentId).compose(mView?.get()?.getLifecycleDestroy()).compose(RxSchedulersHelper.io_main()).compose<ColumnDetailABean>(SchedulersDataHelper.handleResult<ColumnDetailABean>()).subscribe(Consumer<ColumnDetailABean> { bean: ColumnDetailABean -> processDetailData(bean) }, Consumer<Throwable> { error: Throwable -> errorData(error) })
    }

    fun processDetailData(d: ColumnDetailABean) {
        this.mView?.get()?.onDialog(false)
        // The whole detail object is swapped for the server's, so getDetail returns the new
        // instance from now on.
        this.detailData = d
        mView?.get()?.updateUI()
    }

    override fun getData(): String {
        return this.mData
    }

    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView?.get()?.onError(error)
    }

    override fun close() {
        mView?.clear()
    }

    /**
     * Read from SpUtils on every access, so each request uses whatever value is stored at that
     * moment.
     */
    private val token: String
        get() = SpUtils.getInstance(MyApplication.getInstance().applicationContext).getString("token", "")

    private val userId: Int
        get() = SpUtils.getInstance(MyApplication.getInstance().applicationContext).getInt("userId", 0)

    /**
     * Zeroes the preview limits on the cached index without asking the server and without calling
     * showIndex.
     */
    override fun setPreViewNum() {
        this.indexData.previewNum=0
        this.indexData.previewTime = 0
    }
}
