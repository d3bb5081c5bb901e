/*
 * Wraps a single SettleInfo object that Gson reads from the JSON key settleInfo.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class SettleABean(
    @SerializedName("settleInfo")
    var settleInfo: SettleInfo
)
