/*
 * Startup screen that asks the presenter to fetch data immediately and then leaves for the welcome
 * screen or the main screen. With a stored token the presenter decides: updateUI opens
 * WelcomeActivity with the fetched data, and onError goes to MainActivity. Without a token, a 1500
 * ms delayed post goes to MainActivity. onDestroy drops that post and closes the presenter, so no
 * navigation fires after the screen is gone.
 */
package com.edu.lzdx.liangjianpro.ui.main.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.WelcomeABean
import com.edu.lzdx.liangjianpro.ui.main.WelcomeActivity
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.trello.rxlifecycle2.LifecycleTransformer

/**
 * 启动页: 拉取配置; 已登录时有未完成的计划记录进入欢迎页, 其余进入主页
 */
class SplashActivity : BasePActivity<SplashContract.Presenter<WelcomeABean>>(R.layout.activity_splash), SplashContract.View {
    /**
     * Bound to the main looper so the delayed toMain runs on the UI thread; its pending posts are
     * cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun attachPresenter() {
        mPresenter = SplashPresenter(this)
    }

    override fun initUI() {}

    override fun initData() {
        mPresenter.fetch()
        // 未登录时只拉配置, presenter 不会回调界面
        if ("" == SpUtils.getInstance(this).getString("token", "")) handler.postDelayed({ toMain() }, 1500)
    }

    override fun onClick(v: View?) {}

    private fun toMain() {
        // Stops a delayed toMain from starting MainActivity after updateUI or onError has already
        // finished this screen.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun updateUI() {
        // Passes the presenter's fetched data to the welcome screen, then closes the splash so
        // Back does not return to it.
        WelcomeActivity.startAct(this, mPresenter.getData())
        finish()
    }

    override fun onError(error: Throwable) = toMain()

    override fun showToast(str: String) = T.showShort(this, str)

    override fun onDataNullError(error: Throwable) {}

    override fun onHttpError(error: Throwable) {}

    override fun onNetWorkError(error: Throwable) {}

    override fun onDialog(show: Boolean) {}

    override fun <R> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    override fun onDestroy() {
        // Passing null removes every pending post, so the 1500 ms navigation cannot run on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
        mPresenter.close()
        super.onDestroy()
    }
}
