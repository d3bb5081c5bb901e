/*
 * Shows the items of one section, whose Long id arrives as the "type" intent extra, in a
 * refreshable list with a header banner. The presenter owns the loaded data and calls back into
 * this view. updateUI redraws the list, updataDetailUI fills the header, and the error callbacks
 * stop the refresh indicators and show an error page. Item and banner clicks open other screens
 * using fields read from the presenter's data.
 */
package com.edu.lzdx.liangjianpro.ui.section

import android.content.Context
import android.content.Intent
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.LiveListABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_section.*

/**
 * @Description:    栏目
 */
class SectionActivity : BasePActivity<SectionContract.Presenter<LiveListABean>>(R.layout.activity_section), SectionContract.View {

    override fun attachPresenter() {
        // The presenter receives this activity as its view, and every later callback reads data
        // through mPresenter.
        mPresenter = SectionPresenter(this)
    }

    // Section id; 0 is getLongExtra's default, so it means no id was passed.
    var type: Long = 0

    override fun initUI() {
        type = intent.getLongExtra(TAG_STR_TYPE, 0)
        if (type == 0L) {
            showToast("未能找到栏目课程")
            finish()
        }
        // The second listener is the retry action, which fetches the same section again.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, View.OnClickListener {
        }, View.OnClickListener {
            mPresenter.fetch(type)
        })
        // Pull-to-refresh calls refreshData, while load-more calls the no-argument fetch.
        srl_view.setOnRefreshListener {
            mPresenter.refreshData()
        }
        srl_view.setOnLoadMoreListener {
            mPresenter.fetch()
        }
        rv_view.initRecyclerView(0)
        onClickBind(this, back_iv, iv_today_div)
    }

    override fun initData() {
        // The adapter and the click handler both index mPresenter.data.list, so a clicked position
        // maps to the same entry that was drawn.
        adapter = SectionAdapter(mPresenter.data.list)
        adapter.setOnItemClickListener { _, _, position ->
            if (mPresenter.data.list[position].status != 3) {
                this.startActivity(Intent(this@SectionActivity, LiveActivity::class.java).putExtra("liveId", mPresenter.data.list[position].id))
            } else {
                val intent = Intent(this@SectionActivity, LiveActivity::class.java)
                when (mPresenter.data.list[position].productType) {
                    2 -> intent.setClass(this@SectionActivity, AudioDesignActivity::class.java)
                    3 -> intent.setClass(this@SectionActivity, VideoActivity::class.java)
                }
                intent.putExtra("columnId", mPresenter.data.list[position].productId)
                this.startActivity(intent)
            }
        }
        rv_view.adapter = adapter
        mPresenter.fetch(type)
    }

    override fun updateUI() {
        // Runs after a successful load: it hides the error page, ends both refresh and load-more
        // animations, and redraws every row.
        ErrorPageView.closeErrorUI(ic_error)
        srl_view.finishRefresh()
        srl_view.finishLoadMore()
        adapter.notifyDataSetChanged()
    }

    override fun updataDetailUI() {
        tv_title.text = mPresenter.getLData().typeName
        // The banner row is hidden when faceImg is null or empty.
        if (mPresenter.getLData().faceImg.isNullOrEmpty()) {
            rl_today_div.visibility = View.GONE
        } else {
            rl_today_div.visibility = View.VISIBLE
        }
        GlideManager.getInstance().glideLoad(this, mPresenter.getLData().faceImg, iv_today_div)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun onDataNullError(error: Throwable) {
        srl_view.finishRefresh()
        srl_view.finishLoadMore()
        // The empty-data page appears only when getP() returns 0. Otherwise the indicators stop
        // and the rows already shown stay.
        if (mPresenter.getP() == 0) {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
    }

    override fun onHttpError(error: Throwable) {
        // HTTP errors and generic errors both fall through to the network error page.
        onNetWorkError(error)
    }

    override fun onNetWorkError(error: Throwable) {
        srl_view.finishRefresh()
        srl_view.finishLoadMore()
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
    }

    override fun onError(error: Throwable) {
        onNetWorkError(error)
    }

    override fun onDialog(isShow: Boolean) {
    }

    override fun showToast(str: String) {
        T.showShort(this, str)
    }

    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> {
        return this.bindToLifecycle()
    }

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> {
        return this.bindToLifecycleDestroy()
    }

    // Assigned in initData; updateUI needs it to be set first.
    lateinit var adapter: SectionAdapter

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.iv_today_div -> {
                // The banner opens a web page only when posterUrl is non-empty, passing type 2 and
                // the section id as a string.
                if (!mPresenter.getLData().posterUrl.isNullOrEmpty())
                    startActivity(Intent(this, DisplayWebviewActivity::class.java).putExtra("url", mPresenter.getLData().posterUrl).putExtra("type", 2).putExtra("typeId", type.toString()))
            }
        }

    }

    companion object {
        val TAG_STR_TYPE = "type"//栏目id
        val TAG_STR_TITLE = "title"//栏目名称
        fun startAct(context: Context, type: String) {
            // The type string must parse as a Long, or toLong throws NumberFormatException.
            context.startActivity(Intent(context, SectionActivity::class.java).putExtra(TAG_STR_TYPE, type.toLong()))
        }
    }
}
