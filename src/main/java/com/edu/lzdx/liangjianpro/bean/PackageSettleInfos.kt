/*
 * Gson fills each property from the JSON key named in its SerializedName annotation, and all three
 * pay properties use PackagePay.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses this constructor, so a key missing from the JSON can leave a non-null property
 * null.
 */
data class PackageSettleInfos(
    @SerializedName("collectionId")
    var collectionId: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("faceImg")
    var faceImg: String,
    @SerializedName("buyerNumber")
    var buyerNumber: Long,
    @SerializedName("oriPrice")
    var oriPrice: Double,
    @SerializedName("aliPay")
    var aliPay: PackagePay,
    @SerializedName("balance")
    var balance: Double,
    @SerializedName("balancePay")
    var balancePay: PackagePay,
    @SerializedName("crePrice")
    var crePrice: Double,
    @SerializedName("wechatPay")
    var wechatPay: PackagePay
)
