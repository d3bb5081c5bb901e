/*
 * Holds bounty as a String beside a partnerFlg that defaults to false.
 */
package com.edu.lzdx.liangjianpro.bean

class RewardedABean {
    var partnerFlg: Boolean = false
    var bounty: String = ""
}
