/*
 * Drives a topic purchase screen: it loads settlement details, requests an Alipay, WeChat or
 * balance payment, and then checks the course detail to confirm the purchase. Each fetch shows the
 * loading dialog, reads the saved token and runs the request through the lifecycle, scheduler and
 * result transformers. Each success handler hides the dialog, stores the result in a field and
 * then calls a view callback. The view reads these fields through the getters, so each getter is
 * meaningful only after its matching show or update callback has fired.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.WXPayABean
import com.edu.lzdx.liangjianpro.bean.ZhuanTiSettleABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CourseAM
import com.edu.lzdx.liangjianpro.network.module.PayAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class ToPayZhuantiPresenter(v: ToPayZhuantiContract.View) : PresenterDataWrapper<AliPayABean, ToPayZhuantiContract.View>(v), ToPayZhuantiContract.Presenter<AliPayABean> {

    /**
     * Course id that fetchOrder queries and getBPID returns; it stays "0" unless set from outside.
     */
    var id:String = "0"

    /**
     * Only setPackageCatrgotyId writes this and only getBuyType reads it; the fetch methods use
     * their own cateId parameter instead.
     */
    private var cateId:Int = 2

    val payAM:PayAM = PayAM()

    val courseAM:CourseAM = CourseAM()

    init {
        // Starts with an empty bean so getData returns an object even before any Alipay response
        // arrives.
        mData = AliPayABean()
    }

    override fun fetchData(cateId: Int, type: Int) {
        mView.get()?.onDialog(true)

        // An empty string is sent when no token has been saved.
        val token: String =
                SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")

        // The transformers tie the subscription to the view's destroy event, switch threads
        // between io and main, and unwrap the server result before the consumers see it.
        payAM.fetchZhuantiChannel(token, cateId, type)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer<ZhuanTiSettleABean> { t -> processData(t)}, Consumer<Throwable> { t -> errorData(t)})
    }

    /**
     * Reading this through getSettleData before processData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settleABean:ZhuanTiSettleABean

    /**
     * Kotlin resolves between this overload and the AliPayABean override by argument type, so
     * settlement data never reaches showAliPay.
     */
    fun processData(d: ZhuanTiSettleABean) {
        mView.get()?.onDialog(false)
        settleABean = d
        mView.get()?.updateUI()
    }


    override fun fetchAliPay(cateId: Int) {
        mView.get()?.onDialog(true)
        val token: String =
                SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")

        payAM.fetchAliPaySpecialSubjectChannel(token,cateId)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe(Consumer<AliPayABean> { t -> processData(t)}, Consumer<Throwable> { t -> errorData(t)})
    }

    /**
     * Stores the order for getData before showAliPay so the view reads the new data.
     */
    override fun processData(d: AliPayABean) {
        mView.get()?.onDialog(false)
        mData = d
        mView.get()?.showAliPay()
    }

    /**
     * Holds an empty string until a WeChat response arrives; getWXPrepayId returns it.
     */
    var prepayId:String = ""

    override fun fetchWXPay(cateId: Int) {
        mView.get()?.onDialog(true)

        val token: String =
                SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")

        payAM.fetchWXSpecialSubjectChannel(token,cateId)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer<WXPayABean> { t -> processWXData(t)}, Consumer<Throwable> { t -> errorData(t)})

    }

    fun processWXData(d: WXPayABean) {
        mView.get()?.onDialog(false)

        prepayId = d.prepayId
        mView.get()?.showWXPay()
    }

    override fun fetchAccountPay(productId: Int, type: Int) {
        mView.get()?.onDialog(true)

        val token: String =
                SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")

        payAM.fetchBalancePayZhuanTiChannel(token,productId)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer<AliPayABean> { t -> processAccountData()}, Consumer<Throwable> { t -> errorAccountData(t)})
    }

    fun processAccountData() {
        mView.get()?.onDialog(false)
        mView.get()?.showAccountPay()
    }

    /**
     * super runs first, then the dialog is hidden, and only then does the view get either the
     * success or the error path.
     */
    fun errorAccountData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        // A successful balance payment may come back without data
        if (error is ThrowableSuccess4DataNull) {
            mView.get()?.showAccountPay()
        } else {
            mView.get()?.onError(error)
        }
    }


    /**
     * Confirms the purchase by fetching the course detail for id instead of trusting the payment
     * callback.
     */
    override fun fetchOrder() {
        mView.get()?.onDialog(true)

        val token: String =
                SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")

        courseAM.fetchCourseDetail(token, id)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer<ColumnDetailABean> { t -> processOrderData(t)}, Consumer<Throwable> { t -> errorData(t)})

    }


    fun processOrderData(d:ColumnDetailABean){
        mView.get()?.onDialog(false)
        // The purchase flag decides the outcome: if true the order view opens, otherwise a toast
        // reports the payment as cancelled.
        if(d.isUserBuyFlg()){
            mView.get()?.showOrderView()
        }else{
            mView.get()?.showToast("支付取消")
        }
    }

    override fun fetch() {
    }

    override fun refreshData() {
    }

    override fun getData(): AliPayABean {
        return mData
    }

    override fun setPackageCatrgotyId(cateId: Int) {
        this.cateId = cateId
    }

    override fun getBuyType(): Int {
        return cateId
    }

    override fun getBPID(): String {
        return id
    }

    override fun getSettleData(): ZhuanTiSettleABean {
        return settleABean
    }

    override fun getWXPrepayId(): String {
        return prepayId
    }



    /**
     * Shared failure path for every fetch except the balance payment, which uses errorAccountData.
     */
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        mView.get()?.onError(error)
    }

    override fun close() {
        // After clearing, mView.get() returns null, so the ?. calls in late callbacks do nothing.
        mView.clear()
    }
}
