/*
 * One Int property that defaults to 0, so an unfilled instance shows no unread messages.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * Count of unread messages for the home page badge.
 */
class UnreadABean {
    var unreadNum: Int = 0
}
