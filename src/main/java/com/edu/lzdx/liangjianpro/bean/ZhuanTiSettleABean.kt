/*
 * Wraps the JSON settleInfo object as one ZhuanTiSettleInfos value.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class ZhuanTiSettleABean(
    @SerializedName("settleInfo")
    var settleInfo: ZhuanTiSettleInfos
)
