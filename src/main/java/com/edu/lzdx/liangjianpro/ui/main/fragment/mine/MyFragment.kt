/*
 * Shows the user's profile page (name, avatar, balance, credit and VIP state) and sends taps on
 * its rows to other screens. MyPresenter loads the user data, and updateUI fills the views from
 * mPresenter.data. initView resets the views to a logged-out look. Login is judged by whether the
 * "token" string in SpUtils is empty; most rows show "请先登录" and open the login screen when it is.
 * EventBus events and the fragment becoming visible both trigger a refetch. A QR scan result goes
 * to the presenter, and scanView then opens the offline learning card.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean
import com.edu.lzdx.liangjianpro.bean.UserInfoABean
import com.edu.lzdx.liangjianpro.event.MainEvent
import com.edu.lzdx.liangjianpro.event.MyEvent
import com.edu.lzdx.liangjianpro.event.RefreshEvent
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.column.vip.VipAreaActivity
import com.edu.lzdx.liangjianpro.ui.learning.offline.card.OfflineLearningCardActivity
import com.edu.lzdx.liangjianpro.ui.main.SelectHobbyActivity
import com.edu.lzdx.liangjianpro.ui.main.StudyReportActivity
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity
import com.edu.lzdx.liangjianpro.ui.main.message.MessageActivity
import com.edu.lzdx.liangjianpro.ui.mine.SettingActivity
import com.edu.lzdx.liangjianpro.ui.mine.SwitchCompanyActivity
import com.edu.lzdx.liangjianpro.ui.mine.attention.AttentionWithCollectionActivity
import com.edu.lzdx.liangjianpro.ui.mine.bought.BoughtActivity
import com.edu.lzdx.liangjianpro.ui.mine.help.HelpActivity
import com.edu.lzdx.liangjianpro.ui.mine.help.feedback.WriteFeedbackActivity
import com.edu.lzdx.liangjianpro.ui.mine.viprecord.VipRecordActivity
import com.edu.lzdx.liangjianpro.ui.pay.account.AccountActivity
import com.edu.lzdx.liangjianpro.utils.DialogUtils
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.UMCountManager
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.view.MakeComplaintsDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.LifecycleTransformer
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_n_my.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyFragment : BasePFragment<MyContract.Presenter<UserInfoABean>>(R.layout.fragment_n_my), MyContract.View {
    companion object {
        /**
         * Request code sent with the capture screen, so that onActivityResult handles only results
         * coming back from the scan.
         */
        const val REQUEST_CODE_SCAN: Int = 8888
    }

    /**
     * A new dialog is assigned on each "haoping" tap. Its listeners read this property, so they
     * always dismiss the dialog created most recently.
     */
    lateinit var makeComplaintsDialog: MakeComplaintsDialog;
    /**
     * Relies on mPresenter.data being already fetched. Only vipStatus 1 marks the bean as
     * alreadyVip; statuses 2, 3 or any other value set it false before DialogUtils builds and
     * shows the dialog.
     */
    override fun setDialogData(bean: OpenMembewShipBean) {
        if (mPresenter.data.vipStatus == 1) {
            bean.alreadyVip = true
        } else {
            bean.alreadyVip = false
        }
        DialogUtils().createLoadingDialog(context, bean).show()

    }

    //EventBus获取信息
    @Subscribe
    fun onShowView(myEvent: MyEvent) {
        // Both branches end in a refetch, so any MyEvent message reloads the user data.
        if ("isVipSuccess".equals(myEvent.msg)) { //假如对方发的消息为“isVipSuccess”
            mPresenter.fetch()
        } else {
            SpUtils.getInstance(activity).getString("token", "")
            mPresenter.fetch()


        }


    }

    @Subscribe
    fun onFreshView(refreshEvent: RefreshEvent) {
        // Only the message "success" reruns initUI. That resets the views, re-reads the company
        // flags and binds the click listeners again.
        if ("success".equals(refreshEvent.msg)) {
            initUI()
        }

    }

    /**
     * A fragment that is shown or hidden is not recreated, so the data is fetched again each time
     * the page becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mPresenter.fetch()

        }
    }

    override fun attachPresenter() {
        // Registering here is paired with the unregister in onDestroyView. Events posted while the
        // view is gone are not received.
        EventBus.getDefault().register(this)//EventBus获取信息
        mPresenter = MyPresenter(this)
    }

    override fun initUI() {
        // initView runs first to reset the views to their logged-out defaults. The company rows
        // are then set: the interest row needs hasCompany, and the switch-company row also needs
        // companySize above 1 (for example, 2 shows it and 1 hides it).
        initView()
        if (SpUtils.getInstance(context).getBoolean("hasCompany", false)) {
            rl_interest.visibility = View.VISIBLE
            if (SpUtils.getInstance(context).getInt("companySize", 0) > 1) {
                rl_change_company.visibility = View.VISIBLE
            } else {
                rl_change_company.visibility = View.GONE
            }
        } else {
            rl_interest.visibility = View.GONE
            rl_change_company.visibility = View.GONE
        }
        // This step only reveals the credit label. Hiding it for a missing token was already done
        // by initView.
        if (!TextUtils.isEmpty(SpUtils.getInstance(activity).getString("token", ""))) {
            tv_sore.visibility = View.VISIBLE
        }
        // Routes taps on all these views to onClick below. The views my and tv_identity have no
        // branch there, so tapping them does nothing.
        onClickBind(
            this@MyFragment,
            my, vip_record, tv_identity, iv_scan, toExchange, moreText, buyLinear, studyMap, studyReport, collectLinear, rl_yue, rl_interest, rl_change_company, rl_help, rl_set, haoping
        )
    }

    override fun initData() {
        mPresenter.fetch()
    }

    override fun initView() {
        if (TextUtils.isEmpty(SpUtils.getInstance(activity).getString("token", ""))) {
            textYue.text = ""
            tv_sore.visibility = View.GONE
        } else {
            tv_sore.visibility = View.VISIBLE
        }
        // With a token, this asks the presenter for membership data. Without one, it prompts for
        // login instead.
        openVipText.setOnClickListener {
            if (Utils.notNullOrEmpty(SpUtils.getInstance(activity).getString("token", ""))) {
             mPresenter.fetchMemberShipMes()

            } else {
                T.showShort(activity, "请先登录")
                LoginUtils.getInstance().toLogin(activity)
            }
        }
        // Opens the web plan page in its "openVip" mode. For vipStatus 1, updateUI later sets this
        // view not clickable.
        openVipbacs.setOnClickListener {
            if (Utils.notNullOrEmpty(SpUtils.getInstance(activity).getString("token", ""))) {
                val intent = Intent(context, WebViewPlanActivity::class.java)
                intent.putExtra("openVip", "openVip")
                startActivity(intent)
            } else {
                T.showShort(activity, "请先登录")
                LoginUtils.getInstance().toLogin(activity)
            }
        }
        // The synthetic view lookup can give null when no view is present. In that case the name,
        // avatar, identity and coupon resets are skipped.
        if (tv_username != null) {
            tv_username.text = "个人中心"
            GlideManager.getInstance().glideLoad(
                context,
                R.mipmap.ic_launcher,
                iv_head
            )
            tv_identity.text = ""
            tv_identity.visibility = View.GONE
            couponRel.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("======onresume执行", "------------")
    }

    override fun onClick(v: View) {
        // The token is read once per tap. Every login-gated branch below treats an empty token as
        // logged out.
        val token = SpUtils.getInstance(activity).getString("token", "")
        when (v.id) {
            R.id.rl_help ->
                startActivity(
                    Intent(activity, HelpActivity::class.java)
                )

            R.id.rl_set ->
                startActivity(
                    Intent(activity, SettingActivity::class.java)
                )

            R.id.iv_scan -> {
                // Scanning starts only if camera permission is granted. The capture screen is
                // configured with no beep and no album picker, and its result returns under
                // REQUEST_CODE_SCAN.
                val rxPermission: RxPermissions = RxPermissions(activity)
                rxPermission.request(Manifest.permission.CAMERA).subscribe {
                    if (it) {
                        val config = ZxingConfig()
                        config.isPlayBeep = false
                        config.isShowAlbum = false

                        startActivityForResult(
                            Intent(activity, CaptureActivity::class.java)
                                .putExtra("zxingConfig", config),
                            REQUEST_CODE_SCAN
                        )


                    } else {
                        showToast("授权失败,不能开启扫描功能!")
                    }
                }

            }
            R.id.rl_yue ->

                if (Utils.notNullOrEmpty(token)) {
                    AccountActivity.startAct(activity)
                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }


            R.id.rl_interest -> {
                if (Utils.notNullOrEmpty(token)) {
                    startActivity(
                        Intent(
                            activity,
                            SelectHobbyActivity::class.java
                        )
                    )

                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }


            }
            R.id.rl_change_company -> {
                if (Utils.notNullOrEmpty(token)) {
                    startActivity(
                        Intent(
                            activity,
                            SwitchCompanyActivity::class.java
                        )
                    )

                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }


            }
            R.id.haoping -> {
                // The three listeners are, in order: rate the app, write feedback, and just close.
                makeComplaintsDialog = MakeComplaintsDialog(activity, R.style.recharge_pay_dialog,
                    // 前往好评
                    View.OnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW)
                        //无法直接跳转到应用市场，则直接跳转到浏览器
                        intent.data = Uri.parse("market://details?id=" + DeviceConfig.getPackageName(activity))
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            //可以接收
                            makeComplaintsDialog?.dismiss()
                            startActivity(intent)
                        } else {
                            //应用商店
                            intent.data = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.edu.lzdx.liangjianpro&info=YOUR_APP_INFO");
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                makeComplaintsDialog?.dismiss()
                                startActivity(intent)
                            }
                        }
                    },
                    View.OnClickListener {
                        makeComplaintsDialog?.dismiss()
                        startActivity(
                            Intent(
                                activity,
                                WriteFeedbackActivity::class.java
                            )
                        )
                    },
                    View.OnClickListener {
                        makeComplaintsDialog?.dismiss()
                    })

                makeComplaintsDialog?.show()
            }
            R.id.toExchange -> {
                if (Utils.notNullOrEmpty(token)) {
                    startActivity(
                        Intent(
                            activity,
                            VipAreaActivity::class.java
                        )
                    )

                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }


            }
            R.id.moreText ->
                if (Utils.notNullOrEmpty(token)) {
                    // Navigation depends on the label text. updateUI sets "开通记录>>" only for
                    // vipStatus 1 and 2; status 3 leaves whatever text was there before.
                    if (("开通记录>>") == moreText.text.toString()) {
                        startActivity(
                            Intent(
                                activity,
                                VipRecordActivity::class.java
                            )
                        )
                    }
                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }
            // Despite its id, this row opens the message screen.
            R.id.vip_record -> {
                if (Utils.notNullOrEmpty(token)) {
                    startActivity(
                        Intent(
                            activity,
                            MessageActivity::class.java
                        )
                    )

                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }


            }
            R.id.buyLinear -> {
                if (Utils.notNullOrEmpty(token)) {
                    BoughtActivity.startAct(context)

                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }


            }

            R.id.studyMap -> {
                if (Utils.notNullOrEmpty(token)) {
                    val intent = Intent(context, WebViewPlanActivity::class.java)
                    intent.putExtra("WebFlag", "StudyMap")
                    startActivity(intent)
                } else {
                    T.showShort(context, "请先登录")
                    LoginUtils.getInstance().toLogin(context)
                }
            }

            R.id.studyReport -> {
                if (Utils.notNullOrEmpty(token)) {
                    startActivity(
                        Intent(
                            context, StudyReportActivity::class.java
                        )
                    )
                    // The study-report click is counted only when navigation actually happened,
                    // not on the login prompt.
                    UMCountManager.onClickStudyReport(activity)
                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                    // Nothing follows the when block, so this early return behaves the same as the
                    // other branches.
                    return
                }
            }
            R.id.collectLinear -> {
                if (Utils.notNullOrEmpty(token)) {
                    startActivity(
                        Intent(activity, AttentionWithCollectionActivity::class.java)
                    )
                } else {
                    T.showShort(activity, "请先登录")
                    LoginUtils.getInstance().toLogin(activity)
                }
            }
        }


    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the presenter together with the fragment.
        mPresenter.close()
    }

    /**
     * Fills the views from the data the presenter has fetched. The VIP block below handles only
     * vipStatus 1, 2 and 3; any other value leaves those views as they were.
     */
    override fun updateUI() {
        if (tv_username != null) {
            tv_username.text = mPresenter.data.realName
        }
        textYue.text = mPresenter.data.balance.toString()

        SpUtils.getInstance(activity).getString(
            "token", ""
        )
            // After a successful fetch the credit is always shown, for example "学分(120)" for a
            // credit of 120.
            tv_sore.visibility = View.VISIBLE
            tv_sore.text = "学分(${mPresenter.data.credit})"

        // Stores realName and nickName under these keys in SpUtils so they can be read later
        // without a fetch.
        SpUtils.getInstance(activity).save("userName", mPresenter.data.realName)
        SpUtils.getInstance(activity).save("nickName", mPresenter.data.nickName)
        // vipExpireTime is treated as epoch milliseconds and formatted in the device time zone,
        // for example "2030-01-31到期". The coupon row is set visible first, then hidden when
        // vipVoucherNum is 0; a count of 3 reads "会员兑换券 (3)".
        if (mPresenter.data.vipStatus == 1) {
            tv_identity.visibility = View.VISIBLE
            tv_identity.text =
                (SimpleDateFormat("yyyy-MM-dd").format(Date(mPresenter.data.vipExpireTime)) + "到期")
            couponNum.text = "会员兑换券 (${mPresenter.data.vipVoucherNum})"
            couponRel.visibility = View.VISIBLE
            vipImag.visibility = View.VISIBLE
            if (mPresenter.data.vipVoucherNum == 0) {
                couponRel.visibility = View.GONE
            } else {
                couponRel.visibility = View.VISIBLE
            }
                openVipbacs.isClickable = false
            openVipText.visibility = View.GONE
            vipImag.setImageResource(R.mipmap.vip_imag)
            vipTitle.text = "已开通VIP会员"
            moreText.text = "开通记录>>"
        } else if (mPresenter.data.vipStatus == 2) {
            tv_identity.visibility = View.GONE
            tv_identity.text =
                (SimpleDateFormat("yyyy-MM-dd").format(Date(mPresenter.data.vipExpireTime)) + "到期")
            openVipText.visibility = View.VISIBLE
            openVipText.text = "开通个人VIP"
            vipTitle.text = "开通VIP会员"
            moreText.text = "开通记录>>"
            openVipbacs.isClickable = true
            vipImag.visibility = View.VISIBLE
            vipImag.setImageResource(R.mipmap.feivip_gray)
            couponRel.visibility = View.GONE
        } else if (mPresenter.data.vipStatus == 3) {
            openVipbacs.isClickable = true
            tv_identity.visibility = View.GONE
            couponRel.visibility = View.GONE
            vipImag.visibility = View.GONE
            openVipText.visibility = View.VISIBLE
            vipTitle.text = "开通VIP会员"
            openVipText.text = "开通个人VIP"
        }

        // Saves the avatar URL under "userHead", then loads it from disk or network with a
        // placeholder image.
        SpUtils.getInstance(activity).save("userHead", mPresenter.data.faceImg)
        GlideManager.getInstance()
            .glideLoadDisk(
                activity,
                mPresenter.data.faceImg,
                R.mipmap.head_icon_placeholder,
                iv_head
            )

    }

    /**
     * Called after the presenter handles a scan. It opens the learning card using the
     * channelTypeId from the scan data the presenter holds.
     */
    override fun scanView() {
        showToast("签到成功")
        OfflineLearningCardActivity.startAct(activity, mPresenter.getScan().channelTypeId)
    }

     /**
      * Only a RESULT_OK reply to the scan request that carries data is used. The decoded text in
      * "codedContent" is passed to fetchScan.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val content = data.getStringExtra("codedContent")
                mPresenter.fetchScan(content)
            }
        }
    }

    /**
     * The contract's loading signal is ignored on this page.
     */
    override fun onDialog(show: Boolean) {

    }


    override fun onDestroyView() {
        // Unregisters before super so no event reaches the fragment after its views are torn down.
        EventBus.getDefault().unregister(this)//取消EventBus获取信息
        super.onDestroyView()
    }

    override fun showToast(str: String) {
        T.showShort(context, str)
    }

    override fun onDataNullError(error: Throwable) {
        // Uses the localized message when there is one, and otherwise falls back to the
        // throwable's toString.
        showToast(error.localizedMessage ?: error.toString())
    }

    override fun onHttpError(error: Throwable) {
        showToast(error.localizedMessage ?: error.toString())
    }

    override fun onNetWorkError(error: Throwable) {
        showToast(error.localizedMessage ?: error.toString())
    }

    /**
     * Treated as a session failure: the page is reset to its logged-out look, the message is
     * shown, the login screen opens, and MainEvent("success") is posted for its subscribers.
     */
    override fun onError(error: Throwable) {
        initView()
        showToast(error.localizedMessage)
        LoginUtils.getInstance().toLogin(activity)
        EventBus.getDefault().post(MainEvent("success"))
    }

    /**
     * Hands the base fragment's lifecycle transformers through the View contract so that Rx
     * streams can be bound to this fragment's lifecycle.
     */
    override fun <R> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()
    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()


}
