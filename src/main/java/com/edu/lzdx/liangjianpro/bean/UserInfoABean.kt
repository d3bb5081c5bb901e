/*
 * balance is held as a String while credit is an Int; every property starts at an empty string or
 * zero.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * The signed-in user's profile, balance, credit and VIP state (vipStatus 1 active, 2 expired, 3 none).
 */
class UserInfoABean {
    var realName: String = ""
    var nickName: String = ""
    var faceImg: String = ""
    var balance: String = ""
    var credit: Int = 0
    var vipStatus: Int = 0
    var vipExpireTime: Long = 0
    var vipVoucherNum: Int = 0
}
