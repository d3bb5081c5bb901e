/*
 * Drives the package payment screen. It loads the settlement details, asks the server for an
 * Alipay, WeChat or balance payment, and then checks whether the purchase went through. Each
 * request shows a loading dialog, reads the saved token and sends the call through the same
 * lifecycle, scheduler and result chain. It then hands off to a process method that hides the
 * dialog and tells the view what to show. Results are kept in fields that the view reads through
 * getters, so getSettleData works only after fetchData has succeeded, and fetchOrder uses whatever
 * id setPayPackageCateId last stored.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools.pay

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.PackageSettleABean
import com.edu.lzdx.liangjianpro.bean.WXPayABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CourseAM
import com.edu.lzdx.liangjianpro.network.module.PayAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class ToPayPackagePresenter(v: ToPayPackageContract.View)
    : PresenterDataWrapper<AliPayABean, ToPayPackageContract.View>(v), ToPayPackageContract.Presenter<AliPayABean> {

    /**
     * Set only in processData(PackageSettleABean), so reading it through getSettleData before
     * fetchData succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var settleABean: PackageSettleABean
    /**
     * Course id that fetchOrder sends. It stays "0" until setPayPackageCateId replaces it.
     */
    var id: String = "0"
    /**
     * Empty until a WeChat request succeeds; getWXPrepayId returns it.
     */
    var prepayId: String = ""
    /**
     * Only written by setPackageCatrgotyId and read by getBuyType; the fetch methods take their
     * own cateId argument and never read this field.
     */
    private var cateId: Int = 2

    val payAM = PayAM()
    val courseAM = CourseAM()

    init {
        // Starts as a fresh AliPayABean, so getData returns that object until an Alipay response
        // replaces it.
        mData = AliPayABean()
    }

    override fun fetchData(cateId: Int, collectionId: Int) {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // The same compose chain is used by every fetch here, and successes and failures are
        // routed to the matching process or error method.
        payAM.fetchPackageChannel(token, cateId, collectionId)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer {
                    processData(it)
                }, Consumer {
                    errorData(it)
                })
    }

    /**
     * Overloads processData(AliPayABean); Kotlin picks this one because the settlement stream
     * emits PackageSettleABean.
     */
    fun processData(d: PackageSettleABean) {
        mView.get()?.onDialog(false)
        settleABean = d
        mView.get()?.updateUI()
    }

    override fun fetchAliPay(cateId: Int, collectionId: Int) {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchAliPayPackageChannel(token, cateId, collectionId)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer {
                    processData(it)
                }, Consumer {
                    errorData(it)
                })
    }

    /**
     * Stores the Alipay response in mData so the view can read it through getData when showAliPay
     * runs.
     */
    override fun processData(d: AliPayABean) {
        mView.get()?.onDialog(false)
        mData = d
        mView.get()?.showAliPay()
    }

    override fun fetchWXPay(cateId: Int, collectionId: Int) {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchWXPayPackageChannel(token, cateId, collectionId)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer {
                    processWXData(it)
                }, Consumer {
                    errorData(it)
                })
    }

    fun processWXData(d: WXPayABean) {
        mView.get()?.onDialog(false)
        prepayId = d.prepayId
        mView.get()?.showWXPay()
    }

    override fun fetchAccountPay(cateId: Int, collectionId: Int) {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // A balance payment needs no payload on success, so the result is ignored and only the
        // view is told.
        payAM.fetchBalancePayPackageChannel(token, cateId, collectionId)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer {
                    processAccountData()
                }, Consumer {
                    errorAccountData(it)
                })
    }

    fun processAccountData(){
        mView.get()?.onDialog(false)
        mView.get()?.showAccountPay()
    }

    /**
     * Runs the shared base handling first, then decides whether the error really means success.
     */
    fun errorAccountData(error: Throwable){
        super.errorData(error)
        mView.get()?.onDialog(false)
        // A successful response without data still counts as a completed payment
        if (error is ThrowableSuccess4DataNull){
            mView.get()?.showAccountPay()
        }else{
            mView.get()?.onError(error)
        }
    }

    override fun fetchOrder() {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Reloads the course detail after a payment attempt, because its purchase flag tells
        // whether the payment actually went through.
        courseAM.fetchCourseDetail(token, id)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe(Consumer {
                    processOrderData(it)
                }, Consumer {
                    errorData(it)
                })
    }

    fun processOrderData(d: ColumnDetailABean) {
        mView.get()?.onDialog(false)
        // A true buy flag opens the order view; otherwise only a cancellation toast is shown.
        if (d.isUserBuyFlg) mView.get()?.showOrderView()
        else mView.get()?.showToast("支付取消")
    }

    override fun getData(): AliPayABean {
        return mData
    }

    override fun setPackageCatrgotyId(cateId: Int) {
        this.cateId = cateId
    }

    override fun setPayPackageCateId(id: String) {
        this.id = id
    }

    override fun getBuyType(): Int {
        return cateId
    }

    override fun getBPID(): String {
        return id
    }

    override fun getSettleData(): PackageSettleABean {
        return settleABean
    }

    override fun getWXPrepayId(): String {
        return prepayId
    }

    /**
     * Shared failure path for the settlement, Alipay, WeChat and order requests: hide the dialog
     * and pass the error to the view.
     */
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        mView.get()?.onError(error)
    }

    override fun fetch() {

    }

    override fun refreshData() {

    }

    override fun close() {
        // After clearing, mView.get() yields null, so every later callback skips its view calls.
        mView.clear()
    }

}
