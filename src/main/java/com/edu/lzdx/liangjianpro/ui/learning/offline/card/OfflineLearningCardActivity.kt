/*
 * Shows one offline learning card: a header with title and attended/total count, a six-column grid
 * of numbered seat cards, and a list of sign records. attachPresenter builds the presenter from
 * the "id" extra. initData binds both adapters to the presenter's own lists and calls fetch. The
 * presenter then calls updateOtherUI, updateUI and updateInfoUI back as data arrives. Empty or
 * failed loads swap in the shared error page, whose retry button calls fetch again.
 */
package com.edu.lzdx.liangjianpro.ui.learning.offline.card

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.OfflineLearningCardABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.utils.ConvertPadPlus
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_offline_learning_card.*

class OfflineLearningCardActivity : BasePActivity<OfflineLearningCardContract.Presenter<BaseListJson<OfflineLearningCardABean>>>(R.layout.activity_offline_learning_card), OfflineLearningCardContract.View {


    companion object {

        const val EXTRA_ID = "id"

        /**
         * Starts the screen for the given id; attachPresenter reads it back under EXTRA_ID and
         * passes it to the presenter, which sends it with every request.
         */
        fun startAct(context: Context, id: String) {
            context.startActivity(Intent(context, OfflineLearningCardActivity::class.java)
                .putExtra(EXTRA_ID, id))
        }
    }

    lateinit var adapter : OfflineLearningCardAdapter
    lateinit var infoAdapter : OfflineLearningInfoAdapter

    override fun attachPresenter() {
        val id = intent.getStringExtra(EXTRA_ID)
        mPresenter = OfflineLearningCardPresenter(id,this)
    }

    override fun initUI() {
        back_iv.setImageResource(R.mipmap.icon_back_w)

        tv_title.text = "线下学习卡"
        tv_title.setTextColor(Color.WHITE)

        // The second listener is the retry action and reruns fetch at the presenter's current
        // page; the first listener does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, View.OnClickListener {

        }, View.OnClickListener {
            mPresenter.fetch()
        }
        )

        // Pull-to-refresh is off; srl_view is only used here to end its refresh/load state through
        // onRefAndLoadView in the error handlers.
        srl_view.setEnableRefresh(false)

        rv_info_view.initRecyclerView()
        // Six seat cards per row.
        rv_view.layoutManager = GridLayoutManager(this,6)

        onClickBind(this, back_iv)

    }

    override fun initData() {

        // Both adapters get the presenter's lists themselves, and the presenter refills those
        // lists in place, so the update callbacks only need notifyDataSetChanged. mPresenter must
        // already be set by attachPresenter when this runs.
        adapter = OfflineLearningCardAdapter(mPresenter.data.list)
        rv_view.adapter = adapter

        infoAdapter = OfflineLearningInfoAdapter(mPresenter.infoData.signList)
        rv_info_view.adapter = infoAdapter
        mPresenter.fetch()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter's callbacks reach this view through mView.get()?., so once close clears
        // that reference they are skipped.
        mPresenter.close()
    }



    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> {
                finish()
            }
        }

    }

    override fun updateOtherUI() {
        tv_name.text = "${mPresenter.infoData.title}-线下学习卡"
        tv_title.text = mPresenter.infoData.title
        // Shows attended over total; for example attendNum 3 and totalNum 20 give "3/20".
        tv_num.text = "${mPresenter.infoData.attendNum}/${mPresenter.infoData.totalNum}"
    }

    override fun updateUI() {

        // With 19 or more cards the header area gets a fixed 290dp height; with fewer it keeps its
        // layout height. For example totalNum 20 builds 20 cards and takes this branch, while
        // totalNum 18 does not.
        if (mPresenter.data.list.size >= 19){
            val lp = top_view.layoutParams
            lp.height = ConvertPadPlus.dip2px(this,290F)
            top_view.layoutParams = lp

        }
        adapter.notifyDataSetChanged()
    }

    override fun updateInfoUI() {
        // Sign records arrived, so any error page shown earlier is hidden.
        ErrorPageView.closeErrorUI(ic_error)
        infoAdapter.notifyDataSetChanged()
    }




    override fun showToast(str: String) {

    }

    override fun onDataNullError(error: Throwable) {
        // p is the presenter's page, which stays 0 until a non-empty page of sign records arrives.
        // The full error page therefore only appears when the first load is empty; an empty later
        // page just ends the loading state.
        if (mPresenter.p <= 0) {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
        srl_view.onRefAndLoadView()
    }

    // HTTP errors and generic errors both fall through to the network error page.
    override fun onHttpError(error: Throwable) {
        onNetWorkError(error)
    }

    override fun onNetWorkError(error: Throwable) {
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        srl_view.onRefAndLoadView()
    }

    override fun onError(error: Throwable) {
        onNetWorkError(error)
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    // fetch composes its request with this transformer, tying the request to this activity's
    // lifecycle.
    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun onDialog(show: Boolean) {

    }
}
