package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.support.v7.widget.CardView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity

// This file shows part 10 of 13 of the AudioDesignActivity class. It holds the logic that
// decides which buy, activation and VIP controls of the course audio page are shown or hidden.
// Members used here but declared in other parts:
//   private fun fromPlanActivation()
//   private fun vipBuyVisible()
//   private fun setWannalLeanVisible()
class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {
    /**
     * Together with detail.isUserActivationFlg, a true value hides the same controls as
     * userBuyFlg. When false, each VIP branch takes its not-bought path.
     */
    private var buyFlag: Boolean = false
    /**
     * This picks the nested arm only when buyFlag is true. In the not-bought paths it is not read.
     */
    private var isVipFlag: Boolean = false
    /**
     * This is read only in the branch where isVipChooseFlg is set and isVipProductFlg is not, with
     * quota available. There, 0 means the views are set here rather than by fromPlanActivation.
     */
    private var planId: Int = 0
    /**
     * When true, the buy, activation and open-other controls are hidden, whatever buyFlag,
     * activation or the VIP settings say.
     */
    private var userBuyFlg: Boolean = false
    /**
     * This is only compared with > 0, so a zero or negative count is treated as no voucher.
     */
    private var vipValidVoucherNum: Int = 0

    // Chooses the buy / activation / VIP buttons from the purchase state and the course's VIP settings
    private fun initBuyFlagBtnOtherView() {
        // Each branch assigns only some of the controls, and any control it leaves out keeps its
        // previous visibility. The result therefore depends on what was already on screen, not
        // just on the flags.
        if (userBuyFlg) {
            // btn_open_other is only ever hidden in this method. After a call hides it, a later
            // call with different flags does not show it again.
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
        } else if (buyFlag && mPresenter.detail.isUserActivationFlg) {
            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
        } else if (!mPresenter.detail.isVipChooseFlg && !mPresenter.detail.isVipProductFlg) {
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            if (buyFlag) {
                if (!isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        // This is the only place this method changes start_study_rel. In every
                        // other state it keeps whatever visibility it had.
                        findViewById<RelativeLayout>(R.id.start_study_rel).visibility = View.GONE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        // fromPlanActivation is called after the views are set, so whatever it
                        // changes is not overwritten here.
                        fromPlanActivation()
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        setWannalLeanVisible()
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    setWannalLeanVisible()
                }
            } else {
                // Without buyFlag, neither quotaFlg nor isVipFlag is consulted here. The price and
                // buy button are always shown, and the activation buttons are hidden.
                findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                setWannalLeanVisible()
            }
        } else if (!mPresenter.detail.isVipChooseFlg && mPresenter.detail.isVipProductFlg) {
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            if (buyFlag) {
                if (isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        // vipBuyVisible runs before fromPlanActivation, so where both set the same
                        // view the latter wins.
                        vipBuyVisible()
                        fromPlanActivation()
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        // setWannalLeanVisible runs before the views are set here, so the six
                        // assignments below override anything it sets on them. In the
                        // non-VIP-product branches it runs after the views, so its changes take
                        // effect there.
                        setWannalLeanVisible()
                        // With a valid VIP voucher only the VIP activation button is offered
                        if (vipValidVoucherNum > 0) {
                            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                            findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        }
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    setWannalLeanVisible()
                }
            } else {
                // This is the same voucher split as in the buyFlag path above. A count of zero or
                // less keeps the price and buy button, and a positive count swaps them for the VIP
                // activation button.
                setWannalLeanVisible()
                if (vipValidVoucherNum > 0) {
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                }
            }
        } else if (mPresenter.detail.isVipChooseFlg && !mPresenter.detail.isVipProductFlg) {
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            if (buyFlag) {
                if (isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        // A nonzero planId leaves every control as it was and hands the choice to
                        // fromPlanActivation. With planId 0 the quota defaults are set here
                        // instead, and fromPlanActivation is not called.
                        if (planId != 0) {
                            fromPlanActivation()
                        } else {
                            findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        }
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        setWannalLeanVisible()
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    setWannalLeanVisible()
                    // This is the only arm that runs both helpers. fromPlanActivation goes last,
                    // so where both touch the same view its change is the one that stays.
                    fromPlanActivation()
                }
            } else {
                findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
                findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                setWannalLeanVisible()
            }
        } else if (mPresenter.detail.isVipChooseFlg && mPresenter.detail.isVipProductFlg) {
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            if (buyFlag) {
                if (isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        vipBuyVisible()
                        fromPlanActivation()
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        setWannalLeanVisible()
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        // vipBuyVisible runs after setWannalLeanVisible and the six views, so its
                        // changes take precedence over both.
                        vipBuyVisible()
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    setWannalLeanVisible()
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                }
            } else {
                setWannalLeanVisible()
                findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                // As in the buyFlag branch above, the VIP helper runs last and overrides the views
                // set before it.
                vipBuyVisible()
            }
        }
    }
}
