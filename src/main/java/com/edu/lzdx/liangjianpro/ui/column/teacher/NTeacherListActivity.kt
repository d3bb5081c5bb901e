/*
 * Shows a paged teacher list with pull-to-refresh and load-more, and opens a teacher detail screen
 * when an item is tapped. The presenter owns the list data and the adapter is given that list, so
 * updateUI only has to notify the adapter. Every result and error callback checks the presenter's
 * page counter p: 0 means a first-page load, so the refresh indicator is finished; otherwise the
 * load-more indicator is finished.
 */
package com.edu.lzdx.liangjianpro.ui.column.teacher

import android.content.Intent
import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.TeacherListABean
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity
import com.edu.lzdx.liangjianpro.ui.column.TeacherAdapter
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_teacher_list.*

/**
 * 老师列表
 */
class NTeacherListActivity : BasePActivity<NTeacherListContract.Presenter<TeacherListABean>>(R.layout.activity_teacher_list), NTeacherListContract.View {

    lateinit var adapter: TeacherAdapter

    override fun attachPresenter() {
        mPresenter =  NTeacherListPresenter(this)
    }

    override fun initUI() {
        // The second listener acts as a retry: tapping the error page's action reloads from the
        // first page.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, View.OnClickListener { }, View.OnClickListener { mPresenter.refreshData() })
        srl_view.setOnRefreshListener { mPresenter.refreshData() }
        // fetch requests the presenter's current page, which advances after each successful load.
        srl_view.setOnLoadMoreListener { mPresenter.fetch() }
        onClickBind(this, back_iv)
    }

    override fun initData() {
        adapter = TeacherAdapter(this, mPresenter.data.list)
        teacher_list_view.adapter = adapter

        teacher_list_view.setOnItemClickListener { adapterView, view, i, l ->
            val intent = Intent(this, NTeacherDetailActivity::class.java)
            // The click index i maps straight into the presenter's list, and both IDs are sent as
            // strings.
            intent.putExtra("teacherId", mPresenter.data.list[i].userId.toString())
            intent.putExtra("shareId", mPresenter.data.list[i].id.toString())
            startActivity(intent)
        }
        // The first load goes through refreshData, so page is 0 and the list is replaced when the
        // data arrives.
        mPresenter.refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> finish()
        }
    }


    override fun onDialog(show: Boolean) {
    }

    override fun showToast(str: String) {
    }


    override fun updateUI() {
        adapter.notifyDataSetChanged()
        // processData calls updateUI before it increments page, so p is still 0 when the first
        // page arrives.
        if (mPresenter.p == 0) {
            srl_view.finishRefresh(true)
        } else {
            srl_view.finishLoadMore()
            srl_view.setEnableLoadMore(true)
        }
    }

    override fun onDataNullError(error: Throwable) {
        // On the first page a null list shows the error page; on a later page it only means there
        // are no more items.
        if (mPresenter.p == 0) {
            srl_view.finishRefresh(true)
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        } else {
            T.showShort(this, "没有更多了")
            srl_view.finishLoadMore()
            srl_view.setEnableLoadMore(true)
        }
    }

    override fun onHttpError(error: Throwable) {
        if (mPresenter.p == 0) {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
            srl_view.finishRefresh(true)
        } else {
            srl_view.finishLoadMore()
        }
    }

    override fun onNetWorkError(error: Throwable) {
        // Network errors show the network error page whatever the page, unlike the HTTP error
        // case.
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        if (mPresenter.p == 0) {
            srl_view.finishRefresh(true)
        } else {
            srl_view.finishLoadMore()
        }
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle<R>()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy<R>()
    }

    override fun onError(error: Throwable) {

    }
}
