/*
 * Gson maps the integer JSON fields enable and type onto this data class.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class PackagePay(
        @SerializedName("enable")
        var enable: Int,
        @SerializedName("type")
        var type: Int
)
