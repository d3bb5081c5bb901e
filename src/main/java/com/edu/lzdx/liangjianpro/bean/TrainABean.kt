/*
 * Describes a session decoded by Gson, with times, place, teacher, a sign-up flag and a numeric
 * type.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class TrainABean(
    @SerializedName("endTime")
    var endTime: Long,
    @SerializedName("faceImg")
    var faceImg: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("place")
    var place: String = "",
    @SerializedName("startTime")
    var startTime: Long,
    @SerializedName("teacher")
    var teacher: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("signUpFlg")
    var signUpFlg: Boolean = false
) {
    /**
     * Has no backing field, so Gson neither reads nor writes it; it is recomputed from type on
     * each access.
     */
    val typeStr: String
        get() {
            // Only type 0 yields "指派参加"; any other value, such as 1 or -1, yields "自主报名".
            return if(type == 0) "指派参加" else "自主报名"
        }
}
