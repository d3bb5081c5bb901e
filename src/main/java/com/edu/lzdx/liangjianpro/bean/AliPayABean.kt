/*
 * Holds the order number for an Alipay payment, empty until filled.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * 阿里支付
 */
class AliPayABean{
    var orderNo:String = ""
}
