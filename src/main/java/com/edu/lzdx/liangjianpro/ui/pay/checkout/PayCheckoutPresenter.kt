/*
 * Drives a checkout screen that buys an item by id and buy type (0 channel, 1 live, 2 course). It
 * loads a settlement summary, then creates an order through Alipay, WeChat Pay or account balance,
 * and afterwards checks the course detail to see whether the purchase went through. Each fetch
 * shows a dialog, sends the stored token and id through a lifecycle, scheduler and
 * result-unwrapping chain, then routes the reply to a handler that hides the dialog. Each handler
 * stores the reply in a field before calling the view, so the view can read it back through the
 * getters. Call setBuyType and setPayData before any fetch, because they are read when the request
 * is built.
 */
package com.edu.lzdx.liangjianpro.ui.pay.checkout

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.SettleABean
import com.edu.lzdx.liangjianpro.bean.WXPayABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CourseAM
import com.edu.lzdx.liangjianpro.network.module.PayAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class PayCheckoutPresenter(v: PayCheckoutContract.View) : PresenterDataWrapper<AliPayABean, PayCheckoutContract.View>(v), PayCheckoutContract.Presenter<AliPayABean> {

    /**
     * Item id sent as the second argument of every request, and returned by getBPID; it is "0"
     * until setPayData is called.
     */
    var id = "0"
    /**
     * Empty until a WeChat order succeeds; processWXData sets it before showWXPay, so the view can
     * read it through getWXPrepayId.
     */
    var prepayId = ""
    // 0: channel, 1: live, 2: course
    private var buyType = 2
    /**
     * Builds the settlement, Alipay, WeChat and balance requests; courseAM is used only by
     * fetchOrder.
     */
    val payAM = PayAM()
    val courseAM = CourseAM()
    /**
     * Set only by the settlement handler, so calling getSettleData before fetch has succeeded
     * throws UninitializedPropertyAccessException.
     */
    lateinit var settleABean: SettleABean

    init {
        // Starts mData as an empty bean, so getData has a value to return before any Alipay order
        // has come back.
        mData = AliPayABean()
    }

    override fun fetch() {
        // Every success and error handler below turns the dialog off again.
        mView.get()?.onDialog(true)
        // Reads the stored token with an empty-string fallback; the value is passed on unchecked.
        val toKen = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // A buyType outside 0 to 2 matches no branch, so no request is sent.
        when (buyType) {
            0 -> {
                // Binds the request to the view's destroy lifecycle, runs it on io with results on
                // main, and unwraps the reply before subscribe receives the bean.
                payAM.fetchPaySettleChannel(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<SettleABean> { t ->
                            processData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
            1 -> {
                payAM.fetchPaySettleLive(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<SettleABean> { t ->
                            processData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
            2 -> {
                payAM.fetchPaySettle(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<SettleABean> { t ->
                            processData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
        }
    }

    /**
     * Stores the summary before updateUI, so the view can read it through getSettleData during
     * that call.
     */
    fun processData(d: SettleABean) {
        mView.get()?.onDialog(false)
        this.settleABean = d
        mView.get()?.updateUI()
    }

    override fun fetchAliPay() {
        mView.get()?.onDialog(true)
        val toKen = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        when (buyType) {
            0 -> {
                payAM.fetchAliPayOrderChannel(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<AliPayABean> { t ->
                            processData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
            1 -> {
                payAM.fetchAliPayOrderLive(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<AliPayABean> { t ->
                            processData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
            2 -> {
                payAM.fetchAliPayOrder(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<AliPayABean> { t ->
                            processData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
        }
    }

    /**
     * Replaces mData with the order reply before showAliPay, so the view then reads it through
     * getData.
     */
    override fun processData(d: AliPayABean) {
        mView.get()?.onDialog(false)
        mData = d
        mView.get()?.showAliPay()
    }

    override fun fetchWXPay() {
        mView.get()?.onDialog(true)
        val toKen = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        when (buyType) {
            0 -> {
                payAM.fetchWXPayOrderChannel(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<WXPayABean> { t ->
                            processWXData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
            1 -> {
                payAM.fetchWXPayOrderLive(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<WXPayABean> { t ->
                            processWXData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
            2 -> {
                payAM.fetchWXPayOrder(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<WXPayABean> { t ->
                            processWXData(t)
                        }, Consumer<Throwable> { error -> errorData(error) })
            }
        }
    }

    /**
     * Only prepayId is kept from the WeChat reply; the rest of the bean is dropped.
     */
    fun processWXData(d: WXPayABean) {
        mView.get()?.onDialog(false)
        prepayId = d.prepayId
        mView.get()?.showWXPay()
    }

    /**
     * Balance payment ignores the reply body; success only tells the view to show the account-pay
     * result.
     */
    override fun fetchAccountPay() {
        mView.get()?.onDialog(true)
        val toKen = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        when (buyType) {
            0 -> {
                payAM.fetchBalancePayOrderChannel(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<AliPayABean> { t ->
                            processAccountData()
                        }, Consumer<Throwable> { error -> errorAccountData(error) })
            }
            1 -> {
                payAM.fetchBalancePayOrderLive(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<AliPayABean> { t ->
                            processAccountData()
                        }, Consumer<Throwable> { error -> errorAccountData(error) })
            }
            2 -> {
                payAM.fetchBalancePayOrder(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                        .subscribe(Consumer<AliPayABean> { t ->
                            processAccountData()
                        }, Consumer<Throwable> { error -> errorAccountData(error) })
            }
        }
    }

    fun processAccountData() {
        mView.get()?.onDialog(false)
        mView.get()?.showAccountPay()
    }

    /**
     * Runs the base handling first, then differs from errorData in one case: a
     * ThrowableSuccess4DataNull goes to showAccountPay instead of onError.
     */
    fun errorAccountData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        // A success response without data still counts as a completed balance payment
        if (error is ThrowableSuccess4DataNull) {
            mView.get()?.showAccountPay()
        } else {
            mView.get()?.onError(error)
        }
    }

    /**
     * Ignores buyType and always asks courseAM for the course detail of id, to check whether the
     * purchase took effect.
     */
    override fun fetchOrder() {
        mView.get()?.onDialog(true)
        val toKen = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        courseAM.fetchCourseDetail(toKen, id).compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer<ColumnDetailABean> { t ->
                    processOrderData(t)
                }, Consumer<Throwable> { error -> errorData(error) })
    }

    fun processOrderData(d: ColumnDetailABean) {
        mView.get()?.onDialog(false)
        // If isUserBuyFlg is true, the order view is shown; otherwise the user gets a "payment
        // cancelled" toast.
        if (d.isUserBuyFlg) {
            mView.get()?.showOrderView()
        } else {
            mView.get()?.showToast("支付取消")
        }
    }

    override fun getData(): AliPayABean {
        return mData
    }

    /**
     * Does nothing; data is loaded only by the explicit fetch calls.
     */
    override fun refreshData() {
    }

    /**
     * Takes effect on the next fetch call; requests already sent keep the branch they were built
     * with.
     */
    override fun setBuyType(buyType: Int) {
        this.buyType = buyType
    }

    override fun setPayData(id: String) {
        this.id = id
    }

    override fun getBuyType(): Int {
        return buyType
    }

    override fun getBPID(): String {
        return id
    }

    /**
     * Throws if no settlement reply has been stored yet, since settleABean is lateinit.
     */
    override fun getSettleData(): SettleABean {
        return settleABean
    }

    override fun getWXPrepayId(): String {
        return prepayId
    }

    /**
     * Shared error path for the settlement, Alipay, WeChat and order requests: it runs the base
     * handling, hides the dialog and passes the error to the view.
     */
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        mView.get()?.onError(error)
    }

    /**
     * Clears the view reference; the callbacks reach the view only through mView.get()?., so after
     * this they make no view calls if get() returns null.
     */
    override fun close() {
        mView.clear()
    }
}
