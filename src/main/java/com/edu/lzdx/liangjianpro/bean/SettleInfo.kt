/*
 * Holds a settlement payload as Gson maps it from JSON, with each property bound to the key of the
 * same name: prices, balance, product identity, display text and three Pay options.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so decoded values can be changed afterwards; equality and copy come
 * from the data class.
 */
data class SettleInfo(
    @SerializedName("aliPay")
    var aliPay: Pay,
    @SerializedName("balance")
    var balance: Double,
    @SerializedName("balancePay")
    var balancePay: Pay,
    @SerializedName("crePrice")
    var crePrice: Double,
    @SerializedName("integration")
    var integration: Integration,
    @SerializedName("oriPrice")
    var oriPrice: Double,
    @SerializedName("productId")
    var productId: Int,
    @SerializedName("typeId")
    var typeId: Int,
    @SerializedName("subTitle")
    var subTitle: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("faceImg")
    var faceImg: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("studyNum")
    var studyNum: Long,
    @SerializedName("wechatPay")
    var wechatPay: Pay
)
