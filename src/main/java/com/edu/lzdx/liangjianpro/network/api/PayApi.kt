/*
 * A Retrofit service for payment, settlement and share-reward calls. Each method sends a
 * form-encoded POST whose fields come from the map. It returns a cold Flowable of the server's
 * ResponseJson envelope, so no request goes out until something subscribes. The envelope type fits
 * SchedulersDataHelper.handleResult, which unwraps data or turns the code into a Throwable.
 */
package com.edu.lzdx.liangjianpro.network.api

import com.edu.lzdx.liangjianpro.bean.AliPayABean
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.PackageSettleABean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.RewardedABean
import com.edu.lzdx.liangjianpro.bean.RewardedRecordABean
import com.edu.lzdx.liangjianpro.bean.SettleABean
import com.edu.lzdx.liangjianpro.bean.VipPayMessageBean
import com.edu.lzdx.liangjianpro.bean.WXPayABean
import com.edu.lzdx.liangjianpro.bean.ZhuanTiSettleABean
import io.reactivex.Flowable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 支付、结算、分享奖励接口 (PayAM)
 */
interface PayApi {
    /**
     * The Ali pay family: the plain, order, channel and live variants differ only by path and all
     * return AliPayABean. Each map entry becomes one form field through its toString, and Retrofit
     * rejects null keys or values in a FieldMap.
     */
    @FormUrlEncoded
    @POST("pay/fetch_ali_pay")
    fun fetchAliPay(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_ali_pay_order")
    fun fetchAliPayOrder(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_ali_pay_order_channel")
    fun fetchAliPayOrderChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_ali_pay_order_live")
    fun fetchAliPayOrderLive(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    /**
     * The WeChat pay family mirrors the Ali calls path for path but returns WXPayABean.
     */
    @FormUrlEncoded
    @POST("pay/fetch_w_x_pay")
    fun fetchWXPay(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WXPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_w_x_pay_order")
    fun fetchWXPayOrder(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WXPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_w_x_pay_order_channel")
    fun fetchWXPayOrderChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WXPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_w_x_pay_order_live")
    fun fetchWXPayOrderLive(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WXPayABean>>

    /**
     * Balance payments reuse the AliPayABean response type rather than a type of their own.
     */
    @FormUrlEncoded
    @POST("pay/fetch_balance_pay_order")
    fun fetchBalancePayOrder(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_balance_pay_order_channel")
    fun fetchBalancePayOrderChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_balance_pay_order_live")
    fun fetchBalancePayOrderLive(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    /**
     * The settle calls return SettleABean for the plain, channel and live variants.
     */
    @FormUrlEncoded
    @POST("pay/fetch_pay_settle")
    fun fetchPaySettle(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<SettleABean>>

    @FormUrlEncoded
    @POST("pay/fetch_pay_settle_channel")
    fun fetchPaySettleChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<SettleABean>>

    @FormUrlEncoded
    @POST("pay/fetch_pay_settle_live")
    fun fetchPaySettleLive(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<SettleABean>>

    /**
     * Returns a single RewardedABean.
     */
    @FormUrlEncoded
    @POST("pay/fetch_rewarded")
    fun fetchRewarded(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<RewardedABean>>

    /**
     * Returns a page of records wrapped in BaseListJson inside the envelope.
     */
    @FormUrlEncoded
    @POST("pay/fetch_rewarded_record")
    fun fetchRewardedRecord(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<RewardedRecordABean>>>

    /**
     * The path and method name use the fetc spelling as they stand; the path must match the
     * server's exactly. Returns PackageSettleABean.
     */
    @FormUrlEncoded
    @POST("pay/fetc_page_settle_channel")
    fun fetcPageSettleChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<PackageSettleABean>>

    /**
     * The package and special-subject variants follow the same pattern for Ali, WeChat and balance
     * payments.
     */
    @FormUrlEncoded
    @POST("pay/fetch_ali_pay_package_channel")
    fun fetchAliPayPackageChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_ali_pay_special_subject_channel")
    fun fetchAliPaySpecialSubjectChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_w_x_pay_package_channel")
    fun fetchWXPayPackageChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WXPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_w_x_pay_special_subject_channel")
    fun fetchWXPaySpecialSubjectChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WXPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_balance_pay_package_channel")
    fun fetchBalancePayPackageChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    /**
     * The VIP settle call returns VipPayMessageBean; the VIP pay calls below return WXPayABean for
     * WeChat and AliPayABean for Ali and balance.
     */
    @FormUrlEncoded
    @POST("pay/fetc_vip_settle_channel")
    fun fetcVipSettleChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<VipPayMessageBean>>

    @FormUrlEncoded
    @POST("pay/fetch_w_x_pay_vip_channel")
    fun fetchWXPayVipChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WXPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_a_li_vip_channel")
    fun fetchALiVipChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    @FormUrlEncoded
    @POST("pay/fetch_balance_vip_channel")
    fun fetchBalanceVipChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>

    /**
     * Returns ZhuanTiSettleABean, a settle type of its own.
     */
    @FormUrlEncoded
    @POST("pay/fetch_zhuanti_settle_channel")
    fun fetchZhuantiSettleChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ZhuanTiSettleABean>>

    /**
     * Returns the AliPayABean type, like the other balance payments.
     */
    @FormUrlEncoded
    @POST("pay/fetch_balance_pay_special_channel")
    fun fetchBalancePaySpecialChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AliPayABean>>
}
