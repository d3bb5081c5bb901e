package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.content.Intent
import android.os.Handler
import android.support.v7.widget.CardView
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.Interface
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.RetrofitManager
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.VipAreaBean
import com.edu.lzdx.liangjianpro.bean.VipCouponExhcanggeBean
import com.edu.lzdx.liangjianpro.event.TabSelectEvent
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity
import com.edu.lzdx.liangjianpro.ui.column.vip.CurriculumExchangeActivity
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.ShareUril
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {
    private var isCollected = false
    private var token = ""
    public lateinit var player: PlayerDesign
    private var historyLocal = 0
    private var companyId = 0

    internal var userBuyFlg = false
    private var isHot = false

    private var hisstory: Int = 0

    lateinit public var teacherId: String
    // 提示dialog
    lateinit var mDialog: CustomProgressDialog
    internal var buyFlag = false
    lateinit var columnId: String
    private var selectedPosition: Int = 0

    private var isFormProfessionManager = false

    /**
     * 为true时，点击播放从头重新试看。
     */
    private var isEventViewoEndTime = false

    private var isFromWelcomeActivity = false

    public lateinit var productId: String//课程id

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_start_play -> setUserActivation()
            R.id.cb_play -> {
                // Sends the hot statistic at most once per screen instance, and before the login
                // check, so it is sent even when the user is not logged in.
                if (!isHot) {
                    isHot = true
                    setHot()
                }
                if (!Utils.notNullOrEmpty(token)) {
                    // The CheckBox has already toggled by the time onClick runs, so it is
                    // unchecked again to keep it matching the stopped player.
                    val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                    cbPlay.isChecked = false
                    LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                    return
                }
                // && binds tighter than ||, so full playback needs either a bought-and-activated
                // course or userBuyFlg; everything else goes through the preview rules below.
                if (buyFlag && mPresenter.detail.isUserActivationFlg || userBuyFlg) {
                    val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                    if (!cbPlay.isChecked) {
                        player.pause()
                    } else {
                        player.play(true)
                    }
                } else {
                    // The preview time ran out earlier, so this click restarts the episode from
                    // position 0 and sets hisstory to previewTime * 1000 (30 becomes 30000).
                    if (isEventViewoEndTime) {
                        isEventViewoEndTime = false//之后，变为false
                        player.seekTo(0)
                        player.play(true)
                        hisstory = mPresenter.indexData.previewTime * 1000
                    } else {
                        // selectedPosition is zero-based, so with previewNum 3 the episodes at
                        // positions 0, 1 and 2 can be played freely.
                        if (selectedPosition + 1 <= mPresenter.indexData.previewNum) {
                            val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                            if (!cbPlay.isChecked) {
                                player.pause()
                            } else {
                                player.play(true)
                            }
                        } else if (selectedPosition >= mPresenter.indexData.previewNum) {
                            val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                            cbPlay.isChecked = false
                            if (player.isPlaying) {
                                player.pause()
                            }
                            T.showImg(this, "激活或购买后才可收听", true)
                        } else {
                            if (buyFlag && !mPresenter.detail.isUserActivationFlg) {
                                player.play(false)
                                T.showImg(this, "激活后才可收听", true)
                            } else {
                                player.play(false)
                                T.showImg(this, "激活或购买后才可收听", true)
                            }
                        }
                    }

                }
            }
            //更换上一集
            R.id.iv_on -> {
                val ivOn = findViewById<View>(R.id.iv_on) as Button
                // isSelected serves as the enabled flag here; when it is false there is no
                // previous episode and the click does nothing.
                if (ivOn.isSelected) {
                    onClickPlay(selectedPosition - 1)
                }
            }
            //更换下一集
            R.id.iv_next -> {
                val ivNext = findViewById<View>(R.id.iv_next) as Button
                if (ivNext.isSelected) {
                    onClickPlay(selectedPosition + 1)
                }
            }


            R.id.iv_share -> {
                val dialog = ShareUril.onShareUM(mDialog, this, "2", columnId, mPresenter.detail.bounty, mPresenter.detail.isBountyFlg, mPresenter.detail.isPartnerFlg)
                dialog.setPageFlag("AudioDesignActivity")
                dialog.setPosterVisible()
            }

            R.id.iv_ture -> {
                setUserActivation()
            }
            R.id.iv_collect -> {
                if ("" == token) {
                    showToast("请登录后再收藏")
                    // The 2000 ms delay lets the toast show before the login screen opens.
                    Handler().postDelayed({ LoginUtils.getInstance().toLogin(this@AudioDesignActivity) }, 2000)
                    return
                }
                // Toggles the state: 0 removes the collection and 1 adds it.
                if (isCollected) {
                    collectProduct(0)
                } else {
                    collectProduct(1)
                }
            }
            R.id.iv_close -> {
                // The study record is saved before finish(). Screens opened from profession
                // management use the professional record call.
                player.setFirstSeeEndTime(hisstory, historyLocal)
                player.setStayTime(1)
                if (isFormProfessionManager) {
                    player.addStudyProfessionalRecordV2()
                } else {
                    player.addStudyRecordV2()
                }
                // When opened from the welcome screen, MainActivity is started and a tab event is
                // posted, so closing does not leave the app with no screen.
                if (isFromWelcomeActivity) {
                    startActivity(Intent(this@AudioDesignActivity, MainActivity::class.java))
                    EventBus.getDefault().post(TabSelectEvent())
                }
                finish()
            }
            R.id.cv_open -> {
                val hasCompany = SpUtils.getInstance(this@AudioDesignActivity).getBoolean("hasCompany", false)
                // Read as empty token || (no company && companyId == 500). Either case goes to
                // fetchOpen instead of the admin request.
                if ("" == token || !hasCompany && companyId == 500) {
                    fetchOpen(token)
                    return
                }
                //文字
                val btnOpenOtherText = findViewById<TextView>(R.id.btn_open_other_text)
                // The action depends on the text shown on the button, so changing that string
                // changes this behaviour.
                if ("申请管理员购买" == btnOpenOtherText.text) {
                    fetchApple(token)
                }

            }
            R.id.tv_comment -> {
                comment()
            }
            R.id.view_list_div -> {
                val viewListDiv = findViewById<RelativeLayout>(R.id.view_list_div)
                viewListDiv.visibility = View.GONE
            }
            R.id.view_speed_list_div -> {
                val viewSpeedListDiv = findViewById<RelativeLayout>(R.id.view_speed_list_div)
                viewSpeedListDiv.visibility = View.GONE
            }
            R.id.btn_speed -> {
                if (!Utils.notNullOrEmpty(token)) {
                    val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                    cbPlay.isChecked = false
                    LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                    return
                }
                val viewSpeedListDiv = findViewById<RelativeLayout>(R.id.view_speed_list_div)
                viewSpeedListDiv.visibility = View.VISIBLE
            }
            //展示课程列表
            R.id.btn_tops -> {
                val viewList = findViewById<RelativeLayout>(R.id.view_list_div)
                viewList.visibility = View.VISIBLE
            }
            R.id.btn_comment -> {
                val viewCommon = findViewById<RelativeLayout>(R.id.view_common)
                viewCommon.visibility = View.VISIBLE
            }
            R.id.view_emity -> {
                val viewCommon = findViewById<RelativeLayout>(R.id.view_common)
                viewCommon.visibility = View.GONE
            }
            R.id.btn_back -> {
                val viewSpeedListDiv = findViewById<RelativeLayout>(R.id.view_speed_list_div)
                viewSpeedListDiv.visibility = View.GONE
            }
            R.id.btn_hide_tops -> {
                val viewListDiv = findViewById<RelativeLayout>(R.id.view_list_div)
                viewListDiv.visibility = View.GONE
            }
            R.id.btn_open -> {
                // A teacherId of "0" means there is no teacher page. The page opened uses
                // detail.authorUserId.
                if ("0" != teacherId) {
                    val mIntent = Intent(this@AudioDesignActivity, NTeacherDetailActivity::class.java)
                    mIntent.putExtra("teacherId", mPresenter.detail.authorUserId)
                    startActivity(mIntent)
                }
            }
            R.id.cv_add_vip -> {
                if ("" == token) {
                    showToast("登录后才能购买")
                    Handler().postDelayed({ LoginUtils.getInstance().toLogin(this@AudioDesignActivity) }, 2000)
                    return
                }
                val vip_is_buy_vip = findViewById<TextView>(R.id.vip_buy_activation)
                // A visible vip_buy_activation label means exchange or claim applies. Otherwise
                // this goes to paid checkout.
                if (vip_is_buy_vip.visibility == View.VISIBLE) {
                    //兑换课程
                    if ("立即领取" == vip_is_buy_vip.text.toString()) {
                        getWelfareCourse()
                    } else {
                        val data = VipAreaBean.VipCurriculumPoolBean.ProductListBean()
                        data.title=mPresenter.detail.title
                        data.subTitle=mPresenter.detail.subTitle
                        data.crePrice=mPresenter.detail.discountPrice
                        data.oriPrice=mPresenter.detail.originalPrice
                        data.isRedeemFlg=false
                        data.authorName=mPresenter.detail.authorName
                        data.faceImg=mPresenter.detail.faceImg
                        val intent = Intent(this, CurriculumExchangeActivity::class.java)
                        intent.putExtra(CurriculumExchangeActivity.ITEM_DETAIL, data)
                        intent.putExtra("IS_FROM_AUDIO", "IS_FROM_AUDIO")
                        startActivity(intent)
                    }
                } else {
                    if (mPresenter.detail!=null){
                        // productId!! throws if the detail has no productId.
                        PayCheckoutActivity.startAct(this, mPresenter.detail.type, 2, mPresenter.detail.productId!!.toString() + "")
                    }
                }

            }
            R.id.btn_sub -> {
                comment()
            }

        }
    }

    fun setHot() {
        val api = RetrofitManager.getInstance().create(Interface.SendStatisticHot::class.java)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // The result is ignored either way, so a failed statistic call has no effect on playback.
        api.SendStatisticHot(token, 1, this.columnId).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
            }
        })
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        if (isFromWelcomeActivity) {
            startActivity(Intent(this@AudioDesignActivity, MainActivity::class.java))
            EventBus.getDefault().post(TabSelectEvent())
        }
        finish()
    }

    /**
     * Back is consumed here and the screen finishes directly. The welcome-screen case is handled
     * the same way as close.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromWelcomeActivity) {
                startActivity(Intent(this@AudioDesignActivity, MainActivity::class.java))
                EventBus.getDefault().post(TabSelectEvent())
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * One Timer is shared by this screen. Once it is cancelled after an exchange, it cannot
     * schedule tasks again.
     */
    private val mTimers = Timer()


    /**
     * 兑换课程
     */
    private fun getCouponExchange() {
        val api = RetrofitManager.getInstance().create(Interface.GetVipCouponExcahnge::class.java)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        val call = api.GetVipCouponExcahnge(token, columnId, 1)
        call.enqueue(object : Callback<VipCouponExhcanggeBean> {
            override fun onResponse(call: Call<VipCouponExhcanggeBean>, response: Response<VipCouponExhcanggeBean>) {
                val vipCouponExhcanggeBean = response.body()
                // Only code 200 counts as success; any other code or an empty body gives no
                // message at all.
                if (vipCouponExhcanggeBean != null && vipCouponExhcanggeBean.code == 200) {
                    val btn_open_other = findViewById<CardView>(R.id.cv_open_other)
                    btn_open_other.visibility = View.GONE
                    userBuyFlg = true
                    // Access is now owned, so the preview timers and pending handler messages with
                    // what 1 are stopped, the list is refreshed, and mEndTime is reset.
                    mTimers.cancel()
                    timerTasks.cancel()
                    handler.removeMessages(1)
                    indexAdapter.setBuyFlag(buyFlag, userBuyFlg, true)
                    mEndTime = 0
                    showToast("兑换成功")
                }
            }

            // This message appears only when the request itself fails, not when the server rejects
            // it.
            override fun onFailure(call: Call<VipCouponExhcanggeBean>, t: Throwable) {
                showToast("兑换失败")
            }
        })
    }

}
