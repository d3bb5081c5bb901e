/*
 * Hosts a test screen whose presenter is built from the productId and taskId intent extras, and
 * which closes when the back button is tapped. The view callbacks are empty, so the presenter's
 * results change nothing on screen here. onDestroy closes the presenter so that it lets go of this
 * view.
 */
package com.edu.lzdx.liangjianpro.ui.test

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.TestABean
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter
import com.trello.rxlifecycle2.LifecycleTransformer

class LearnTestActivity : BasePActivity<LearnTestContract.Presenter<TestABean>>(R.layout.activity_test), LearnTestContract.View {

    private val fragmentList = ArrayList<Fragment>()
    lateinit var pagerAdapter: MyFragmentPagerAdapter
    internal var taskId = 0
    internal var total = 0
    internal var current = 0
    internal var productId = 0

    /**
     * Presenters compose these transformers into their Rx chains; LearnTestPresenter uses
     * getLifecycleDestroy.
     */
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle<R>()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy<R>()
    }

    override fun attachPresenter() {
        // An extra missing from the intent defaults to 0, so the presenter then gets the string
        // "0"; taskId is passed as the presenter's planId.
        mPresenter = LearnTestPresenter(intent.getIntExtra("productId", 0).toString(), intent.getIntExtra("taskId", 0).toString(), this)
    }

    override fun initUI() {
        onClickBind(this, findViewById<ImageView>(R.id.back_iv))
    }

    override fun initData() {
        // The same extras are read again into fields, separate from the copies the presenter was
        // given.
        taskId = intent.getIntExtra("taskId", 0)
        productId = intent.getIntExtra("productId", 0)
    }

    override fun updateUI() {
    }

    override fun showToast(str: String) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! throws if attachPresenter never set mPresenter; close clears the presenter's
        // reference to this view.
        mPresenter!!.close()
    }

    override fun onDialog(show: Boolean) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> finish()
        }
    }
}
