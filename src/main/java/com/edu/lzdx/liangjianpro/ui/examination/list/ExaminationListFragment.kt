/*
 * Shows a pull-to-refresh, load-more list of TrainABean rows and hands all loading to
 * ExaminationListPresenter. Pulling calls refreshData, while loading more and the first display in
 * initData call fetch. The presenter answers through updateUI or one of the error callbacks. Every
 * answer first ends the refresh or load animation, and HTTP and network failures also swap in the
 * error page, whose retry action refreshes again.
 */
package com.edu.lzdx.liangjianpro.ui.examination.list

import android.annotation.SuppressLint
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.fragment_examination_list.*

@SuppressLint("ValidFragment")
class ExaminationListFragment(val type:String) : BasePFragment<ExaminationListContract.Presenter<String>>(R.layout.fragment_examination_list), ExaminationListContract.View{

    override fun attachPresenter() {
        mPresenter = ExaminationListPresenter(this)
    }

    var adapter = ExaminationAdapter(ArrayList())
    override fun initUI() {
        srl_view.setOnRefreshListener { mPresenter.refreshData() }
        srl_view.setOnLoadMoreListener { mPresenter.fetch() }
        // The second listener backs the retry action; the first does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, context, 6,
                View.OnClickListener { },
                View.OnClickListener { mPresenter.refreshData() })
        rv_view.initRecyclerView(layoutManagerType = 0)
    }

    override fun initData() {
        adapter.setOnItemClickListener { adapter, view, position ->
        }
        // The adapter is attached before fetch so results arriving later have a list to show in.
        rv_view.adapter = adapter;
        mPresenter.fetch()
    }

    override fun updateUI() {
        srl_view.onRefAndLoadView()
        ErrorPageView.closeErrorUI(ic_error)
        // Redraws all rows, since the whole backing list may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun onDialog(show: Boolean) {

    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun onError(error: Throwable) {

    }

    override fun onDataNullError(error: Throwable) {
        srl_view.onRefAndLoadView()
    }

    override fun onHttpError(error: Throwable) {
        srl_view.onRefAndLoadView()
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
    }

    override fun onNetWorkError(error: Throwable) {
        srl_view.onRefAndLoadView()
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
    }

    override fun showToast(str: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing drops the presenter's reference to this fragment, so later replies find no view.
        mPresenter.close()
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle();
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }
}
