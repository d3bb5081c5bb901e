/*
 * Generic wrapper whose data of type T stays null until set; code defaults to 0.
 */
package com.edu.lzdx.liangjianpro.bean

open class ResponseJson<T> {
    var code:Int =0
    var msg:String = ""
    var data:T? = null
}
