/*
 * Shows a paged, pull-to-refresh list of reward records and passes refresh and load-more gestures
 * to the presenter, redrawing when the presenter reports back. The adapter is built over the
 * presenter's own list, so updateUI only has to notify it of changes. The partner flag from the
 * launching intent decides which amount each row shows. An empty result shows the error page
 * during a refresh or before any page has loaded, while request errors show it only during a
 * refresh.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share.detail

import android.content.Context
import android.content.Intent
import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.RewardedRecordABean
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_share_rewarded_detail.*

class ShareRewardedDetailActivity : BasePActivity<ShareRewardedDetailContract.Presenter<BaseListJson<RewardedRecordABean>>>(R.layout.activity_share_rewarded_detail)
    , ShareRewardedDetailContract.View {
    /**是否为合作伙伴*/
    var partener = false

    /**创建ShareRewardedDetailPresenter*/
    override fun attachPresenter() {
        mPresenter = ShareRewardedDetailPresenter(this)
    }

    override fun initUI() {
        // The flag defaults to false when the extra is absent and is passed to the adapter in
        // initData.
        partener = intent.getBooleanExtra(EXTRA_PARTENER, false)
        tv_title.text = "明细"
        srl_view.setOnRefreshListener {
            mPresenter.refreshData()
        }
        // fetch requests the presenter's current page counter, so load-more continues after the
        // last page that loaded.
        srl_view.setOnLoadMoreListener {
            mPresenter.fetch()
        }
        rv_view.initRecyclerView()
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6
                , {

        }, {
            // Retrying from the error page starts again at page 0 instead of continuing.
            mPresenter.refreshData()
        })
        onClickBind(this, back_iv)
    }

    override fun initData() {
        // The adapter shares the presenter's list object, which the presenter clears and appends
        // to in place. Because of that, notifyDataSetChanged is enough to show new rows.
        adapter = ShareRewardedDetailAdapter(partener, mPresenter.getData().list)
        rv_view.adapter = adapter
        mPresenter.refreshData()
    }

    lateinit var adapter: ShareRewardedDetailAdapter

    companion object {
        const val EXTRA_PARTENER = "PARTENER"

        fun startAct(context: Context, isPartner:Boolean) {
            context.startActivity(Intent(context, ShareRewardedDetailActivity::class.java).putExtra(EXTRA_PARTENER, isPartner))
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // After close the presenter holds no view, so its callbacks skip this finished screen.
        mPresenter.close()
    }

    /**处理点击事件*/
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
        srl_view.onRefAndLoadView()
        ErrorPageView.closeErrorUI(ic_error)
        adapter.notifyDataSetChanged()
    }

    override fun onDataNullError(error: Throwable) {
        // getP stays 0 until a non-empty page arrives. An empty first load therefore shows the
        // error page, while an empty later page only ends the load-more and keeps the rows.
        if (srl_view.isRefreshing || mPresenter.getP() <= 0) {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
        srl_view.onRefAndLoadView()
    }

    override fun onHttpError(error: Throwable) {
        // A load-more failure leaves the loaded rows visible, and only a failed pull-to-refresh
        // replaces them with the network error page.
        if (srl_view.isRefreshing) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
        srl_view.onRefAndLoadView()
    }

    override fun onNetWorkError(error: Throwable) {
        //网络错误
        onHttpError(error)
    }

    // General errors get the same handling as HTTP errors.
    override fun onError(error: Throwable) {
        onHttpError(error)

    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> = this.bindToLifecycleDestroy()

}
