/*
 * Holds one reward record that Gson parses from the JSON keys named in its annotations.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * createTime is read as a Long number, while the other fields are Strings.
 */
data class RewardedRecordABean(
    @SerializedName("bounty")
    var bounty: String,
    @SerializedName("productPrice")
    var productPrice: String,
    @SerializedName("buyUserName")
    var buyUserName: String,
    @SerializedName("createTime")
    var createTime: Long,
    @SerializedName("title")
    var title: String

)
