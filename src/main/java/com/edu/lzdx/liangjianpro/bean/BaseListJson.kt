/*
 * Generic holder for an item list and a separate total, which are empty and zero by default.
 */
package com.edu.lzdx.liangjianpro.bean

open class BaseListJson<T> {

    var total:Int = 0
    var list:MutableList<T> = ArrayList()
}
