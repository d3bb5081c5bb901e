/*
 * Runs a checkout screen that shows what is being bought, lets the user pick balance, Alipay or
 * WeChat payment, and moves to a success screen once payment completes. The presenter is built
 * from the intent extras, then initData registers the WeChat API and asks the presenter to fetch
 * settlement data, which comes back through updateUI. Confirming a purchase stores the chosen
 * method's type in payType and asks the presenter for that method's order, and the presenter
 * answers through showAliPay, showWXPay or showAccountPay. Alipay results return through a
 * main-thread Handler and WeChat results through an EventBus WXEvent, and successful paths end in
 * showOrderView.
 */
package com.edu.lzdx.liangjianpro.ui.pay.checkout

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
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.event.MyEvent
import com.edu.lzdx.liangjianpro.event.WXEvent
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.pay.account.AccountActivity
import com.edu.lzdx.liangjianpro.ui.pay.success.PaySuccessActivity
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
import java.text.NumberFormat
import java.util.Random
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Most methods read mPresenter.settleData, so they rely on the fetch started in initData having
 * filled it first.
 */
class PayCheckoutActivity : BasePActivity<PayCheckoutContract.Presenter<AliPayABean>>(R.layout.activity_pay_chackout),
    PayCheckoutContract.View {

    private lateinit var msgApi: IWXAPI
    private lateinit var req: PayReq
    private lateinit var sb: StringBuffer

    private var resultunifiedorder: Map<String, String>? = null
    /**
     * Set in the confirm dialog from the chosen method's type in settleData and forwarded to
     * PaySuccessActivity; it stays 0 until a method is confirmed.
     */
    private var payType = 0
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    /**
     * Holds the pay_data extra, which matters only when buyType is 2, where showOrderView forwards
     * it unchanged.
     */
    private var type = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun attachPresenter() {
        // Registers for WXEvent and MyEvent here, and onDestroy unregisters, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this)
        mPresenter = PayCheckoutPresenter(this)
        // Missing extras fall back to buyType 2 and type 1; the ID extra has no fallback, and the
        // non-null assertion throws if it is absent.
        mPresenter.buyType = intent.getIntExtra(STR_BUY_TYPE, 2)
        type = intent.getIntExtra(STR_PAY_DATA, 1)
        mPresenter.setPayData(intent.getStringExtra(STR_ID)!!)
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult =
                        PayResult(msg.obj as Map<String, String>)

                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    when {
                        // A 9000 status goes straight to the success screen, 6001 asks the
                        // presenter for the order through paySuccessView, and any other status
                        // only shows a failure toast.
                        TextUtils.equals(resultStatus, "9000") ->
                            showOrderView()
                        TextUtils.equals(resultStatus, "6001") -> paySuccessView()
                        else -> T.showShort(this@PayCheckoutActivity, "支付失败")
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult =
                        AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code 为“200”，结果未被使用
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TextUtils.equals(
                            authResult.resultCode,
                            "200"
                        )
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun initUI() {
        mDialog = CustomProgressDialog(this, R.style.Custom_Progress)
        // Routes clicks on the three payment rows, the pay button, the recharge link and the back
        // arrow to onClick.
        onClickBind(
            this,
            findViewById(R.id.account_pay_rl), // 账户余额
            findViewById(R.id.wx_pay_rl), // 微信
            findViewById(R.id.ali_pay_rl), // 阿里
            findViewById(R.id.btn_pay), // 付款
            findViewById(R.id.recharge_tv), // 充值/去充值
            findViewById(R.id.back_iv) // 返回

        )
    }

    override fun initData() {
        // The WeChat API object must exist before any pay click, because the confirm dialog uses
        // msgApi to check that WeChat is installed and showWXPay sends its request through it.
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("YOUR_WX_APP_ID")

        sb = StringBuffer()
        req =
            PayReq()
        mPresenter.fetch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus registration made in attachPresenter and closes the presenter.
        EventBus.getDefault().unregister(this)
        mPresenter.close()
    }

    override fun showAliPay() {
        // payV2 runs on a separate worker thread, and its result map travels back to mHandler
        // under SDK_PAY_FLAG so it is handled on the main thread.
        val aliPayAThread = Thread(Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(mPresenter.data.orderNo, true)

            Log.i("msp", result.toString() + "===" + mPresenter.data.orderNo)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        })

        aliPayAThread.start()
    }

    override fun showWXPay() {
        // Only the prepay id comes from the presenter; nonce and timestamp are generated fresh on
        // each call.
        req.appId = "YOUR_WX_APP_ID"
        req.partnerId = "YOUR_WX_PARTNER_ID" //商户号
        req.prepayId = mPresenter.getWXPrepayId()
        //微信返回的支付交易会话ID
        req.packageValue = "Sign=WXPay"
        req.nonceStr = genNonceStr()
        req.timeStamp = genTimeStamp().toString()
        // The signature covers exactly these six fields under their lowercase parameter names, and
        // the TreeMap keeps them in ascending key order for genAppSign.
        val signParams =
            TreeMap<String, String>()
        signParams["appid"] = req.appId
        signParams["noncestr"] = req.nonceStr
        signParams["package"] = req.packageValue
        signParams["partnerid"] = req.partnerId
        signParams["prepayid"] = req.prepayId
        signParams["timestamp"] = req.timeStamp
        req.sign = genAppSign(signParams)
        Log.e("orion", signParams.toString())
        // No outcome is returned here; it arrives later as a WXEvent handled by onEventMainThread.
        msgApi.sendReq(req)
    }

    override fun showAccountPay() {
        // Refetches settlement data and then immediately leaves for the success screen, which
        // reads settleData as it stands at this moment.
        mPresenter.fetch()
        showOrderView()
    }

    fun paySuccessView() {
        // Reached from the Alipay 6001 status; it only asks the presenter for the order and does
        // not leave this screen itself.
        mPresenter.fetchOrder()
    }

    override fun showOrderView() {
        // Passes the current price, the confirmed payType, the presenter's BPID and a code from
        // buyType: 0 gives 10, 1 gives 20, 3 gives 30, 2 forwards the pay_data extra and anything
        // else gives 0, so buyType 2 with pay_data 5 passes 5.
        PaySuccessActivity.startAct(
            this,
            mPresenter.settleData.settleInfo.crePrice.toString(),
            payType,
            mPresenter.getBPID(),
            when (mPresenter.buyType) {
                0 -> 10
                1 -> 20
                2 -> type
                3 -> 30
                else -> 0
            }
        )
        // Finishing here removes the checkout from the back stack once the success screen starts.
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.account_pay_rl -> {
                // The three row handlers keep the checkboxes mutually exclusive, so the confirm
                // dialog's if-else chain sees at most one checked method.
                findViewById<CheckBox>(R.id.ali_checkbox).isChecked = false
                findViewById<CheckBox>(R.id.wx_checkbox).isChecked = false
                findViewById<CheckBox>(R.id.account_checkbox).isChecked = true
            }
            R.id.wx_pay_rl -> {
                findViewById<CheckBox>(R.id.ali_checkbox).isChecked = false
                findViewById<CheckBox>(R.id.wx_checkbox).isChecked = true
                findViewById<CheckBox>(R.id.account_checkbox).isChecked = false
            }
            R.id.ali_pay_rl -> {
                findViewById<CheckBox>(R.id.ali_checkbox).isChecked = true
                findViewById<CheckBox>(R.id.wx_checkbox).isChecked = false
                findViewById<CheckBox>(R.id.account_checkbox).isChecked = false
            }
            R.id.recharge_tv -> {
                AccountActivity.startAct(this)
            }
            R.id.btn_pay -> {
                val d = AlertDialog.Builder(this)
                d.setTitle("确定要购买么？")
                // If no checkbox is checked, confirming does nothing.
                d.setPositiveButton("确定") { _, _ ->
                    if (findViewById<CheckBox>(R.id.ali_checkbox).isChecked) {
                        payType = mPresenter.settleData.settleInfo.aliPay.type
                        mPresenter.fetchAliPay()
                    } else if (findViewById<CheckBox>(R.id.wx_checkbox).isChecked) {
                        // Without WeChat installed no request is made and payType keeps its
                        // earlier value.
                        if (Utils.isWeChatAppInstalled(this, msgApi)) {
                            payType = mPresenter.settleData.settleInfo.wechatPay.type
                            mPresenter.fetchWXPay()
                        } else {
                            T.showLong(this, "请安装微信")
                        }
                    } else if (findViewById<CheckBox>(R.id.account_checkbox).isChecked) {
                        // Balance payment is refused only when balance is below crePrice, so
                        // balance 50 against price 50 proceeds.
                        if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.crePrice) {
                            T.showLong(this, "余额不足请充值或选择其他支付方式")
                        } else {
                            payType = mPresenter.settleData.settleInfo.balancePay.type
                            mPresenter.fetchAccountPay()
                        }
                    }
                }
                d.setNegativeButton("取消") { i, _ ->
                    i.dismiss()
                }
                d.show()
            }
        }
    }

    override fun updateUI() {
        when (mPresenter.buyType) {
            // buyType 0 shows the section header, 1 and 2 the class header with 1 also hiding the
            // study count, and 3 shows no header.
            0 -> updataUIChannel()
            1 -> {
                updataUIClass()
                findViewById<TextView>(R.id.tv_num).visibility = View.INVISIBLE
            }
            2 -> updataUIClass()
            3 -> {

            }
        }
        findViewById<TextView>(R.id.tv_total_price).text = "￥" + mPresenter.settleData.settleInfo.crePrice
        // Grouping is turned off so a balance of 12345.5 shows as 12345.5 rather than 12,345.5.
        val format = NumberFormat.getInstance()
        format.isGroupingUsed = false
        findViewById<TextView>(R.id.balance_tv).text = "可用余额 ￥" + format.format(mPresenter.settleData.settleInfo.balance)

        // Each payment row is shown only when its enable flag is exactly 1; any other value hides
        // it, so that method cannot be selected.
        if (mPresenter.settleData.settleInfo.balancePay.enable == 1) {
            findViewById<RelativeLayout>(R.id.account_pay_rl).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.account_pay_rl).visibility = View.GONE
        }

        if (mPresenter.settleData.settleInfo.aliPay.enable == 1) {
            findViewById<RelativeLayout>(R.id.ali_pay_rl).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.ali_pay_rl).visibility = View.GONE
        }

        if (mPresenter.settleData.settleInfo.wechatPay.enable == 1) {
            findViewById<RelativeLayout>(R.id.wx_pay_rl).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.wx_pay_rl).visibility = View.GONE
        }
    }

    fun updataUIClass() {
        findViewById<LinearLayout>(R.id.ll_position).visibility = View.VISIBLE
        GlideManager.getInstance()
            .glideLoad(this, mPresenter.settleData.settleInfo.faceImg, findViewById(R.id.iv_bg))
        // Content type 2 shows the audio icon, 3 the video icon, and any other value hides the
        // icon view.
        when (mPresenter.settleData.settleInfo.type) {
            2 -> findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.icon_class_audio)
            3 -> findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.icon_class_video)
            else -> findViewById<ImageView>(R.id.iv_type).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_name).text = mPresenter.settleData.settleInfo.title
        findViewById<TextView>(R.id.tv_num).text = mPresenter.settleData.settleInfo.studyNum.toString() + "人次已学习"
        findViewById<TextView>(R.id.tv_price).text = "￥" + mPresenter.settleData.settleInfo.oriPrice
        // The low-balance hint uses the same strict comparison as the balance payment check in
        // onClick.
        if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.crePrice) {
            findViewById<TextView>(R.id.balance_hint_tv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.balance_hint_tv).visibility = View.GONE
        }

    }

    fun updataUIChannel() {
        // Fills the header used for buyType 0, which shows a subtitle but no original price or
        // balance hint.
        findViewById<RelativeLayout>(R.id.rl_section).visibility = View.VISIBLE
        GlideManager.getInstance()
            .glideLoad(this, mPresenter.settleData.settleInfo.faceImg, findViewById(R.id.iv_section_img))
        findViewById<TextView>(R.id.tv_section_title).text = mPresenter.settleData.settleInfo.title
        findViewById<TextView>(R.id.tv_section_msg).text = mPresenter.settleData.settleInfo.subTitle
    }


    /**
     * 随机生成字符串
     */
    private fun genNonceStr(): String {
        val random = Random()
        // Hashes the decimal text of a random number from 0 to 9999, so 42 becomes the MD5 digest
        // of the characters "42".
        return MD5.getMessageDigest(
            random.nextInt(10000).toString().toByteArray()
        )
    }

    /**
     * 时间戳
     */
    private fun genTimeStamp(): Long {
        // Converts milliseconds to whole seconds by integer division, so 12345678 ms becomes
        // 12345.
        return System.currentTimeMillis() / 1000
    }

    /**
     * 生成签名
     */
    private fun genAppSign(params: TreeMap<String, String>): String {
        val sb = java.lang.StringBuilder()
        // Appends key=value pairs in the TreeMap's ascending key order, each followed by '&', so
        // the string starts appid=...&noncestr=... and the key entry below comes last; the MD5
        // digest of the whole string, upper-cased, is the sign value.
        for (key in params.keys) {
            sb.append(key).append('=').append(params[key]).append('&')
        }
        sb.append("key=").append("YOUR_WX_API_KEY")
        val appSign =
            MD5.getMessageDigest(sb.toString().toByteArray()).toUpperCase()
        Log.e("orion", appSign)
        return appSign
    }

    lateinit var mDialog: CustomProgressDialog
    /**
     * No thread mode is given, so EventBus calls this on the posting thread; the progress dialog
     * is dismissed for every message, "success" stores the hasPaid flag and opens the success
     * screen, "failure" shows a toast, and other text does nothing more.
     */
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

    override fun onDialog(show: Boolean) {
        if (show) {
            mDialog.show()
        } else {
            // Dismisses only when showing, so a hide request without a prior show is ignored.
            if (mDialog.isShowing)
                mDialog.dismiss()
        }
    }

    /**
     * Both lifecycle getters hand the base activity's RxLifecycle transformers to the presenter,
     * tying its streams to this screen's lifecycle.
     */
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun onError(error: Throwable) {

    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onDataNullError(error: Throwable) {
    }

    companion object {
        private const val STR_BUY_TYPE = "BUY_TYPE"
        private const val STR_PAY_DATA = "pay_data"
        private const val STR_ID = "ID"

        /**
         * Callers put type under pay_data and buyType under BUY_TYPE; attachPresenter reads them
         * back under the same keys, and id is required because it is asserted non-null there.
         */
        fun startAct(context: Context, type: Int, buyType: Int, id: String) {
            context.startActivity(
                Intent(context, PayCheckoutActivity::class.java)
                    .putExtra(STR_PAY_DATA, type)
                    .putExtra(STR_BUY_TYPE, buyType)
                    .putExtra(STR_ID, id)
            )
        }
    }
}
