/*
 * Gson fills this banner from JSON with detail text, an integer advType, a redirect URL, a
 * subtitle and a title, and each key matches its property name.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class OtherBannerABean(

        @SerializedName("advDetail")
        var advDetail: String,
        @SerializedName("advType") var advType: Int,
        @SerializedName("redirectUrl") var redirectUrl: String,
        @SerializedName("subTitle")
        var subTitle: String,
        @SerializedName("title") var title: String

)
