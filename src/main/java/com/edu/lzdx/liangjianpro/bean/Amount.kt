package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * 充值列表返回字段
 */
data class Amount(
        @field:SerializedName("amount")
        var amount: Int,
        @field:SerializedName("id")
        var id: Int)
