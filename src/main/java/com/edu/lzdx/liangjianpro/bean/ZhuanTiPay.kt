/*
 * Gson-mapped pair of integer values, enable and type, read from JSON.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class ZhuanTiPay(
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("type")
    var type: Int
)
