/*
 * Shows a paged, pull-to-refresh list of messages whose backing list is owned by the presenter, so
 * the fragment only renders it. initUI wires refresh to mPresenter.fetch and load-more to
 * fetchMore. initData binds the adapter to the presenter's list and starts the first fetch. The
 * presenter then calls back into updateUI or one of the error hooks, which end the refresh or load
 * animation and show or hide the error page. Tapping an item marks it read and routes it, and
 * product links first go through a visible-range request.
 */
package com.edu.lzdx.liangjianpro.ui.main.message

import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.Interface
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.RetrofitManager
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.MessageABean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.initSmartRefreshLayout
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.utils.JumpUIManager
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.fragment_message_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageListFragment : BasePFragment<MessageContract.Presenter<BaseListJson<MessageABean>>>(R.layout.fragment_message_list), MessageContract.View {

    lateinit var adapter: MessageAdapter

    override fun attachPresenter() {
        mPresenter = MessagePresenter(this)
    }
    override fun initUI() {
        rv_view.initRecyclerView(2)
        srl_view.initSmartRefreshLayout()
        srl_view.setOnRefreshListener(OnRefreshListener { mPresenter.fetch() })
        srl_view.setOnLoadMoreListener(OnLoadMoreListener { mPresenter.fetchMore() })

        // The second listener retries through fetch, which restarts from page 0 rather than
        // continuing the last page.
        ErrorPageView.initErrorUI(
            ic_error
            , tv_message
            , tv_net
            , iv_img
            , context
            , 1
            , View.OnClickListener {  }
            , View.OnClickListener { mPresenter.fetch() })
    }

    override fun initData() {
        // The adapter shares the presenter's list instance, so the clear and addAll calls in
        // processData become visible once notifyDataSetChanged runs.
        adapter = MessageAdapter(mPresenter.data.list)
        rv_view.adapter = adapter
        // A tap marks the item read locally and redraws the list before routing; the presenter
        // reports the read state to the server.
        adapter.setOnItemClickListener { adapter, view, position ->
            mPresenter.data.list[position].isRead = 1
            mPresenter.putMessageNotificationId(mPresenter.data.list[position].id)
            adapter?.notifyDataSetChanged()
            val redirectUrl: String = mPresenter.data.list[position].redirectUrl
            // The product id is the value of the first query parameter of the redirect url
            val ss = redirectUrl.split("\\?".toRegex()).toTypedArray()
            val s = ss.getOrNull(1)?.split("&".toRegex())?.toTypedArray()?.get(0)?.split("=".toRegex())?.toTypedArray()?.getOrNull(1)
            if (ss.isNotEmpty()) {
                when (ss[0]) {
                    "lzdx://product" -> s?.let { getCouponData(it.toInt(), position) }
                    else -> JumpUIManager.onJumpUI(context, mPresenter.data.list[position])
                }
            }
        }
        mPresenter.fetch()
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Asks the server asynchronously, with the stored token and the product id, whether the item
     * may be opened. Code 200 routes the item found at the tapped position, and 201 shows the
     * server's msg. Any other code, a null body or a failure does nothing.
     */
    private fun getCouponData(id:Int,position: Int) {
        RetrofitManager.getInstance().create(Interface.GetVisibleRange::class.java)
            .getVisibleRange(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""), id)
            .enqueue(object : Callback<ResponseJson<*>> {
                override fun onResponse(call: Call<ResponseJson<*>>, response: Response<ResponseJson<*>>) {
                    response.body()?.apply {
                        when (this.code){
                            200 -> JumpUIManager.onJumpUI(context,mPresenter.data.list.get(position))
                            201 ->T.showShort(context, this.msg)
                        }

                    }
                }
                override fun onFailure(call: Call<ResponseJson<*>>, t: Throwable) {
                }
            })
    }

    override fun showToast(str: String) {

    }

    override fun onDialog(show: Boolean) {
    }

    /**
     * Clearing the presenter's view reference makes later callbacks that go through mView.get()?
     * skip the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    /**
     * Called after each received page and after a read report. It ends whichever of refresh or
     * load-more is running, hides the error page and redraws the whole list.
     */
    override fun updateUI() {
        //刷新事件
        if (srl_view.isRefreshing) srl_view.finishRefresh()
        if(srl_view.isLoading) srl_view.finishLoadMore()
        ErrorPageView.closeErrorUI(ic_error)
        adapter.notifyDataSetChanged()
    }

    override fun onError(error: Throwable) {
        onRefAndLoadView(srl_view)

    }

    /**
     * An empty result shows the error page only if srl_view still reports refreshing after
     * onRefAndLoadView, so a failed load-more keeps the current list on screen.
     */
    override fun onDataNullError(error: Throwable) {
        onRefAndLoadView(srl_view)
        if(srl_view.isRefreshing) ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    override fun onHttpError(error: Throwable) {
        onRefAndLoadView(srl_view)
        ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    /**
     * Network failures use their own error layout, while HTTP failures at onHttpError use the
     * generic one.
     */
    override fun onNetWorkError(error: Throwable) {
        onRefAndLoadView(srl_view)
        ErrorPageView.showNetErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle ()

    }

    /**
     * The presenter composes this transformer onto its requests, tying them to the fragment's
     * destroy event.
     */
    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

}
