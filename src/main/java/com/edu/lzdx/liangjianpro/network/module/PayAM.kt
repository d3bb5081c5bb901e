/*
 * Builds the parameter map for each payment-related request and passes it to the matching call on
 * ApiManager.PAY_API, returning that Flowable composed with RxNetWorkHelper.isNetWork(). Every
 * method follows the same order: assign a fresh RequestParams to the inherited mRP field, clear
 * its map, put access_token first, then put the method's own keys, then call the API. The methods
 * come in Ali, WX and balance groups, plus settlement, reward, package, VIP and topic requests,
 * and most are repeated for a product (productId), a channel (typeId) and a live target
 * (channelId). Only balance requests add orderFrom and a sign from Md5Util.encodeBalance, so in
 * those the id in the map and the id in the sign input must match. Because mRP is a single field,
 * each call replaces the map that the previous call built.
 */
package com.edu.lzdx.liangjianpro.network.module

import com.edu.lzdx.liangjianpro.base.net.BaseNM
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
import com.edu.lzdx.liangjianpro.network.api.ApiManager
import com.edu.lzdx.liangjianpro.network.helper.RxNetWorkHelper
import com.edu.lzdx.liangjianpro.network.request.RequestParams
import com.edu.lzdx.liangjianpro.utils.Md5Util

import io.reactivex.Flowable

/**
 * Extends BaseNM, which supplies the nullable mRP field that every method reassigns; each !!
 * relies on the assignment made a line or two above it.
 */
class PayAM : BaseNM() {

