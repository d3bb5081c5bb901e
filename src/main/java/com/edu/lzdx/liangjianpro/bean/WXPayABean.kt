/*
 * Carries one prepayId string, empty until it is assigned.
 */
package com.edu.lzdx.liangjianpro.bean

class WXPayABean{
    var prepayId: String=""
}
