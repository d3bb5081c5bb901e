/*
 * Runs the VIP package payment screen: it loads the package's pay details, starts a payment
 * through fetchAliPay, fetchWXPay or fetchAccountPay, and afterwards checks through fetchOrder
 * whether the purchase went through. Each request reads the token from SpUtils, shows the loading
 * dialog, is tied to the view's destroy lifecycle, switches threads with io_main and unwraps
 * ResponseJson with handleResult. Results are stored in the fields settleABean, mData and prepayId
 * before the view is told to act, so the view reads them back through the getters. Errors hide the
 * dialog and reach onError, except where the balance payment treats ThrowableSuccess4DataNull as
 * success.
 */
package com.edu.lzdx.liangjianpro.ui.column.vippay

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.VipPayMessageBean
import com.edu.lzdx.liangjianpro.bean.WXPayABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CourseAM
import com.edu.lzdx.liangjianpro.network.module.PayAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class VipPayPackagePresenter(v: VipPayPackageContract.View) :
    PresenterDataWrapper<AliPayABean, VipPayPackageContract.View>(v), VipPayPackageContract.Presenter<AliPayABean> {
    /**
     * Returned by getBuyType. It starts at 2 until setPackageCatrgotyId overwrites it.
     */
    private var cate_id : Int
    /**
     * Package id that fetchOrder sends to fetchCourseDetail and getBPID returns. It stays "0"
     * until setPayPackageCateId runs.
     */
    var id : String

    /**
     * Set only by processData(VipPayMessageBean). Calling getSettleData before fetchData succeeds
     * throws UninitializedPropertyAccessException.
     */
    lateinit var settleABean : VipPayMessageBean
    /**
     * Empty until processWXData stores the id, and getWXPrepayId returns it.
     */
    var prepayId:String

    val payAM : PayAM = PayAM()
    val courseAM : CourseAM = CourseAM()

    init {
        // mData starts as an empty AliPayABean, so getData has a value before any Ali result
        // arrives.
        mData = AliPayABean()
        cate_id = 2
        id = "0"
        prepayId=""
    }

    /**
     * If no token is stored, an empty token is sent. Overload resolution on VipPayMessageBean
     * sends the result to the processData below, not the AliPayABean override.
     */
    override fun fetchData(vipid: Int) {
        mView.get()?.onDialog(true)
        val token =  SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchVipPayChannel(
            token,
            vipid,
        )
            .compose<ResponseJson<VipPayMessageBean>>(mView.get()?.getLifecycleDestroy())
            .compose<ResponseJson<VipPayMessageBean>>(RxSchedulersHelper.io_main())
            .compose<VipPayMessageBean>(SchedulersDataHelper.handleResult())
            .subscribe(
                { bean ->
                processData(bean)
                },
                { e ->
                    errorData(e)
                }
            )
    }

    /**
     * Stores the details before updateUI so the view can read them through getSettleData.
     */
    fun processData(d : VipPayMessageBean) {
        mView.get()?.onDialog(false)
        settleABean = d
        mView.get()?.updateUI()
    }

    override fun fetchAliPay(vipId: Int) {
        mView.get()?.onDialog(true)
        val token =  SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchAliVipChannel(
            token,
            vipId
        )
            .compose<ResponseJson<AliPayABean>>(mView.get()?.getLifecycleDestroy())
            .compose<ResponseJson<AliPayABean>>(RxSchedulersHelper.io_main())
            .compose<AliPayABean>(SchedulersDataHelper.handleResult())
            .subscribe(
                { bean -> processData(bean) },
                { e -> errorData(e) }
            )
    }

    /**
     * Replaces mData before showAliPay, so getData returns the fresh result when the view asks for
     * it.
     */
    override fun processData(d: AliPayABean) {
        mView.get()?.onDialog(false)
        mData = d
        mView.get()?.showAliPay()
    }

    override fun fetchWXPay(vipId: Int) {
        mView.get()?.onDialog(true)
        val token =  SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchWXPayVipChannel(
            token,
            vipId
        )
            .compose<ResponseJson<WXPayABean>>(mView.get()?.getLifecycleDestroy())
            .compose<ResponseJson<WXPayABean>>(RxSchedulersHelper.io_main())
            .compose<WXPayABean>(SchedulersDataHelper.handleResult())
            .subscribe(
                { bean -> processWXData(bean) },
                { e -> errorData(e) }
            )
    }
    /**
     * Stores prepayId before showWXPay so the view can read it through getWXPrepayId.
     */
    fun processWXData(d: WXPayABean){
        mView.get()?.onDialog(false)
        prepayId=d.prepayId
        mView.get()?.showWXPay()
    }

    /**
     * Success ignores the returned bean. Failures go to errorAccountData instead of errorData.
     */
    override fun fetchAccountPay(vipId:Int) {
        mView.get()?.onDialog(true)
        val token =  SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        payAM.fetchBalanceVipChannel(
            token,
            vipId
        )
            .compose<ResponseJson<AliPayABean>>(mView.get()?.getLifecycleDestroy())
            .compose<ResponseJson<AliPayABean>>(RxSchedulersHelper.io_main())
            .compose<AliPayABean>(SchedulersDataHelper.handleResult())
            .subscribe(
                { bean -> processAccountData() },
                { e -> errorAccountData(e) }
            )
    }

    fun processAccountData(){
        mView.get()?.onDialog(false)
        mView.get()?.showAccountPay()
    }

    /**
     * super calls the wrapper's errorData, not this class's override, so onError is reached only
     * in the else branch.
     */
    fun errorAccountData(error : Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        // This throwable leads to showAccountPay, exactly as the success path in
        // processAccountData does.
        if (error is ThrowableSuccess4DataNull) {
            mView.get()?.showAccountPay()
        } else {
            mView.get()?.onError(error)
        }
    }

    /**
     * Looks up the course detail for id to learn whether the user now owns it, so
     * setPayPackageCateId should run first or "0" is sent.
     */
    override fun fetchOrder() {
        mView.get()?.onDialog(true)
        val token =  SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        courseAM.fetchCourseDetail(
            token,
            id
        )
            .compose<ResponseJson<ColumnDetailABean>>(mView.get()?.getLifecycleDestroy())
            .compose<ResponseJson<ColumnDetailABean>>(RxSchedulersHelper.io_main())
            .compose<ColumnDetailABean>(SchedulersDataHelper.handleResult())
            .subscribe(
                { bean -> processOrderData(bean) },
                { e -> errorData(e) }
            )
    }

    /**
     * If isUserBuyFlg is true the order view opens, and if it is false the toast "支付取消" is shown.
     */
    fun processOrderData(d: ColumnDetailABean) {
        mView.get()?.onDialog(false)
        if (d.isUserBuyFlg){
            mView.get()?.showOrderView()
        }else{
            mView.get()?.showToast("支付取消")
        }
    }

    override fun getData(): AliPayABean {
        return mData
    }

    override fun setPackageCatrgotyId(cateId: Int) {
        this.cate_id = cateId
    }

    override fun setPayPackageCateId(id: String) {
        this.id = id
    }

    override fun getBuyType(): Int {
        return cate_id
    }

    override fun getBPID(): String {
        return id
    }

    override fun getSettleData(): VipPayMessageBean {
        return settleABean
    }

    override fun getWXPrepayId(): String {
        return prepayId
    }

    /**
     * Runs the wrapper's handling first, then hides the dialog and hands the error to the view.
     */
    override fun errorData(error : Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        mView.get()?.onError(error)
    }

    /**
     * Clearing mView makes later results skip the view through the safe calls.
     */
    override fun close() {
        mView.clear()
    }

    override fun fetch() {
    }

    override fun refreshData() {
    }

}
