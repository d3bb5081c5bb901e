package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(),
        AudioDesignContract.View {
    private var isVipFlag: Boolean = false
    private var buyFlag: Boolean = false  // 购买标记，如已购买则为true
    private var userBuyFlg: Boolean = false
    private var isFromNewPerson: Boolean = false
    private var isObtain: Boolean = false
    /**
     * Read only for VIP users to choose between the price view and the activation button.
     */
    private var vipValidVoucherNum: Int = 0
    private var token: String = ""

    /**
     * Sets the visibility of the purchase area from the user's purchase state, VIP state, the
     * detail's VIP flags, and the new-person claim state.
     */
    private fun initBuyView(){
        initDivShowView()
        // userBuyFlg hides the purchase area without reading the detail flags. Every other path
        // reads mPresenter.getDetail(), so the detail must be loaded before this is called.
        if (userBuyFlg) {
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
        } else {
            // buyFlag counts as bought only when the detail also has isUserActivationFlg set.
            // Otherwise the purchase options below still show.
            if (buyFlag && mPresenter.getDetail().isUserActivationFlg) {// 已购买情况下
                findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
                findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
            } else {// 未购买情况
                // The four branches cover every mix of isVipChooseFlg and isVipProductFlg and all
                // set the same label. They differ only in the voucher check for VIP users.
                if (!mPresenter.getDetail().isVipChooseFlg && !mPresenter.getDetail().isVipProductFlg) {
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                } else if (!mPresenter.getDetail().isVipChooseFlg && mPresenter.getDetail().isVipProductFlg) {//未选择VIP
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        // With a voucher count above zero, VIP users get the activation button
                        // instead of the price and buy button. A count of 0 or less keeps the
                        // normal purchase view.
                        if (vipValidVoucherNum > 0) {
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                        }
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                } else if (mPresenter.getDetail().isVipChooseFlg && !mPresenter.getDetail().isVipProductFlg) { //选择VIP
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                } else if (mPresenter.getDetail().isVipChooseFlg && mPresenter.getDetail().isVipProductFlg) {
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        // This is the same voucher swap as in the VIP-product branch. It applies
                        // only to VIP users where isVipProductFlg is true.
                        if (vipValidVoucherNum > 0) {
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                        }
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                }
            }
        }
        // This runs after every branch above, so the setting alone decides the final visibility of
        // btn_open_other, and the GONE set for bought users does not last.
        if (MyApplication.mySetting.showWannaLearnFlg) findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE else findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
        // This runs last, so a new-person entry that has not been claimed always shows the claim
        // button in place of the price and buy button, whatever branch ran before.
        if(isFromNewPerson && !isObtain){
            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
            findViewById<TextView>(R.id.vip_buy_activation).text="立即领取"
        }
    }

    private fun initNoCompanyView() {
        // token is a non-null String, so this is true only for an empty token, the same test as in
        // initBtnOtherView.
        if (TextUtils.isEmpty(token)) {
            if (MyApplication.mySetting.showWannaLearnFlg) findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE else findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
        }
        // The label is set whether or not a token is present.
        findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
    }

    /**
     * With no token the button is always hidden. Otherwise its state is left to
     * initBuyFlagBtnOtherView.
     */
    private fun initBtnOtherView() {
        if ("" == token) {
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
        } else {
            initBuyFlagBtnOtherView()
        }
    }

}
