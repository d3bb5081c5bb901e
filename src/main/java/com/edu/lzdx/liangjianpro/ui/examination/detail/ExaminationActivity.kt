/*
 * Runs the examination detail screen as the view half of a presenter pair. attachPresenter builds
 * an ExaminationPresenter over this activity, and the two lifecycle methods hand out RxLifecycle
 * transformers bound to this activity. onDestroy closes the presenter.
 */
package com.edu.lzdx.liangjianpro.ui.examination.detail

import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.trello.rxlifecycle2.LifecycleTransformer

class ExaminationActivity : BasePActivity<ExaminationContract.Presenter<String>>(R.layout.activity_examination_detail)
, ExaminationContract.View {
    override fun onDialog(show: Boolean) {

    }

    override fun onError(error: Throwable) {

    }

    override fun onHttpError(error: Throwable) {

    }

    override fun onNetWorkError(error: Throwable) {

    }

    override fun onDataNullError(error: Throwable) {

    }

    override fun showToast(str: String) {

    }

    override fun initUI() {

    }

    override fun initData() {

    }

    override fun updateUI() {

    }

    override fun attachPresenter() {
        mPresenter = ExaminationPresenter(this)
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    override fun <R> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the presenter clears its mView reference only once the
        // screen is gone.
        mPresenter.close()
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }
}
