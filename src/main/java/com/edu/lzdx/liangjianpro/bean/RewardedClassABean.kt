/*
 * Holds one rewarded course entry. Gson fills each property from the JSON key named in its
 * SerializedName annotation.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String, except type, which is an Int; no defaults are given.
 */
data class RewardedClassABean(
    @SerializedName("bounty")
    var bounty: String,
    @SerializedName("discountPrice")
    var discountPrice: String,
    @SerializedName("faceImg")
    var faceImg: String,
    @SerializedName("productId")
    var productId: String,
    @SerializedName("subTitle")
    var subTitle: String,
    @SerializedName("teacherName")
    var teacherName: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("type")
    var type: Int
)
