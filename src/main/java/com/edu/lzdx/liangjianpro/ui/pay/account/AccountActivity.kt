/*
 * Recharge screen: the user picks a preset amount or types one, pays it through Alipay or WeChat
 * Pay, and the balance is then refreshed. initData fills the preset list and asks the presenter
 * for the account. The pay button opens PayWayDialog, whose two buttons pass factPay to the
 * presenter's fetchAliPay or fetchWXPay; showAliPay or showWXPay then starts the matching SDK.
 * Alipay results come back from a worker thread through mHandler, and WeChat results arrive as a
 * WXEvent on EventBus. A success on either path refetches the account and posts a MyEvent; factPay
 * is the state shared by the preset buttons, the free-amount field and both payment paths.
 */
package com.edu.lzdx.liangjianpro.ui.pay.account

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.event.MyEvent
import com.edu.lzdx.liangjianpro.event.WXEvent
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.utils.MD5
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.edu.lzdx.liangjianpro.utils.pay.AuthResult
import com.edu.lzdx.liangjianpro.utils.pay.PayResult
import com.edu.lzdx.liangjianpro.view.AccountWchatDialog
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import com.edu.lzdx.liangjianpro.view.PayWayDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.LifecycleTransformer

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_account.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountActivity : BasePActivity<AccountContract.Presenter<AliPayABean>>(R.layout.activity_account),
    AccountContract.View {
    /**
     * Message what codes that tell mHandler which kind of SDK result is in msg.obj.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    /**
     * Built anew each time ll_account is clicked, so its listeners only dismiss the current
     * instance.
     */
    lateinit var mWXDialog: AccountWchatDialog
    var factPay: String = "0.0"
    /**
     * Set to "1" just before the Alipay request and to "2" just before the WeChat request.
     */
    var payType: String = ""
    /**
     * The six preset amount views; the index of each matches the position argument of
     * changeTvColor, so the order added in initData matters.
     */
    var tvList: MutableList<TextView> = mutableListOf()
    lateinit var dialog: PayWayDialog
    /**
     * A Handler created with no looper argument is bound to the thread that builds this activity,
     * so results posted from the Alipay worker thread are handled there.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo: String = payResult.result// 同步返回需要验证的信息
                    // A status of "9000" shows a success toast, refetches the balance and posts
                    // MyEvent so other listeners refresh; "6001" does the same refetch and post
                    // without a toast; any other status only shows a failure toast.
                    val resultStatus: String = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showShort(this@AccountActivity, "支付成功")
                        mPresenter.fetch()
                        EventBus.getDefault().post(MyEvent(""))
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        mPresenter.fetch()
                        EventBus.getDefault().post(MyEvent(""))

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showShort(this@AccountActivity, "支付失败")
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    // Authorization counts as successful only when both resultStatus is "9000" and
                    // resultCode is "200"; anything else shows the failure toast with the whole
                    // result.
                    val resultStatus: String = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        T.showShort(this@AccountActivity, "授权成功: $authResult")
                    } else {
                        // 其他状态值则为授权失败
                        T.showShort(this@AccountActivity, "授权失败: $authResult")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Starts this screen from any Context; no extras are passed, since everything is fetched
         * by the presenter.
         */
        fun startAct(context: Context) {
            val intent = Intent(context, AccountActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * msgApi and req are lateinit and are only set here, so showWXPay and the WeChat-installed
     * check in onClick depend on this having run first. The EventBus registration here is paired
     * with the unregister in onDestroy.
     */
    override fun attachPresenter() {
        EventBus.getDefault().register(this)
        mPresenter = AccountPresenter(this)

        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER")
        req = PayReq()
        mDialog = CustomProgressDialog(this, R.style.Custom_Progress);
    }

    override fun initUI() {
        // The last callback is the retry action of the error page and reloads the account through
        // the presenter.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, {

        }, {
            mPresenter.fetch()
        })
        text_info.text = Html.fromHtml("1、示例课堂余额为虚拟币，充值后的余额不会过期，但无法提现或转赠给他人。<br>" + "2、如存在无法充值、充值失败等问题，可搜索添加“example_service”<font color=\'#00a0e9\'>客服微信号</font>，管家式解决您的问题")
        // Gaining focus un-highlights all six presets and raises the keyboard, so a typed amount
        // replaces the preset choice. Losing focus hides the keyboard and empties the field.
        tv_recharge_6.setOnFocusChangeListener { view, b ->
            if (b) {
                for (i in 0..5) {
                    tvList[i].setTextColor(Utils.getColor(this, R.color.text_gray))
                    tvList[i].setBackgroundResource(R.drawable.recharge_account_bg)
                }
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                tv_recharge_6.hint = ""
            } else {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                tv_recharge_6.hint = "请输入其他金额"
                // Clearing the text leaves factPay unchanged, because the first text watcher
                // ignores empty text; when changeTvColor takes the focus away, the preset amount
                // it just set therefore survives.
                tv_recharge_6.setText("")
            }
        }
        tv_recharge_6.addTextChangedListener(object : TextView.OnEditorActionListener, TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every non-empty edit copies the raw text into factPay, so factPay follows what the
            // user types; emptying the field keeps the previous value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != "") {
                    factPay = s.toString()
                }
            }

            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                return false
            }
        })
        // 限制最多两位小数，且不能以小数点开头
        tv_recharge_6.addTextChangedListener(object : TextWatcher {
            // Keeps at most two decimals. For "12.345", index is 2 and 6 - 2 - 1 = 3 > 2, so
            // delete(5, 6) removes the last digit and leaves "12.34". A leading "." is deleted
            // outright.
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                val index = str.indexOf(".")
                if (index == 0) {
                    s.delete(0, 1)
                }
                if (index == -1) return
                if (str.length - index - 1 > 2) {
                    s.delete(index + 3, index + 4)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // onClickBind routes the clicks on all these views to onClick below.
        onClickBind(this, back_iv, tv_recharge_1, tv_recharge_2, tv_recharge_3, tv_recharge_4, tv_recharge_5, tv_recharge_6, tv_recharge_7, pay_btn, ll_account, text_info)
    }

    /**
     * tv_recharge_6 is the free-amount field and is left out on purpose; tv_recharge_7 fills index
     * 5 so that it pairs with the 1000 preset.
     */
    override fun initData() {
        tvList.add(tv_recharge_1)
        tvList.add(tv_recharge_2)
        tvList.add(tv_recharge_3)
        tvList.add(tv_recharge_4)
        tvList.add(tv_recharge_5)
        tvList.add(tv_recharge_7)
        // Selects the first preset, so factPay starts at "10" before any user choice.
        changeTvColor(tv_recharge_1, 0)
        mPresenter.fetch()
    }

    /**
     * Balances the EventBus registration from attachPresenter and lets the presenter release its
     * resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.close()
    }


    lateinit var msgApi: IWXAPI
    lateinit var req: PayReq


    override fun showAliPay() {
        //大致为：向服务器请求订单后，创建 PayTask 类，调用其 payV2(orderInfo, true) 方法
        val payRunnable = Runnable {
            // Runs on its own thread so that payV2 does not block the UI. Its result map is
            // wrapped in an SDK_PAY_FLAG message and handed to mHandler, where the toasts and
            // refetch run.
            val orderInfo = mPresenter.data.orderNo// 订单信息

            val alipay = PayTask(this)
            val result: Map<String, String> = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()

    }

    /**
     * Builds the WeChat pay request from the prepay id the presenter stored. The result does not
     * return here; it comes back later through onEventMainThread(WXEvent).
     */
    override fun showWXPay() {
        req.appId = "WX_APP_ID_PLACEHOLDER"
        req.partnerId = "WX_PARTNER_ID_PLACEHOLDER"
        req.prepayId = mPresenter.wxPrepayId
        req.packageValue = "Sign=WXPay"
        req.nonceStr = genNonceStr()
        req.timeStamp = genTimeStamp().toString()
        // A TreeMap keeps the keys in ascending order, which genAppSign relies on to build a
        // stable string to sign.
        val signParams = TreeMap<String, String>()
        signParams["appid"] = req.appId
        signParams["noncestr"] = req.nonceStr
        signParams["package"] = req.packageValue
        signParams["partnerid"] = req.partnerId
        signParams["prepayid"] = req.prepayId
        signParams["timestamp"] = req.timeStamp
        // The signature must be computed after every other request field is set, because it covers
        // their final values.
        req.sign = genAppSign(signParams)
        Log.e("WXPaySign", signParams.toString())
        msgApi.sendReq(req)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> finish()
            R.id.tv_recharge_1 -> {
                val textView = findViewById<TextView>(R.id.tv_recharge_1)
                changeTvColor(textView, 0)
            }
            R.id.tv_recharge_2 -> {
                val textView = findViewById<TextView>(R.id.tv_recharge_2)
                changeTvColor(textView, 1)
            }
            R.id.tv_recharge_3 -> {
                val textView = findViewById<TextView>(R.id.tv_recharge_3)
                changeTvColor(textView, 2)
            }
            R.id.tv_recharge_4 -> {
                val textView = findViewById<TextView>(R.id.tv_recharge_4)
                changeTvColor(textView, 3)
            }
            R.id.tv_recharge_5 -> {
                val textView = findViewById<TextView>(R.id.tv_recharge_5)
                changeTvColor(textView, 4)
            }
            R.id.tv_recharge_7 -> {
                val textView = findViewById<TextView>(R.id.tv_recharge_7)
                changeTvColor(textView, 5)
            }
            // Each click creates a fresh PayWayDialog; the first listener handles WeChat, the
            // second Alipay. Both reject an empty or non-positive factPay and close the dialog
            // only after the request has been sent.
            R.id.pay_btn -> {
                val view0: View.OnClickListener = View.OnClickListener {
                    // The WeChat path is blocked when the app is not installed; the Alipay path
                    // has no such check.
                    if (Utils.isWeChatAppInstalled(this, msgApi)) {
                        if ("" == factPay) {
                            T.showShort(this@AccountActivity, "请输入正确金额")
                            return@OnClickListener
                        }
                        if (factPay.toDouble() <= 0) {
                            T.showShort(this@AccountActivity, "金额不能小于0")
                            return@OnClickListener
                        }
                        payType = "2"
                        mPresenter.fetchWXPay(factPay.toDouble())
                        dialog.dismiss()
                    } else {
                        T.showLong(this@AccountActivity, "请安装微信")
                    }
                }
                val view1: View.OnClickListener = View.OnClickListener {
                    if ("" == factPay) {
                        T.showShort(this@AccountActivity, "请输入正确金额")
                        return@OnClickListener
                    }
                    if (factPay.toDouble() <= 0) {
                        T.showShort(this@AccountActivity, "金额不能小于0")
                        return@OnClickListener
                    }
                    payType = "1"
                    mPresenter.fetchAliPay(factPay.toDouble())
                    dialog.dismiss()
                }
                dialog = PayWayDialog(this, R.style.recharge_pay_dialog, true, view0, view1)
                dialog.show()
            }
            // Makes the free-amount field focusable again, since changeTvColor turns focusability
            // off. Requesting focus then triggers the focus listener that clears the preset
            // highlight.
            R.id.tv_recharge_6 -> {
                tv_recharge_6.isFocusable = true
                tv_recharge_6.isFocusableInTouchMode = true
                tv_recharge_6.requestFocus()
                tv_recharge_6.findFocus()
            }
            // The second listener asks for storage permissions. When they are granted, it loads
            // bg_wx_code as a 160×160 bitmap and saves it to the gallery; when they are refused,
            // it only closes the dialog.
            R.id.ll_account -> {
                mWXDialog = AccountWchatDialog(
                    this, R.style.recharge_pay_dialog,
                    View.OnClickListener {
                        mWXDialog.dismiss()
                    },
                    View.OnClickListener {
                        val rxPermissions = RxPermissions(this)
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe { aBoolean ->
                                if (aBoolean) {
                                    Glide.with(this)
                                        .asBitmap()
                                        .load(R.drawable.bg_wx_code)
                                        .into(object : SimpleTarget<Bitmap>(160, 160) {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                saveImageToGallery(this@AccountActivity, resource!!)
                                                mWXDialog.dismiss()
                                            }
                                        })
                                } else {
                                    mWXDialog.dismiss()
                                }
                            }
                    }
                )
                mWXDialog.show()
            }
        }
    }

    /**
     * Resets all presets to the plain style, maps the position to an amount (0→10, 1→50, 2→100,
     * 3→200, 4→500, 5→1000), and highlights the tapped view. Any other position leaves factPay
     * unchanged.
     */
    fun changeTvColor(textView: TextView, position: Int) {
        for (i in 0 until tvList.size) {
            tvList[i].setTextColor(Utils.getColor(this, R.color.text_gray))
            tvList[i].setBackgroundResource(R.drawable.recharge_account_bg)
        }
        when (position) {
            0 -> factPay = "10"
            1 -> factPay = "50"
            2 -> factPay = "100"
            3 -> factPay = "200"
            4 -> factPay = "500"
            5 -> factPay = "1000"
        }
        // Taking focus away from the free-amount field fires its focus listener, which empties the
        // field without touching the factPay just set.
        tv_recharge_6.isFocusable = false
        tv_recharge_6.clearFocus()
        textView.setTextColor(Utils.getColor(this, R.color.blue))
        textView.setBackgroundResource(R.drawable.recharge_account_checked_bg)
    }

    /**
     * Called once account data has loaded; it hides any error page and shows the balance text from
     * the presenter.
     */
    override fun updateUI() {
        ErrorPageView.closeErrorUI(ic_error)
        balance_tv.text = mPresenter.account.balance
    }

    override fun onDialog(show: Boolean) {
    }

    override fun onError(error: Throwable) {
    }
    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. Only "success" and
     * "failure" are acted on, and any other message is just logged.
     */
    @Subscribe
    fun onEventMainThread(event: WXEvent) {
        val msg = event.msg
        Log.d("WXPayEvent", msg)
        when {
            msg == "success" -> {
                T.showLong(this@AccountActivity, "支付成功")
                // Besides the steps shared with the Alipay success branch, this one also stores
                // the hasPaid flag as true.
                SpUtils.getInstance(this@AccountActivity).save("hasPaid", true)
                mPresenter.fetch()
                EventBus.getDefault().post(MyEvent(""))
            }
            msg == "failure" -> T.showShort(this@AccountActivity, "支付失败")
        }
    }


    override fun showToast(str: String) {
        T.showShort(this, str)
    }

    override fun onDataNullError(error: Throwable) {
    }

    /**
     * Only network errors show the error page; the other error callbacks do nothing.
     */
    override fun onNetWorkError(error: Throwable) {
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
    }

    override fun onHttpError(error: Throwable) {
    }

    /**
     * 获取一个随机字符串
     */
    private fun genNonceStr(): String {
        // nextInt(10000) gives 0 to 9999. Its decimal text is hashed, so 42 becomes the MD5 digest
        // of the bytes of "42".
        val random = Random().nextInt(10000)
        val str = random.toString().toByteArray()
        return MD5.getMessageDigest(str)
    }

    /**
     * 获取时间戳
     */
    private fun genTimeStamp(): Long {
        // Converts milliseconds to whole seconds by integer division, so 5,250 ms gives 5.
        return System.currentTimeMillis() / 1000
    }

    /**
     * 生成签名
     */
    private fun genAppSign(params: TreeMap<String, String>): String {
        // Builds "key=value&" for each key in sorted order, e.g.
        // "appid=…&noncestr=…&package=…&partnerid=…&prepayid=…&timestamp=…&", then appends the key
        // entry last.
        val sb = StringBuilder()
        for (key in params.keys) {
            sb.append(key).append('=')
            sb.append(params[key]).append('&')
        }
        sb.append("key=")
        sb.append("WX_API_KEY_PLACEHOLDER")
        // The MD5 digest is upper-cased before it is used as req.sign.
        val appSign = MD5.getMessageDigest(sb.toString().toByteArray()).toUpperCase()
        Log.e("WXPaySign", appSign)
        return appSign
    }

    /**
     * Returns the RxLifecycle transformer from bindToLifecycle, so streams composed with it end
     * with this activity's lifecycle; getLifecycleDestroy does the same with
     * bindToLifecycleDestroy.
     */
    override fun <T : Any?> getLifecycle2(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    override fun <T : Any?> getLifecycleDestroy(): LifecycleTransformer<T> {
        return this.bindToLifecycleDestroy()
    }

    /**
     * Returns the result of bmp.compress, or false when writing the file throws an IOException.
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap): Boolean {
        // 首先保存图片
        val appDir = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "exampleimages")
        // mkdir creates only the last directory level, under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The file name is the current time in milliseconds plus ".jpg", so saves made in
        // different milliseconds never overwrite each other.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            // Encodes the bitmap as JPEG at quality 60; its boolean result becomes the return
            // value.
            val bytes = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()

            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath, fileName, null
            )

            // 最后通知图库更新
            val uri = Uri.fromFile(file)
            // After the MediaStore insert, the scan broadcast lets the gallery pick up the new
            // file, and then a success toast is shown.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            T.showShort(this@AccountActivity, "保存成功")
            return bytes
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }



    /**
     * Progress dialog created in attachPresenter.
     */
    lateinit var mDialog: CustomProgressDialog
}
