/*
 * Shows a pull-to-refresh, paged list of training items for one type string and hands all loading
 * to a TrainListPresenter built from that same string. The presenter owns the data; the adapter is
 * built on the list returned by getData(), so rows the presenter adds appear when updateUI calls
 * notifyDataSetChanged. Pull-to-refresh restarts from page 0, load-more asks for the next page,
 * and every result or error callback stops the refresh and load indicators. initData reads
 * mPresenter, so it relies on attachPresenter having run first.
 */
package com.edu.lzdx.liangjianpro.ui.train.fragment

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.TrainABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.fragment_train_list.*

@SuppressLint("ValidFragment")
class TrainListFragment constructor(val type: String)  : BasePFragment<TrainListContract.Presenter<BaseListJson<TrainABean>>>(R.layout.fragment_train_list), TrainListContract.View {
    override fun attachPresenter() {
        mPresenter = TrainListPresenter(type, this)
    }
    lateinit var adapter: TrainAdapter
    override fun initUI() {
        srl_view.setOnRefreshListener {
            mPresenter.refreshData()
        }
        srl_view.setOnLoadMoreListener {
            mPresenter.fetch()
        }
        // The first listener does nothing; the second is the retry action and reloads from page 0.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, context, 6, View.OnClickListener { }, View.OnClickListener {
            mPresenter.refreshData()
        })
        rv_view.initRecyclerView(0)
    }

    override fun initData() {
        // The presenter's list is cleared and refilled in place, so the adapter needs no new list
        // on refresh.
        adapter = TrainAdapter(mPresenter.getData().list)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            TrainDetailActivity.startAct(activity, mPresenter.getData().list[i].id)
        }
        rv_view.adapter = adapter
        // First request: the presenter's page is still 0 here, so the response replaces the list.
        mPresenter.fetch()
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the view reference means callbacks from requests still in flight reach no view
        // after destruction.
        mPresenter.close()
    }

    override fun updateUI() {
        srl_view.onRefAndLoadView()
        ErrorPageView.closeErrorUI(ic_error)
        adapter.notifyDataSetChanged()
    }
    override fun onDataNullError(error: Throwable) {
        // The full-page empty state appears only while nothing has loaded yet (page still 0);
        // after that, existing rows stay and only the indicators stop.
        if (mPresenter.getP() == 0) {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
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

    override fun onDialog(show: Boolean) {

    }

    override fun onError(error: Throwable) {
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun showToast(str: String) {
    }
}
