/*
 * Runs the help screen. initUI sets up the WebView, greets the user by the stored name and binds
 * the back and feedback views to onClick. initData then loads the help page into that same
 * WebView. onClick either finishes the activity or opens the feedback form. The presenter does no
 * work apart from close in onDestroy.
 */
package com.edu.lzdx.liangjianpro.ui.mine.help

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.mine.help.feedback.WriteFeedbackActivity
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.trello.rxlifecycle2.LifecycleTransformer

class HelpActivity : BasePActivity<HelpContract.Presenter<String>>(R.layout.activity_help), HelpContract.View {

    override fun attachPresenter() {
        mPresenter = HelpPresenter(this)
    }


    override fun onDataNullError(error: Throwable) {
    }

    override fun onDialog(show: Boolean) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun showToast(str: String) {
    }

    override fun initUI() {
        findViewById<WebView>(R.id.wb_view).settings.apply {
            javaScriptEnabled = true// 是否启用 JavaScript
            userAgentString = "sample-android"// 设置用户代理
            defaultTextEncodingName = "utf-8"// 设置编码格式
            loadsImagesAutomatically = true// 支持自动加载图片
            // SINGLE_COLUMN lays page content out in one column so it fits the screen width.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        findViewById<TextView>(R.id.tv_name).apply {
            // When no userName is stored, the default is empty and the text is just the greeting.
            text="Hi, ${SpUtils.getInstance(this@HelpActivity).getString("userName", "")}"
        }
        // Hands this activity and both views to onClickBind; onClick below tells them apart by id.
        onClickBind(this, findViewById<ImageView>(R.id.back_iv), findViewById<TextView>(R.id.tv_feedback))
    }

    override fun initData() {
        // Loads into the same wb_view whose settings initUI configured.
        findViewById<WebView>(R.id.wb_view).loadUrl("https://h5.sample.example/activity/quantity/helpbtom.html")
    }

    override fun updateUI() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Back closes this screen, the feedback text opens WriteFeedbackActivity over it, and
            // any other id falls to the empty branch.
            R.id.back_iv -> finish()
            R.id.tv_feedback -> {
                startActivity(Intent(this,WriteFeedbackActivity::class.java))
            }
            else -> {
            }
        }
    }


}
