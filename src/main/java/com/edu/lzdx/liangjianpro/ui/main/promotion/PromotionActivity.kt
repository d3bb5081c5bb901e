/*
 * Shows a pull-to-refresh list of promotion entries held by the presenter, and turns a tapped
 * entry's redirect link into an intent for another screen. initData wraps mPresenter.data.list in
 * the adapter and then requests the first refresh, so updateUI only has to notify the adapter.
 * Pull-to-refresh calls refreshData and load-more calls fetch. Every error callback calls
 * onRefAndLoadView on the refresh view, and three of them also show the error page.
 */
package com.edu.lzdx.liangjianpro.ui.main.promotion

import android.content.Intent
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.OtherBannerABean
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity
import com.edu.lzdx.liangjianpro.ui.column.PromotionAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_promotion_list.*

class PromotionActivity : BasePActivity<PromotionContract.Presenter<BaseListJson<OtherBannerABean>>>(R.layout.activity_promotion_list), PromotionContract.View {
    // Assigned in initData from mPresenter.data.list, and updateUI relies on it being initialized.
    lateinit var adapter : PromotionAdapter

    override fun attachPresenter() {
        mPresenter = PromotionPresenter(this)
    }

    override fun initUI() {
        //刷新数据
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, View.OnClickListener { }) { mPresenter.refreshData() }

        back_iv.setOnClickListener { finish() }

        srl_view.setOnRefreshListener {
            mPresenter.refreshData()
        }

        srl_view.setOnLoadMoreListener {
            mPresenter.fetch()
        }

    }

    override fun initData() {
        adapter = PromotionAdapter(this, mPresenter.data.list)
        promotion_list_view.adapter = adapter

        // The position indexes mPresenter.data.list directly, the same list the adapter was given.
        promotion_list_view.setOnItemClickListener { parent, view, position, id ->
            processBanner(mPresenter.data.list[position].redirectUrl,mPresenter.data.list[position].title,mPresenter.data.list[position].subTitle,mPresenter.data.list[position].advDetail)
        }

        mPresenter.refreshData()

    }

    //处理banner跳转
    private fun processBanner(url : String,title : String,subtitle : String,imageUrl : String) {
        val ss = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val intent = Intent()
        // A link whose ss[0] matches none of these branches falls through, and nothing is started.
        when (ss[0]) {
            "lzdx://product" -> {
                // Reads values by position, not by key: the first pair gives the column id and the
                // second gives the type, so "id=7&type=3" yields columnId "7" and columnType "3".
                val columnId = ss[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }[1]
                val columnType = ss[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }[1]

                // Type 2 opens the audio screen and type 3 the video screen; any other value
                // returns without starting anything.
                when (columnType.toInt()) {
                //音频
                    2 -> intent.setClass(this@PromotionActivity, AudioDesignActivity::class.java)
                //视频
                    3 -> intent.setClass(this@PromotionActivity, VideoActivity::class.java)
                    else -> return
                }

                intent.putExtra("columnId", columnId)
                startActivity(intent)
            }
            "lzdx://live" -> {
                // Takes the text after the first '=' of the query and sends it as an Int, while
                // teacherId below stays a String.
                val liveId = ss[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }[1]
                intent.setClass(this@PromotionActivity, LiveActivity::class.java)
                intent.putExtra("liveId", liveId.toInt())
                startActivity(intent)
            }
            "lzdx://teacher" -> {
                val teacherId = ss[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }[1]
                intent.setClass(this@PromotionActivity, NTeacherDetailActivity::class.java)
                intent.putExtra("teacherId", teacherId)
                startActivity(intent)
            }
            "lzdx://h5" -> {
                // Everything after the first "=" of the query becomes the URL.
                val h5Url = url.split("?", limit = 2)[1].split("=", limit = 2)[1]
                // Both splits above use a limit of 2, so the target URL keeps its own '?' and '='
                // characters, unlike the regex splits in the other branches.
                intent.putExtra("url", h5Url)
                intent.putExtra("type",0)
                intent.putExtra("title",title)
                intent.putExtra("subtitle",subtitle)
                intent.putExtra("imageUrl",imageUrl)
                intent.setClass(this@PromotionActivity, DisplayWebviewActivity::class.java)
                startActivity(intent)
            }
        }
    }

    // Empty data shows the same general error page as an HTTP error; only onNetWorkError uses
    // showNetErrorUI.
    override fun onDataNullError(error: Throwable) {
        srl_view.onRefAndLoadView()

        ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    override fun onHttpError(error: Throwable) {
        srl_view.onRefAndLoadView()

        ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    override fun onNetWorkError(error: Throwable) {
        srl_view.onRefAndLoadView()

        ErrorPageView.showNetErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    // Other errors only reset the refresh view and leave any error page as it is.
    override fun onError(error: Throwable) {
        srl_view.onRefAndLoadView()
    }

    // Hides any error page before notifying the adapter, so a successful retry shows the list
    // again.
    override fun updateUI() {
        ErrorPageView.closeErrorUI(ic_error)

        srl_view.onRefAndLoadView()

        adapter.notifyDataSetChanged()
    }

    override fun onDialog(show: Boolean) {
    }

    // Lets the presenter bind its Rx streams to this activity through RxLifecycle;
    // getLifecycleDestroy binds them until destroy.
    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    override fun showToast(str: String) {
    }

}