    /**
     * Sends an amount rather than an id: price is put into the map as the Double itself, with no
     * formatting or rounding done here.
     */
    fun fetchAliPay(token: String, price: Double): Flowable<ResponseJson<AliPayABean>> {
        // Replacing mRP and then clearing its map means the map starts empty, so keys from an
        // earlier request, such as sign or type, cannot leak into this one.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("price", price)
        return ApiManager.PAY_API.fetchAliPay(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Orders a single product by productId; the Channel and Live variants below differ only in
     * sending typeId or channelId in its place.
     */
    fun fetchAliPayOrder(token: String, productId: String): Flowable<ResponseJson<AliPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("productId", productId)
        return ApiManager.PAY_API.fetchAliPayOrder(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchAliPayOrderChannel(token: String, typeId: String): Flowable<ResponseJson<AliPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("typeId", typeId)
        return ApiManager.PAY_API.fetchAliPayOrderChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }


    /**
     * Live variant: the only request-specific key is channelId, and the response is parsed as the
     * same AliPayABean as the product and channel variants.
     */
    fun fetchAliPayOrderLive(
        token: String, channelId: String
    ): Flowable<ResponseJson<AliPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("channelId", channelId)
        return ApiManager.PAY_API.fetchAliPayOrderLive(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    //WX

    fun fetchWXPay(token: String, price: Double): Flowable<ResponseJson<WXPayABean>> {
        // WX counterpart of fetchAliPay, with the same two keys; only the API call and the
        // response type, WXPayABean, change.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("price", price)
        return ApiManager.PAY_API.fetchWXPay(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Mirrors fetchAliPayOrder key for key, so any key added to one usually belongs in the other
     * as well.
     */
    fun fetchWXPayOrder(token: String, productId: String): Flowable<ResponseJson<WXPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("productId", productId)
        return ApiManager.PAY_API.fetchWXPayOrder(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchWXPayOrderChannel(token: String, typeId: String): Flowable<ResponseJson<WXPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("typeId", typeId)
        return ApiManager.PAY_API.fetchWXPayOrderChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }


    fun fetchWXPayOrderLive(token: String, channelId: String): Flowable<ResponseJson<WXPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("channelId", channelId)
        return ApiManager.PAY_API.fetchWXPayOrderLive(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    //Balance

    fun fetchBalancePayOrder(
        token: String,
        productId: String
    ): Flowable<ResponseJson<AliPayABean>> {
        // Balance orders add two keys that the Ali and WX versions lack: orderFrom, fixed at "5",
        // and sign. The sign input is productId with "5" appended, so productId "1024" gives
        // encodeBalance("10245"). The literal in orderFrom and the suffix in the sign input are
        // written separately and must be changed together. The result is typed as AliPayABean.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("productId", productId)
        mRP!!.map.put("orderFrom", "5")
        val md5 = Md5Util.encodeBalance(productId + "5")
        mRP!!.map.put("sign", md5)
        return ApiManager.PAY_API.fetchBalancePayOrder(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchBalancePayOrderChannel(
        token: String,
        typeId: String
    ): Flowable<ResponseJson<AliPayABean>> {
        // Same steps as fetchBalancePayOrder, with typeId in place of productId both in the map
        // and in the sign input.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("typeId", typeId)
        mRP!!.map.put("orderFrom", "5")
        val md5 = Md5Util.encodeBalance(typeId + "5")
        mRP!!.map.put("sign", md5)
        return ApiManager.PAY_API.fetchBalancePayOrderChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchBalancePayOrderLive(
        token: String, channelId: String
    ): Flowable<ResponseJson<AliPayABean>> {
        // Live variant of the balance order: channelId "7" gives the sign input "75".
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("channelId", channelId)
        mRP!!.map.put("orderFrom", "5")
        val md5 = Md5Util.encodeBalance(channelId + "5")
        mRP!!.map.put("sign", md5)
        return ApiManager.PAY_API.fetchBalancePayOrderLive(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchPaySettle(
        token: String,
        productId: String
    ): Flowable<ResponseJson<SettleABean>> {
        // A settlement query rather than a payment: sends the fixed type "1" alongside productId
        // and parses a SettleABean.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("productId", productId)
        mRP!!.map.put("type", "1")
        return ApiManager.PAY_API.fetchPaySettle(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchPaySettleChannel(token: String, typeId: String): Flowable<ResponseJson<SettleABean>> {
        // Same as fetchPaySettle, with typeId in place of productId; type stays "1".
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("typeId", typeId)
        mRP!!.map.put("type", "1")
        return ApiManager.PAY_API.fetchPaySettleChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }


    fun fetchPaySettleLive(token: String, channelId: String): Flowable<ResponseJson<SettleABean>> {
        // Same as fetchPaySettle, with channelId in place of productId; type stays "1".
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("channelId", channelId)
        mRP!!.map.put("type", "1")
        return ApiManager.PAY_API.fetchPaySettleLive(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends only the token, so the result depends on the account alone.
     */
    fun fetchRewarded(token: String): Flowable<ResponseJson<RewardedABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        return ApiManager.PAY_API.fetchRewarded(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchRewardedRecord(
        token: String, page: Int, size: Int
    ): Flowable<ResponseJson<BaseListJson<RewardedRecordABean>>> {
        // page and size are passed through without any check, so zero or negative values reach the
        // API as given.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("page", page)
        mRP!!.map.put("size", size)
        return ApiManager.PAY_API.fetchRewardedRecord(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }


    /**
     * Calls fetcPageSettleChannel with both cateId and collectionId and the fixed type "1",
     * returning a PackageSettleABean.
     */
    fun fetchPackageChannel(
        token: String, cateId: Int, collectionId: Int
    ): Flowable<ResponseJson<PackageSettleABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("cateId", cateId)
        mRP!!.map.put("collectionId", collectionId)
        mRP!!.map.put("type", "1")
        return ApiManager.PAY_API.fetcPageSettleChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends the same two ids as fetchPackageChannel but omits type.
     */
    fun fetchAliPayPackageChannel(
        token: String, cateId: Int, collectionId: Int
    ): Flowable<ResponseJson<AliPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("cateId", cateId)
        mRP!!.map.put("collectionId", collectionId)
        return ApiManager.PAY_API.fetchAliPayPackageChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * productId is an Int here, unlike the String productId taken by fetchAliPayOrder.
     */
    fun fetchAliPaySpecialSubjectChannel(
        token: String, productId: Int
    ): Flowable<ResponseJson<AliPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("productId", productId)
        return ApiManager.PAY_API.fetchAliPaySpecialSubjectChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * WX package order with the same cateId and collectionId keys as fetchAliPayPackageChannel,
     * only put in the opposite order.
     */
    fun fetchWXPayPackageChannel(
        token: String, cateId: Int, collectionId: Int
    ): Flowable<ResponseJson<WXPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("collectionId", collectionId)
        mRP!!.map.put("cateId", cateId)
        return ApiManager.PAY_API.fetchWXPayPackageChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Calls fetchWXPaySpecialSubjectChannel, the WX counterpart of
     * fetchAliPaySpecialSubjectChannel, with an Int productId.
     */
    fun fetchWXSpecialSubjectChannel(
        token: String, productId: Int
    ): Flowable<ResponseJson<WXPayABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("productId", productId)
        return ApiManager.PAY_API.fetchWXPaySpecialSubjectChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchBalancePayPackageChannel(
        token: String, cateId: Int, collectionId: Int
    ): Flowable<ResponseJson<AliPayABean>> {
        // Only collectionId is signed: for cateId 3 and collectionId 42 the input is "425". cateId
        // is still sent but does not enter the sign.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("cateId", cateId)
        mRP!!.map.put("orderFrom", "5")
        mRP!!.map.put("collectionId", collectionId)
        val md5 = Md5Util.encodeBalance(collectionId.toString() + "5")
        mRP!!.map.put("sign", md5)
        return ApiManager.PAY_API.fetchBalancePayPackageChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }
    //Vip


    fun fetchVipPayChannel(
        token: String, vipTypeId: Int
    ): Flowable<ResponseJson<VipPayMessageBean>> {
        // Sends vipTypeId with type "1" to fetcVipSettleChannel and parses a VipPayMessageBean
        // instead of a SettleABean.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("vipTypeId", vipTypeId)
        mRP!!.map.put("type", "1")
        return ApiManager.PAY_API.fetcVipSettleChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchWXPayVipChannel(
        token: String, vipId: Int
    ): Flowable<ResponseJson<WXPayABean>> {
        // The vipId parameter goes out under the key vipTypeId, the same key that
        // fetchVipPayChannel uses.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("vipTypeId", vipId)
        return ApiManager.PAY_API.fetchWXPayVipChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchAliVipChannel(
        token: String, vipId: Int
    ): Flowable<ResponseJson<AliPayABean>> {
        // Ali counterpart of fetchWXPayVipChannel, calling fetchALiVipChannel with the same
        // vipTypeId key.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("vipTypeId", vipId)
        return ApiManager.PAY_API.fetchALiVipChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchBalanceVipChannel(
        token: String, vipId: Int
    ): Flowable<ResponseJson<AliPayABean>> {
        // Balance VIP purchase: vipId 12 gives the sign input "125". The result is typed as
        // AliPayABean, like the other balance calls.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("vipTypeId", vipId)
        mRP!!.map.put("orderFrom", "5")
        val md5 = Md5Util.encodeBalance(vipId.toString() + "5")
        mRP!!.map.put("sign", md5)
        return ApiManager.PAY_API.fetchBalanceVipChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }


    //=============================专题接口
    fun fetchZhuantiChannel(
        token: String, cateId: Int, type: Int
    ): Flowable<ResponseJson<ZhuanTiSettleABean>> {
        // cateId is sent under the key topicId, and type comes from the caller instead of the
        // fixed "1" used by the other settle calls.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("topicId", cateId)
        mRP!!.map.put("type", type)
        return ApiManager.PAY_API.fetchZhuantiSettleChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchBalancePayZhuanTiChannel(
        token: String, productId: Int
    ): Flowable<ResponseJson<AliPayABean>> {
        // Topic balance purchase sent to fetchBalancePaySpecialChannel: productId 8 gives
        // encodeBalance("85"), with orderFrom "5" as in every balance call.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map.put("access_token", token)
        mRP!!.map.put("orderFrom", "5")
        mRP!!.map.put("productId", productId)
        val md5 = Md5Util.encodeBalance(productId.toString() + "5")
        mRP!!.map.put("sign", md5)
        return ApiManager.PAY_API.fetchBalancePaySpecialChannel(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

}
