/*
 * Every field has a non-null default. isRead is an Int, not a Boolean, and id and timestamp are
 * Long.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * One message of the message list; type "10"/"11" are system notices, redirectUrl is an app link.
 */
class MessageABean {
    var id: Long = 0
    var title: String = ""
    var text: String = ""
    var type: String = ""
    var redirectUrl: String = ""
    var timestamp: Long = 0
    var isRead: Int = 0
}
