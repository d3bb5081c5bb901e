/*
 * Maps a training record from JSON through Gson, with sign-up counts, text, an image and file
 * reference, Long start and end times for sign-up, sign-in and training, two type codes and a flag
 * for showing counts.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is var, so values can change after parsing; only the last three have defaults, used
 * when Kotlin code omits them.
 */
data class TrainDetailABean(
    @SerializedName("allSignNum")
    var allSignNum: Int,
    @SerializedName("alreadySignNum")
    var alreadySignNum: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("faceImg")
    var faceImg: String,
    @SerializedName("fileId")
    var fileId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("place")
    var place: String,
    @SerializedName("signInEndTime")
    var signInEndTime: Long,
    @SerializedName("signInStartTime")
    var signInStartTime: Long,
    @SerializedName("signUpEndTime")
    var signUpEndTime: Long,
    @SerializedName("signUpStartTime")
    var signUpStartTime: Long,
    @SerializedName("teacher")
    var teacher: String,
    @SerializedName("trainEndTime")
    var trainEndTime: Long,
    @SerializedName("trainStartTime")
    var trainStartTime: Long,
    @SerializedName("signUpType")
    var signUpType: Int=0,
    @SerializedName("signInType")
    var signInType: Int=0,
    @SerializedName("showSignNum")
    var showSignNum: Boolean = true
)
