/*
 * Runs the checkout for one VIP package, paid by Alipay, WeChat or account balance. The id arrives
 * as the VIP_ID extra and goes to the presenter, whose settleData drives updateUI: price, balance
 * and which pay rows show. Tapping a row checks only its box. Confirming the dialog asks the
 * presenter for an order, and the presenter answers through showAliPay, showWXPay or
 * showAccountPay. The Alipay result returns from a worker thread through mHandler, and the WeChat
 * result arrives as a WXEvent. EventBus stays registered from attachPresenter to onDestroy, and
 * this activity also receives the MyEvent posts it makes itself.
 */
package com.edu.lzdx.liangjianpro.ui.column.vippay

import android.annotation.SuppressLint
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
import java.text.NumberFormat
import java.util.Random
import java.util.TreeMap

class VipPayPackageActivty : BasePActivity<VipPayPackageContract.Presenter<AliPayABean>>(
    R.layout.to_pay_package_view
), VipPayPackageContract.View {

    /**
     * Type code of the chosen method, copied from settleInfo when the confirm dialog is accepted.
     */
    private var payType: Int = 0
    /**
     * Defaults to 0 when the extra is missing, and is passed to every fetch call below.
     */
    private var vipId: Int = 0
    override fun attachPresenter() {
        // Paired with the unregister in onDestroy; both @Subscribe methods need this registration.
        EventBus.getDefault().register(this)
        mPresenter = VipPayPackagePresenter(this)
        vipId = intent.getIntExtra(VIP_ID, 0)
        mPresenter.setPackageCatrgotyId(intent.getIntExtra(VIP_ID, 0))
    }

    override fun initUI() {
        // Must run before onDialog or onEventMainThread, since mDialog is lateinit and reading it
        // earlier throws.
        mDialog = CustomProgressDialog(this, R.style.Custom_Progress)

        onClickBind(
            this,
            account_pay_rl,
            wx_pay_rl,
            ali_pay_rl,
            btn_pay,
            recharge_tv,
            back_iv
        )
    }

    override fun initData() {
        // msgApi has to exist before the WeChat check in onClick and before showWXPay sends its
        // request.
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("YOUR_WX_APP_ID")
        sb = StringBuffer()
        req = PayReq()
        mPresenter.fetchData(vipId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.close()
    }

    override fun onError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun showAliPay() {
        // payV2 waits for the payment to finish, so it runs on a new thread and passes its result
        // map back to the main thread through mHandler.
        val payRunnable = Runnable {
            val alipay = PayTask(this@VipPayPackageActivty)
            val result = alipay.payV2(mPresenter.data.orderNo, true)
            Log.i("msp", result.toString() + "====" + mPresenter.data.orderNo)
            // The what value SDK_PAY_FLAG routes this message to the payment branch of
            // handleMessage.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * These values tell message kinds apart in mHandler; only SDK_PAY_FLAG is sent in this file.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showShort(this@VipPayPackageActivty, "支付成功")
                        // EventBus posts on the posting thread by default, so onShowView here
                        // receives these events and calls fetch before finish runs.
                        EventBus.getDefault().post(MyEvent("isVipSuccess"))
                        EventBus.getDefault().post(MyEvent("update"))
                        finish()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        T.showShort(this@VipPayPackageActivty, "支付失败")
                    } else {
                        T.showShort(this@VipPayPackageActivty, "支付失败")
                    }
                }
                // This branch only computes whether authorisation passed; both values must match
                // for the condition to hold, and nothing follows from it.
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)

                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode,
                            "200"
                        )
                    ) {
                    }
                }
                else ->
                    return
            }
        }
    }

    override fun showWXPay() {
        req.appId = "YOUR_WX_APP_ID"
        req.partnerId = "YOUR_WX_PARTNER_ID"
        // The prepay id comes from the presenter's WeChat order response and must be present
        // before the request is signed.
        req.prepayId = mPresenter.getWXPrepayId()
        req.packageValue = "Sign=WXPay"
        req.nonceStr = genNonceStr()
        // Whole seconds, from genTimeStamp.
        req.timeStamp = genTimeStamp().toString()

        // TreeMap sorts its keys, so the signed string lists appid, noncestr, package, partnerid,
        // prepayid and then timestamp.
        val signParams = TreeMap<String, String>()
        signParams["appid"] = req.appId
        signParams["noncestr"] = req.nonceStr
        signParams["package"] = req.packageValue
        signParams["partnerid"] = req.partnerId
        signParams["prepayid"] = req.prepayId
        signParams["timestamp"] = req.timeStamp

        // The sign has to be computed after every other field is set, because it hashes those same
        // values.
        req.sign = genAppSign(signParams)
        Log.e("orion", signParams.toString())
        msgApi.sendReq(req)
    }

    override fun showAccountPay() {
        // The presenter call comes first, then the update event, which through onShowView triggers
        // another fetch before the activity closes.
        mPresenter.fetch()
        EventBus.getDefault().post(MyEvent("update"))
        finish()
    }

    fun paySuccessView() {
        mPresenter.fetchOrder()
    }

    override fun showOrderView() {
        val intent = Intent()
        intent.setClass(this, BoughtActivity::class.java)
        val bundle = Bundle()
        // BoughtActivity receives the string "4" under the key "showPackage".
        bundle.putString("showPackage", "4")
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.recharge_tv -> {
                AccountActivity.startAct(this)
            }
            // Each row branch sets all three boxes, so exactly one stays checked after any row
            // tap.
            R.id.account_pay_rl -> {
                ali_checkbox.isChecked = false
                wx_checkbox.isChecked = false
                account_checkbox.isChecked = true
            }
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
            R.id.btn_pay -> {
                // No payment starts until the positive button is pressed; cancel only closes the
                // dialog.
                val builder = android.app.AlertDialog.Builder(this)
                builder.setTitle("确定要购买么？")
                builder.setPositiveButton("确定") { _, _ ->
                    if (ali_checkbox.isChecked) {
                        payType = mPresenter.settleData.settleInfo.aliPay.type
                        mPresenter.fetchAliPay(vipId)
                    } else if (wx_checkbox.isChecked) {
                        if (Utils.isWeChatAppInstalled(this, msgApi)) {
                            payType = mPresenter.settleData.settleInfo.wechatPay.type
                            mPresenter.fetchWXPay(vipId)
                        } else {
                            T.showLong(this, "请安装微信")
                        }
                    } else if (account_checkbox.isChecked) {
                        // With balance 30 and price 50 this shows the toast and returns without a
                        // request; an equal balance passes.
                        if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.price) {
                            T.showLong(this, "余额不足请充值或选择其他支付方式")
                            return@setPositiveButton
                        }
                        payType = mPresenter.settleData.settleInfo.balancePay.type
                        mPresenter.fetchAccountPay(vipId)
                    } else {
                    }
                }
                builder.setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                builder.show()
            }
        }
    }

    override fun updateUI() {
        btn_pay.visibility = View.VISIBLE
        updataUIClass()

        // The price is joined to the text as it stands, with no formatting.
        tv_total_price.text = "￥" + mPresenter.settleData.settleInfo.price

        // Grouping is off, so 12345.5 shows as "12345.5" rather than "12,345.5"; the default
        // format keeps up to three decimals.
        val fmt = NumberFormat.getInstance()
        fmt.isGroupingUsed = false
        balance_tv.text = "可用余额 ￥" + fmt.format(mPresenter.settleData.settleInfo.balance)
        // Only an enable value of 1 shows a row; any other value hides it.
        if (mPresenter.settleData.settleInfo.balancePay.enable == 1)
            account_pay_rl.visibility = View.VISIBLE
        else
            account_pay_rl.visibility = View.GONE
        if (mPresenter.settleData.settleInfo.aliPay.enable == 1)
            ali_pay_rl.visibility = View.VISIBLE
        else
            ali_pay_rl.visibility = View.GONE
        if (mPresenter.settleData.settleInfo.wechatPay.enable == 1)
            wx_pay_rl.visibility = View.VISIBLE
        else
            wx_pay_rl.visibility = View.GONE
    }

    fun updataUIClass() {
        ll_position.visibility = View.VISIBLE
        GlideManager.getInstance().glideLoad(this, mPresenter.settleData.settleInfo.icon, R.mipmap.column_bg_placeholder, iv_bg)
        tv_name.text = mPresenter.settleData.settleInfo.typeName
        // Same comparison as the balance check in the confirm dialog, so the hint shows exactly
        // when balance payment would be refused.
        if (mPresenter.settleData.settleInfo.balance < mPresenter.settleData.settleInfo.price) {
            balance_hint_tv.visibility = View.VISIBLE
        } else {
            balance_hint_tv.visibility = View.GONE
        }
    }

    override fun showToast(message: String) {
        T.showShort(this, message)
    }

    override fun onDialog(isShow: Boolean) {
        if (isShow) {
            mDialog.show()
        } else {
            if (mDialog.isShowing) mDialog.dismiss()
        }
    }

    /**
     * These transformers let the presenter bind its requests to this activity's lifecycle.
     */
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }


    lateinit var mDialog: CustomProgressDialog
    private lateinit var req: PayReq

    private var sb: StringBuffer? = null

    private var resultunifiedorder: Map<String, String>? =
            null

    /**
     * The nonce is the MD5 of a random integer from 0 to 9999 written as decimal text, so only
     * 10000 distinct values exist.
     */
    private fun genNonceStr(): String {
        val random = Random()
        return MD5.getMessageDigest(
            java.lang.String.valueOf(random.nextInt(10000)).toByteArray()
        )
    }

    /**
     * 生成签名
     */
    private fun genAppSign(params: TreeMap<String, String>): String {
        // Builds "appid=…&noncestr=…&…&timestamp=…&key=…", with one "key=value&" per sorted entry
        // and the key part last with no trailing '&', then returns its upper-case MD5.
        val sb = StringBuilder()

        for (key in params.keys) {
            sb.append(key)
                .append('=')
                .append(params[key])
                .append('&')
        }
        sb.append("key=")
            .append("YOUR_WX_API_KEY")

        return MD5.getMessageDigest(
            sb.toString().toByteArray()
        ).toUpperCase().also {
            Log.e("orion", it)
        }
    }

    /**
     * Milliseconds divided by 1000 drops the remainder: 1700000000999 becomes 1700000000.
     */
    private fun genTimeStamp(): Long {
        return System.currentTimeMillis() / 1000
    }

    private lateinit var msgApi: IWXAPI  // IWXAPI 是第三方app和微信通信的openapi接口

    @Subscribe
    fun onEventMainThread(event: WXEvent) {
        Log.d("harvic", event.msg)
        mDialog.dismiss()
        if (event.msg == "success") {
            SpUtils.getInstance(this).save("hasPaid", true as Boolean)
            EventBus.getDefault().post(MyEvent("isVipSuccess"))
            EventBus.getDefault().post(MyEvent("update"))
        } else if (event.msg == "failure") {
            T.showShort(this, "支付失败")
        }
    }

    @Subscribe
    fun onShowView(event: MyEvent) {
        mPresenter.fetch()
    }


    companion object {
        private const val VIP_ID = "VIP_ID"

        /**
         * The id is stored under VIP_ID, which attachPresenter reads back.
         */
        fun startAct(context: Context, cateId: Int) {
            context.startActivity(Intent(context, VipPayPackageActivty::class.java).putExtra(VIP_ID, cateId))
        }
    }

}
