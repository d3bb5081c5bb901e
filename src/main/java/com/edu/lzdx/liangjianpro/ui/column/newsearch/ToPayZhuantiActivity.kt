/*
 * Runs the checkout screen for one product: it loads settlement data through the presenter, shows
 * the price, the balance and the enabled payment methods, and lets the user pick one of three
 * mutually exclusive options. Confirming asks the presenter for an order, which then calls back
 * showAliPay, showWXPay or showAccountPay. Alipay results return from a worker thread through
 * mHandler, and WeChat results arrive as a WXEvent on the EventBus. Every success path ends in
 * showOrderView, and the EventBus registration made in attachPresenter is undone in onDestroy.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alipay.sdk.app.PayTask
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.event.MyEvent
import com.edu.lzdx.liangjianpro.event.WXEvent
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.mine.bought.BoughtActivity
import com.edu.lzdx.liangjianpro.ui.pay.account.AccountActivity
import com.edu.lzdx.liangjianpro.utils.MD5
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.utils.pay.AuthResult
import com.edu.lzdx.liangjianpro.utils.pay.PayResult
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.to_pay_zhuanti_view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.NumberFormat
import java.util.Random
import java.util.TreeMap

class ToPayZhuantiActivity : BasePActivity<ToPayZhuantiContract.Presenter<AliPayABean>>(R.layout.to_pay_zhuanti_view), ToPayZhuantiContract.View {
    /**
     * Created in initUI and toggled by onDialog; a WeChat result also dismisses it, so onDialog
     * must not run before initUI.
     */
    lateinit var mDialog: CustomProgressDialog
    private var type = 0
    /**
     * Set from the chosen method's type just before its pay request is sent.
     */
    private var payType = 0
    /**
     * Read from the launch intent, 0 when the extra is missing, and passed to every fetch call.
     */
    private var productId = 0
    private lateinit var sb: StringBuffer
    private var resultunifiedorder: Map<String, String>? = null

    /**
     * One PayReq reused for every WeChat payment; showWXPay overwrites all of its fields each
     * time.
     */
    private lateinit var req: PayReq
    private lateinit var msgApi: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun attachPresenter() {
        // Needed before any payment starts, because WeChat results and MyEvent refreshes reach
        // this screen only as EventBus events.
        EventBus.getDefault().register(this)
        mPresenter = ToPayZhuantiPresenter(this)
        productId = intent.getIntExtra(PRODUCT_ID, 0)
    }

    override fun initUI() {
        mDialog = CustomProgressDialog(this, R.style.Custom_Progress)
        this.onClickBind(
            this,
            *arrayOf(
                account_pay_rl,
                wx_pay_rl,
                ali_pay_rl,
                btn_pay,
                recharge_tv,
                back_iv
            )
        )
    }

    override fun initData() {
        // msgApi and req must exist before showWXPay or the WeChat install check in onClick use
        // them.
        msgApi = WXAPIFactory.createWXAPI(this, null)
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID")
        sb = StringBuffer()
        req = PayReq()
        mPresenter.fetchData(productId, 1)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in attachPresenter so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        mPresenter.close()
    }

    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    when {
                        // Only status 9000 opens the order list; 6001 and every other status show
                        // the same failure toast.
                        TextUtils.equals(resultStatus, "9000") -> {
                            showOrderView()
                        }
                        TextUtils.equals(resultStatus, "6001") -> {
                            T.showShort(this@ToPayZhuantiActivity, "支付失败")
                        }
                        else -> {
                            T.showShort(this@ToPayZhuantiActivity, "支付失败")
                        }
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TextUtils.equals(authResult.resultCode, "200")
                    }
                }
                else -> {
                }
            }
        }
    }


    override fun showAliPay() {
        // payV2 blocks until the payment ends, so it runs on a new thread and posts its result to
        // mHandler instead of touching the UI.
        val payRunnable = Runnable {
            val alipay = PayTask(this@ToPayZhuantiActivity)
            // The presenter's orderNo is passed directly as the order string for Alipay.
            val result = alipay.payV2(mPresenter.getData().orderNo, true)
            Log.i("msp", result.toString() + "====" + mPresenter.getData().orderNo)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }


    override fun showWXPay() {
        req.appId = "YOUR_WX_APP_ID" //应用id
        req.partnerId = "YOUR_WX_MCH_ID" //商户id
        req.prepayId = mPresenter.getWXPrepayId()//从服务器返回的预支付ID
        req.packageValue = "Sign=WXPay"
        req.nonceStr = genNonceStr()
        req.timeStamp = genTimeStamp().toString()
        // TreeMap sorts keys ascending, so the signature covers appid, noncestr, package,
        // partnerid, prepayid and timestamp in that order.
        val packageMap = TreeMap<String, String>()
        packageMap.put("appid", req.appId)
        packageMap.put("noncestr", req.nonceStr)
        packageMap.put("package", req.packageValue)
        packageMap.put("partnerid", req.partnerId)
        packageMap.put("prepayid", req.prepayId)
        packageMap.put("timestamp", req.timeStamp)
        // The signature is computed only after every other field of req is set, since it covers
        // their values.
        req.sign = genAppSign(packageMap)
        Log.e("orion", packageMap.toString())
        msgApi.sendReq(req)
    }


    override fun showAccountPay() {
        // Requests a refresh and opens the order list at once, without waiting for the refresh to
        // finish.
        mPresenter.fetch()
        showOrderView()
    }

    fun paySuccessView() {
        mPresenter.fetchOrder()
    }

    override fun showOrderView() {
        val intent = Intent()
        intent.setClass(
            this,
            BoughtActivity::class.java
        )
        val bundle = Bundle()
        bundle.putString("showPackage", "3")
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing keeps Back from returning to a checkout that has already been paid.
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // These three cases make the checkboxes act like radio buttons: tapping a row checks
            // it and clears the other two.
            R.id.account_pay_rl -> {
                ali_checkbox.isChecked = false
                wx_checkbox.isChecked = false
                account_checkbox.isChecked = true
            }
            R.id.wx_pay_rl -> {
                ali_checkbox.isChecked = false
                wx_checkbox.isChecked = true
                account_checkbox.isChecked = false
            }
            R.id.ali_pay_rl -> {
                ali_checkbox.isChecked = true
                wx_checkbox.isChecked = false
                account_checkbox.isChecked = false
            }
            R.id.btn_pay -> {
                AlertDialog.Builder(this).apply {
                    setTitle("确定要购买么？")
                    setPositiveButton("确定") { _, _ ->
                        if (ali_checkbox.isChecked) {
                            // The !! chain throws if settlement data or the method entry is still
                            // null.
                            payType = mPresenter.getSettleData()!!.settleInfo!!.aliPay!!.type
                            mPresenter.fetchAliPay(productId)
                        } else if (wx_checkbox.isChecked) {
                            // WeChat payment starts only when the app is installed; otherwise a
                            // toast asks the user to install it.
                            if (Utils.isWeChatAppInstalled(this@ToPayZhuantiActivity, msgApi)) {
                                payType = mPresenter.getSettleData()!!.settleInfo!!.wechatPay!!.type
                                mPresenter.fetchWXPay(productId)
                            } else T.showLong(this@ToPayZhuantiActivity, "请安装微信")
                        } else if (account_checkbox.isChecked) {
                            // For example, a balance of 5 against a price of 9.9 shows the top-up
                            // toast and sends no request.
                            if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.crePrice) {
                                T.showLong(this@ToPayZhuantiActivity, "余额不足请充值或选择其他支付方式")
                                // Returns from the dialog's click lambda only, leaving the dialog
                                // to close as usual.
                                return@setPositiveButton
                            }
                            payType = mPresenter.getSettleData()!!.settleInfo!!.balancePay!!.type
                            mPresenter.fetchAccountPay(productId, 1)
                        }
                    }
                    setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                }.show()
            }
            R.id.recharge_tv -> {
                AccountActivity.startAct(this)
            }
            R.id.back_iv -> {
                this.finish()
            }
        }
    }

    override fun updateUI() {
        btn_pay.visibility = View.VISIBLE
        updataUIClass()
        tv_total_price.text = "￥" + mPresenter.getSettleData()!!.settleInfo!!.crePrice.toString()
        val numberFormat = NumberFormat.getInstance()
        // Without grouping, a balance of 12345.6 shows as 12345.6, not 12,345.6.
        numberFormat.isGroupingUsed = false
        balance_tv.text = "可用余额 ￥" + numberFormat.format(mPresenter.getSettleData()!!.settleInfo!!.balance)
        // Each method's row is visible only when its enable flag is exactly 1; any other value
        // hides it.
        if (mPresenter.getSettleData()!!.settleInfo!!.balancePay!!.enable == 1) {
            account_pay_rl.visibility = View.VISIBLE
        } else {
            account_pay_rl.visibility = View.GONE
        }
        if (mPresenter.getSettleData()!!.settleInfo!!.aliPay!!.enable == 1) {
            ali_pay_rl.visibility = View.VISIBLE
        } else {
            ali_pay_rl.visibility = View.GONE
        }
        if (mPresenter.getSettleData()!!.settleInfo!!.wechatPay!!.enable == 1) {
            wx_pay_rl.visibility = View.VISIBLE
        } else {
            wx_pay_rl.visibility = View.GONE
        }
    }

    fun updataUIClass() {
        ll_position.visibility = View.VISIBLE
        GlideManager.getInstance().glideLoad(this, mPresenter.getSettleData()!!.settleInfo!!.faceImg, R.mipmap.column_bg_placeholder, findViewById(R.id.iv_bg))
        tv_name.text = mPresenter.getSettleData()!!.settleInfo!!.title
        tv_num.text = "${mPresenter.getSettleData()!!.settleInfo!!.studyNum}人已购买"
        // Uses the same balance and price comparison as the balance payment check in onClick.
        if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.crePrice) {
            balance_hint_tv.visibility = View.VISIBLE
        } else {
            balance_hint_tv.visibility = View.GONE
        }
    }

    /**
     * Hashes a random integer from 0 to 9999 written as text, so at most 10000 distinct nonces can
     * appear.
     */
    private fun genNonceStr(): String {
        val random = Random()
        return MD5.getMessageDigest(random.nextInt(10000).toString().toByteArray())
    }

    private fun genTimeStamp(): Long {
        // Seconds since the epoch, not milliseconds.
        return System.currentTimeMillis() / 1000
    }

    /**
     * Builds key=value pairs joined by "&" in sorted key order, for example
     * appid=a&noncestr=b&...&timestamp=t&, then appends key=..., takes the MD5 of the UTF-8 bytes
     * and uppercases it.
     */
    private fun genAppSign(packageParams: TreeMap<String, String>): String {
        val sb = java.lang.StringBuilder()
        for (key in packageParams.keys) {
            sb.append(key)
            sb.append('=')
            sb.append(packageParams[key])
            sb.append('&')
        }
        sb.append("key=" + "YOUR_WX_API_KEY")

        val appSign = MD5.getMessageDigest(sb.toString().toByteArray(charset("utf-8")))
        val result = appSign.toUpperCase()
        Log.e("orion", result)
        return result

    }

    @Subscribe
    fun onEventMainThread(event: WXEvent) {
        val msg = event.msg
        Log.d("harvic", msg)
        mDialog.dismiss()
        if (msg == "success") {
            SpUtils.getInstance(this).save("hasPaid", true)
            showOrderView()
        } else if (msg == "failure") {
            T.showShort(this, "支付失败")
        }
    }
    @Subscribe
    fun onShowView(myEvent: MyEvent) {
        mPresenter.fetch()
    }

    override fun showToast(str: String) {
        T.showShort(this, str)
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun onDialog(show: Boolean) {
        // Hiding checks isShowing first, so a hide request with no dialog on screen does nothing.
        if (show) {
            mDialog.show()
        } else {
            if (mDialog.isShowing) {
                mDialog.dismiss()
            }
        }
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()
    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    companion object {
        private const val PRODUCT_ID = "PRODUCT_ID"
        // cateId is stored under PRODUCT_ID and read back as productId in attachPresenter.
        fun startAct(context: Context, cateId: Int) {
            context.startActivity(Intent(context, ToPayZhuantiActivity::class.java).putExtra(PRODUCT_ID, cateId))
        }
    }


}
