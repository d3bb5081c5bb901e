/*
 * Gson binds the JSON keys enable and type to these two Int properties.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class Pay(
    @SerializedName("enable")
    var enable: Int,
    @SerializedName("type")
    var type: Int
)
