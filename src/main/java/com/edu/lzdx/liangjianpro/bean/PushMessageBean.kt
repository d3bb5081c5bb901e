/*
 * Holds a message's fields as mutable properties that default to zero or an empty string, so any
 * field never set keeps that default; show times are Strings while other times are Long.
 */
package com.edu.lzdx.liangjianpro.bean

open class PushMessageBean {
    var channelId: Int = 0
    var companyId: Long = 0
    var createTime: Long = 0
    var id: Long = 0
    var isBroadcast: Int = 0
    var isRead: Int = 0
    var msgId: Long = 0
    var planId: Int = 0
    var redirectType: Int = 0
    var showType: Int = 0
    var type: Int = 0
    var updateTime: Long = 0
    var userId: Long = 0
    var showStartTime: String = ""
    var showEndTime: String = ""
    var title: String = ""
    var text: String = ""
    var redirectUrl: String = ""
}
