package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * 积分兑换返回字段
 */
data class Integration(
        @field:SerializedName("point")
        var point: Int,
        @field:SerializedName("pointMoney")
        var pointMoney: Int) {


}
