/*
 * Runs the checkout screen for buying a package. It reads a category id and a collection id from
 * the launching Intent, has the presenter load settlement data, then shows the price, the balance
 * and whichever of balance, Alipay and WeChat payment are enabled. Tapping pay asks for
 * confirmation and requests an order for the checked method, and the View callbacks showAliPay,
 * showWXPay and showAccountPay carry each method on. Alipay results return from a worker thread
 * through mHandler and WeChat results arrive as a WXEvent over EventBus. Both success paths end in
 * showOrderView, which opens the bought list and closes this screen.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools.pay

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
import kotlinx.android.synthetic.main.to_pay_package_view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.nio.charset.Charset
import java.text.NumberFormat
import java.util.Random
import java.util.TreeMap

/**
 * All displayed prices, flags and method types are read from mPresenter.settleData each time they
 * are needed rather than cached in fields.
 */
class ToPayPackageActivty : BasePActivity<ToPayPackageContract.Presenter<AliPayABean>>(R.layout.to_pay_package_view),
    ToPayPackageContract.View {
    companion object {

        private const val CATE_ID = "CATE_ID"
        private const val COLLECTION_ID = "COLLECTION_ID"

        /**
         * Both ids travel as Int extras, and attachPresenter reads a missing extra back as 0.
         */
        fun startAct(context: Context, cateId: Int, collectionId: Int) {
            context.startActivity(
                Intent(context, ToPayPackageActivty::class.java)
                    .putExtra(CATE_ID, cateId).putExtra(COLLECTION_ID, collectionId)
            )
        }
    }

    /**
     * These are copied from the Intent in attachPresenter and reused for the initial fetch and for
     * every pay request.
     */
    private var cateId = 0
    private var collectionId = 0

    private lateinit var msgApi: IWXAPI
    private lateinit var req: PayReq
    private var sb: StringBuffer? = null
    private var resultunifiedorder: Map<String, String>? = null
    /**
     * This is set from the chosen method's settleInfo type just before that method's order request
     * is sent.
     */
    private var payType: Int = 0
    private var type: Int = 0
    /**
     * The dialog is created in initUI, so onDialog and the WXEvent handler must not run before
     * initUI.
     */
    lateinit var mDialog: CustomProgressDialog

    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    /**
     * The Handler binds to the looper of the thread that builds the activity, so the Alipay result
     * posted from the worker thread is handled where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map returned by payV2 in showAliPay.
                    val resultMap = msg.obj as Map<String, String>
                    val payResult = PayResult(resultMap)
                    payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showOrderView()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        T.showShort(this@ToPayPackageActivty, "支付失败")
                    } else {
                        // 其他状态均提示支付失败
                        T.showShort(this@ToPayPackageActivty, "支付失败")
                    }
                }
                SDK_AUTH_FLAG -> {
                    // Both outcomes of the authorisation check currently do nothing.
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code 为“200”
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode,
                            "200"
                        )
                    ) {

                    } else {

                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun attachPresenter() {
        // Registering before any fetch lets MyEvent and WXEvent reach this screen, and onDestroy
        // unregisters to keep the pair balanced.
        EventBus.getDefault().register(this)
        mPresenter = ToPayPackagePresenter(this)
        cateId = intent.getIntExtra(CATE_ID, 0)
        collectionId = intent.getIntExtra(COLLECTION_ID, 0)
        mPresenter.setPackageCatrgotyId(intent.getIntExtra(CATE_ID, 0))
        mPresenter.setPayPackageCateId(collectionId.toString())
    }

    override fun initUI() {
        mDialog = CustomProgressDialog(this, R.style.Custom_Progress);
        // Taps on these six views are routed to onClick.
        onClickBind(this, account_pay_rl, wx_pay_rl, ali_pay_rl, btn_pay, recharge_tv, back_iv)
    }

    override fun initData() {
        // msgApi must exist before the pay button checks whether WeChat is installed and before
        // showWXPay sends its request.
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("YOUR_WX_APP_ID")
        sb = StringBuffer()
        req = PayReq()
        mPresenter.fetchData(cateId, collectionId)
        Log.i("发送集合包数据", "${cateId}===${collectionId}")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.close()
    }

    /**
     * 支付宝支付业务
     */
    override fun showAliPay() {

        // payV2 blocks until the payment UI returns, which is why it runs on its own thread and
        // hands the result back through mHandler.
        val aliPayRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(mPresenter.data.orderNo, true)
            Log.i("msp", result.toString() + "====" + mPresenter.data.orderNo)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 在子线程中发起支付
        val aliPayThread = Thread(aliPayRunnable)
        aliPayThread.start()
    }

    /**
     * 微信支付业务
     */
    override fun showWXPay() {
        // Every field is filled before signing because the signature covers them all.
        req.appId = "YOUR_WX_APP_ID"
        req.partnerId = "YOUR_WX_PARTNER_ID"
        req.prepayId = mPresenter.getWXPrepayId()
        req.packageValue = "Sign=WXPay"
        req.nonceStr = genNonceStr()
        req.timeStamp = genTimeStamp().toString()

        // TreeMap keeps the keys in ascending order, which fixes the order of pairs in the signed
        // string.
        val signParams = TreeMap<String, String>()
        signParams["appid"] = req.appId
        signParams["noncestr"] = req.nonceStr
        signParams["package"] = req.packageValue
        signParams["partnerid"] = req.partnerId
        signParams["prepayid"] = req.prepayId
        signParams["timestamp"] = req.timeStamp

        // The signature is computed only after all six fields are set, and changing any of them
        // afterwards would make it stale.
        req.sign = genAppSign(signParams)
        Log.e("wxpay_sign", signParams.toString())
        // 调用微信支付
        msgApi.sendReq(req)
    }

    /**
     * 余额支付业务
     */
    override fun showAccountPay() {
        // The balance path starts a fetch and leaves at once without waiting for its result.
        mPresenter.fetch()
        showOrderView()
    }

    /**
     * 支付成功后查询订单
     */
    fun paySuccessView() {
        mPresenter.fetchOrder()
    }

    /**
     * BoughtActivity is opened with showPackage "4", and finish drops checkout from the back
     * stack.
     */
    override fun showOrderView() {
        var intent = Intent()
        intent.setClass(this, BoughtActivity::class.java)
        val bundle = Bundle()
        bundle.putString("showPackage", "4")
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    /**
     * The three row taps behave like a radio group, so exactly one checkbox ends up checked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ali_pay_rl -> {
                ali_checkbox.isChecked = true
                wx_checkbox.isChecked = false
                account_checkbox.isChecked = false
            }
            R.id.wx_pay_rl -> {
                ali_checkbox.isChecked = false
                wx_checkbox.isChecked = true
                account_checkbox.isChecked = false
            }
            R.id.account_pay_rl -> {
                ali_checkbox.isChecked = false
                wx_checkbox.isChecked = false
                account_checkbox.isChecked = true
            }
            R.id.btn_pay -> {

                // Nothing is requested until the positive button is pressed, and cancel only
                // closes the dialog.
                val builder = AlertDialog.Builder(this)
                builder.setTitle("确定要购买么？")
                builder.setPositiveButton(
                    "确定"
                ) { _, _ ->

                    if (ali_checkbox.isChecked) {
                        // Each branch reads settleData, so it relies on settlement data having
                        // been loaded.
                        payType = mPresenter.settleData.settleInfo.aliPay.type
                        mPresenter.fetchAliPay(cateId, collectionId)
                    } else if (wx_checkbox.isChecked) {

                        if (Utils.isWeChatAppInstalled(this, msgApi)) {
                            payType = mPresenter.settleData.settleInfo.wechatPay.type
                            // 获取微信支付订单
                            mPresenter.fetchWXPay(cateId, collectionId)
                        } else {
                            T.showLong(this, "请安装微信")
                        }

                    } else if (account_checkbox.isChecked) {
                        // With balance 30 and crePrice 50 this shows the toast and sends no
                        // request, while equal amounts pass the check.
                        if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.crePrice) {
                            T.showLong(this, "余额不足请充值或选择其他支付方式")
                        } else {
                            payType = mPresenter.settleData.settleInfo.balancePay.type
                            mPresenter.fetchAccountPay(cateId, collectionId)
                        }
                    }
                }
                builder.setNegativeButton(
                    "取消"
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.show()

            }
            R.id.recharge_tv -> {
                AccountActivity.startAct(this)
            }
            R.id.back_iv -> {
                finish()
            }
        }
    }

    override fun updateUI() {
        // The pay button appears only once updateUI runs with settlement data.
        btn_pay.visibility = View.VISIBLE
        updataUIClass()
        tv_total_price.text = "￥" + mPresenter.settleData.settleInfo.crePrice
        // With grouping off, 12345.5 prints as "12345.5" without a thousands separator, and the
        // default format keeps at most three fraction digits.
        val instance = NumberFormat.getInstance()
        instance.isGroupingUsed = false
        balance_tv.text = "可用余额 ￥${instance.format(mPresenter.settleData.settleInfo.balance)}"


        //余额支付可用
        if (mPresenter.settleData.settleInfo.balancePay.enable == 1) {
            account_pay_rl.visibility = View.VISIBLE
        } else {
            account_pay_rl.visibility = View.GONE
        }
        //支付宝支付可用
        if (mPresenter.settleData.settleInfo.aliPay.enable == 1) {
            ali_pay_rl.visibility = View.VISIBLE
        } else {
            ali_pay_rl.visibility = View.GONE
        }
        //微信支付可用
        if (mPresenter.settleData.settleInfo.wechatPay.enable == 1) {
            wx_pay_rl.visibility = View.VISIBLE
        } else {
            wx_pay_rl.visibility = View.GONE
        }
    }

    fun updataUIClass() {
        ll_position.visibility = View.VISIBLE
        GlideManager.getInstance()
            .glideLoad(
                this,
                mPresenter.settleData.settleInfo.faceImg,
                R.mipmap.column_bg_placeholder,
                iv_bg
            )
        tv_name.text = mPresenter.settleData.settleInfo.title
        // Inside the template a null buyerNumber prints as the text "null".
        tv_num.text = "${mPresenter.settleData.settleInfo.buyerNumber?.toString()}人已购买"

        // This is the same comparison the pay handler uses, so the hint appears exactly when
        // balance payment would be refused.
        if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.crePrice) {
            balance_hint_tv.visibility = View.VISIBLE
        } else {
            balance_hint_tv.visibility = View.GONE
        }
    }

    /**
     * A random integer from 0 to 9999 is written as decimal text, encoded as UTF-8 and digested
     * with MD5, so there are at most 10000 distinct nonces.
     */
    private fun genNonceStr(): String {
        return MD5.getMessageDigest(
            Random().nextInt(10000).toString().toByteArray(Charset.forName("UTF-8"))
        )
    }

    /**
     * This converts milliseconds to whole seconds, so 1234567 ms becomes 1234.
     */
    private fun genTimeStamp(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * For the six keys the result is
     * "appid=…&noncestr=…&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&key=…", digested
     * with MD5 and upper-cased.
     */
    private fun genAppSign(params: TreeMap<String, String>): String {
        val builder = StringBuilder()
        for (key in params.keys) {
            builder.append(key)
                .append('=')
                .append(params[key])
                .append('&')
        }

        // The key goes last, directly after the trailing '&' left by the loop.
        builder.append("key=").append("YOUR_WX_API_KEY")
        val appSign = MD5.getMessageDigest(builder.toString().toByteArray(Charset.forName("UTF-8")))
            .toUpperCase()
        Log.e("wxpay_sign", appSign)
        return appSign
    }

    /**
     * The progress dialog is dismissed for every message, but only "success" and "failure" lead to
     * further action, and any other message is only logged.
     */
    @Subscribe
    fun onEventMainThread(event: WXEvent) {
        val msg = event.msg
        Log.d("wxpay_result", msg)
        mDialog.dismiss()
        if (msg == "success") {
            // The hasPaid flag is saved only on success, and if getInstance returns null the flag
            // is skipped but the bought list still opens.
            SpUtils.getInstance(this)?.save("hasPaid", true)
            showOrderView()
        } else if (msg == "failure") {
            T.showShort(this, "支付失败")
        }
    }

    /**
     * Any MyEvent reloads settlement data through fetch.
     */
    @Subscribe
    fun onShowView(myEvent: MyEvent) {
        mPresenter.fetch()
    }

    override fun showToast(str: String) {
        T.showShort(this, str)
    }

    /**
     * The dialog is dismissed only while showing, so repeated hide calls do nothing.
     */
    override fun onDialog(show: Boolean) {
        if (show) {
            mDialog.show()
        } else {
            if (mDialog.isShowing) {
                mDialog.dismiss()
            }
        }
    }

    /**
     * These transformers tie the presenter's Rx streams to this activity's lifecycle.
     */
    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    /**
     * Errors reported through these four callbacks change nothing on screen, and the progress
     * dialog keeps its current state.
     */
    override fun onNetWorkError(error: Throwable) {

    }

    override fun onDataNullError(error: Throwable) {

    }

    override fun onHttpError(error: Throwable) {

    }

    override fun onError(error: Throwable) {

    }
}
