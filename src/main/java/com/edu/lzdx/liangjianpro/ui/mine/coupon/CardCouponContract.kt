/*
 * Names the coupon screen's presenter and view types on the base contracts, adding no members.
 */
package com.edu.lzdx.liangjianpro.ui.mine.coupon

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

/**
 * 优惠券
 */
interface CardCouponContract{

    interface Presenter<T> : BaseContract.BasePresenter<T>

    interface View : BaseContract.BaseView

}
