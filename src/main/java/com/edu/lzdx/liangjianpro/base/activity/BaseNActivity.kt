/*
 * Base activity that sets the layout given to its constructor, makes the status bar transparent
 * with dark icons, reports app start to push, and reports resume and pause to analytics. onCreate
 * gives subclasses a fixed start order: attachPresenter, then initUI, then initData.
 */
package com.edu.lzdx.liangjianpro.base.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

abstract class BaseNActivity(viewId: Int) : RxLifecycleActivity(), View.OnClickListener {
    protected val LAYOUT_RES_ID: Int = viewId
    private var mImmersionBar: ImmersionBar? = null
    protected abstract fun initUI()

    /**
     * 设置好各种监听后获取数据
     */
    protected abstract fun initData()

    /**
     * 绑定Presenter用
     */
    protected abstract fun attachPresenter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LAYOUT_RES_ID)
        PushAgent.getInstance(this).onAppStart();
        // Kept in a field so onDestroy can release this same instance.
        mImmersionBar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fullScreen(false)
        mImmersionBar!!.init()
        attachPresenter() //创建presenter
        initUI()
        initData()
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)

    }

    override fun onDestroy() {
        // It is null only if onCreate stopped before the bar was built.
        if (null != mImmersionBar)
            mImmersionBar!!.destroy() //销毁immersionBar
        super.onDestroy()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }
}
