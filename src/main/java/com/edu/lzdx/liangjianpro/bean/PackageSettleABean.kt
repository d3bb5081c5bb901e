/*
 * Wraps the settleInfo JSON object, which Gson reads as a PackageSettleInfos.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class PackageSettleABean(

        @SerializedName("settleInfo")
    var settleInfo: PackageSettleInfos

)
