/*
 * Carries one test entry decoded by Gson: an id, a name, start and end times as Long values, and
 * an Int score.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class TestItemBean (
    @SerializedName("id")
    var id: Long,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("startTime")
    var startTime: Long,
    @SerializedName("endTime")
    var endTime: Long,
    @SerializedName("score")
    var score: Int = 0
)
