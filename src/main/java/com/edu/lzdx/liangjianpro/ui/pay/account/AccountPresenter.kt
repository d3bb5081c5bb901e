/*
 * Loads the user's account and requests Alipay or WeChat Pay orders for a price. Each request
 * reads the stored token and sends it through an Rx chain that is tied to the view's destroy
 * lifecycle, switched between the IO and main threads, and unwrapped by handleResult. A success
 * stores its payload in myAccount, mData or prepayId and then tells the view to read it back
 * through getAccount, getData or getWXPrepayId. Each request shows the view's dialog and each
 * success hides it, while failures go to errorData. The view reference is read null-safely
 * everywhere, so once close clears it, late results no longer reach the view.
 */
package com.edu.lzdx.liangjianpro.ui.pay.account

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.bean.MyAccountABean
import com.edu.lzdx.liangjianpro.bean.WXPayABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.network.module.PayAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class AccountPresenter(v: AccountContract.View) : PresenterDataWrapper<AliPayABean, AccountContract.View>(v), AccountContract.Presenter<AliPayABean> {

    val payAM = PayAM() //支付模块，包含支付宝支付和微信支付
    val comAM = CommonAM() //通用模块
    /**
     * Reading this through getAccount before processAccountData has run throws, because a lateinit
     * property cannot be read while uninitialised.
     */
    lateinit var myAccount: MyAccountABean
    /**
     * This stays empty until a WeChat order succeeds, and each later order overwrites it.
     */
    var prepayId: String = ""

    override fun fetch() {
        mView.get()?.onDialog(true)
        // If no token is saved, the request is still sent with an empty string.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // A failed result from handleResult is passed to the second lambda, so errorData receives
        // it.
        comAM.fetchMyAccount(token)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processAccountData(it)
                }, {
                    errorData(it)
                })
    }

    fun processAccountData(d: MyAccountABean) {
        mView.get()?.onDialog(false)
        // The field is set before updateUI because the view fetches the new account through
        // getAccount.
        myAccount = d
        mView.get()?.updateUI()
    }

    override fun fetchAliPay(price: Double) {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchAliPay(token, price)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processData(it)
                }, {
                    errorData(it)
                })
    }

    override fun fetchWXPay(price: Double) {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchWXPay(token, price)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processWXData(it)
                }, {
                    errorData(it)
                })
    }

    fun processWXData(d: WXPayABean) {
        mView.get()?.onDialog(false)
        // This is stored before showWXPay so that the view's getWXPrepayId returns the new id.
        prepayId = d.prepayId
        mView.get()?.showWXPay()//刷新页面
    }

    override fun getData(): AliPayABean {
        return mData//父类返回了数据
    }

    override fun getWXPrepayId(): String {
        return prepayId
    }

    override fun getAccount(): MyAccountABean {
        return myAccount
    }

    override fun refreshData() {

    }

    override fun processData(d: AliPayABean) {
        mView.get()?.onDialog(false)

        // The parent holds mData, and getData returns it, so this assignment must happen before
        // showAliPay.
        mData = d//父类拿到数据
        mView.get()?.showAliPay()//刷新页面
    }

    override fun errorData(e: Throwable) {
        // The parent's error handling runs first, and only then is the view told through onError.
        super.errorData(e)
        mView.get()?.onError(e)
    }

    override fun close() {
        // Requests still in flight can complete after this, but their view calls then find no view
        // and skip.
        mView.clear()
    }
}
