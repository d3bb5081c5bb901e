package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * 专题结算信息
 */
data class ZhuanTiSettleInfos(
    @SerializedName("title")
    var title: String,
    @SerializedName("faceImg")
    var faceImg: String,
    @SerializedName("studyNum")
    var studyNum: Long,
    @SerializedName("balance")
    var balance: Double,
    @SerializedName("crePrice")
    var crePrice: Double,
    @SerializedName("aliPay")
    var aliPay: ZhuanTiPay,
    @SerializedName("balancePay")
    var balancePay: ZhuanTiPay,
    @SerializedName("wechatPay")
    var wechatPay: ZhuanTiPay
)
