/*
 * Runs the coupon screen as a view that creates its presenter in attachPresenter and closes it in
 * onDestroy. Every view callback here is empty, and so are the init and update hooks, so the
 * screen only shows its layout. The two lifecycle getters return RxLifecycle transformers that the
 * presenter's streams can be bound to.
 */
package com.edu.lzdx.liangjianpro.ui.mine.coupon

import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.trello.rxlifecycle2.LifecycleTransformer

class CardCouponActivity : BasePActivity<CardCouponContract.Presenter<String>>(R.layout.activity_card_coupon), CardCouponContract.View {

    override fun attachPresenter() {
        mPresenter = CardCouponPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's hold on this view once the activity is being destroyed.
        mPresenter.close()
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
    }

    override fun initData() {
    }

    override fun updateUI() {
    }

    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun onClick(v: View) {
        // No ids are handled yet, so every click is ignored.
        when (v.id) {
        }
    }


}
