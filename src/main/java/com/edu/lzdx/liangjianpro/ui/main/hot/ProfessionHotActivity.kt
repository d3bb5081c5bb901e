/*
 * Shows a pull-to-refresh list of banner entries and, on a tap, opens the screen named by the
 * entry's redirect address. ProfessionHotPresenter owns the data. initUI wires pull-to-refresh and
 * the error-page retry to refreshData and load-more to fetch. initData builds the adapter over
 * mPresenter.data.list before the first refreshData. The result callbacks then either notify the
 * adapter or show an error page.
 */
package com.edu.lzdx.liangjianpro.ui.main.hot

import android.content.Intent
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.OtherBannerABean
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.ui.column.HotProfessionAdapter
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_hot_profession_list.*

class ProfessionHotActivity : BasePActivity<ProfessionHotContract.Presenter<BaseListJson<OtherBannerABean>>>(R.layout.activity_hot_profession_list), ProfessionHotContract.View {

    // Assigned in initData; updateUI uses it, so initData must run before any result arrives.
    lateinit var adapter: HotProfessionAdapter

    override fun attachPresenter() {
       mPresenter =  ProfessionHotPresenter(this)
    }

    override fun initUI() {
        // The second listener is the error-page retry, which reloads from scratch.
        ErrorPageView.initErrorUI(ic_error,tv_message,tv_net,iv_img,this,6, View.OnClickListener {
        },
                View.OnClickListener {
                    mPresenter.refreshData()
                })

        back_iv.setOnClickListener {
            finish()
        }

        srl_view.setOnRefreshListener {
            mPresenter.refreshData()
        }

        srl_view.setOnLoadMoreListener {
            mPresenter.fetch()
        }
    }

    override fun initData() {
        // Created before refreshData below, so updateUI never reaches an uninitialised adapter.
        adapter = HotProfessionAdapter(this, mPresenter.data.list)
        profession_list_view.adapter = adapter

        // The clicked position indexes mPresenter.data.list directly.
        profession_list_view.setOnItemClickListener { adapterView, view, i, id ->
            processBanner(mPresenter.data.list[i].redirectUrl, mPresenter.data.list[i].title, mPresenter.data.list[i].subTitle, mPresenter.data.list[i].advDetail)
        }

        mPresenter.refreshData()
    }

    private fun processBanner(redirectUrl: String, title: String, subtitle: String, imageUrl: String) {
        val ss = redirectUrl.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val intent = Intent()
        // An address matching none of the four prefixes starts nothing.
        when (ss[0]) {
            "lzdx://teacher" -> {
                // Takes the value after the first "="; for "teacherId=5" the teacherId is "5".
                val teacherId = ss[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                intent.setClass(this, NTeacherDetailActivity::class.java)
                intent.putExtra("teacherId", teacherId)
                this.startActivity(intent)
            }
            "lzdx://h5" -> {
                // Everything after the first "=" of the query is the page address and is passed on whole.
                val url = redirectUrl.split("?", limit = 2)[1].split("=", limit = 2)[1]
                intent.putExtra("url", url)
                intent.putExtra("type", 0)
                intent.putExtra("title", title)
                intent.putExtra("subtitle", subtitle)
                intent.putExtra("imageUrl", imageUrl)
                intent.setClass(this, DisplayWebviewActivity::class.java)
                this.startActivity(intent)
            }
            "lzdx://live" -> {
                val liveId = ss[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                intent.setClass(this, LiveActivity::class.java)
                // Integer.parseInt throws NumberFormatException if the value isn't numeric.
                intent.putExtra("liveId", Integer.parseInt(liveId))
                this.startActivity(intent)
            }
            "lzdx://product" -> {
                val columnId = ss[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val scientificStyle = Integer.parseInt(ss[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
                //科学风格 2、音频 3、视频
                when (scientificStyle) {
                    // Any other style returns, so no screen opens.
                    2 -> intent.setClass(this, AudioDesignActivity::class.java)
                    3 -> intent.setClass(this, VideoActivity::class.java)
                    else -> return
                }
                intent.putExtra("columnId", columnId)
                this.startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the presenter once the activity is destroyed.
        mPresenter.close()
    }
    override fun showToast(str: String)   {


    }
    override fun onDialog(show: Boolean) {

    }

    override fun onClick(v: View) {
        when(v.id){

        }
    }

    override fun updateUI() {
        ErrorPageView.closeErrorUI(ic_error)
        val srlView = srl_view
        // Every result callback calls onRefAndLoadView on srl_view, success or failure.
        srlView.onRefAndLoadView()
        adapter.notifyDataSetChanged()
    }
    override fun onDataNullError(error: Throwable) {
        val srlView = srl_view
        srlView.onRefAndLoadView()
        // Empty data and HTTP failures share the same error page.
        ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    override fun onHttpError(error: Throwable) {
        val srlView = srl_view
        srlView.onRefAndLoadView()
        ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    override fun onNetWorkError(error: Throwable) {
        val srlView = srl_view
        srlView.onRefAndLoadView()
        // Only network failures use the separate network error page.
        ErrorPageView.showNetErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net)
    }

    // Other errors leave the current list in place and show no error page.
    override fun onError(error: Throwable) {
        val srlView = srl_view
        srlView.onRefAndLoadView()
    }
    // RxLifecycle transformers that tie presenter streams to this activity's lifecycle.
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }
}
