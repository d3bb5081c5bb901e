/*
 * File entry with a view URL, a title and a numeric type, which default to empty or zero.
 */
package com.edu.lzdx.liangjianpro.bean

class FileABean {
    var viewUrl:String = ""
    var title:String = ""
    var type:Int = 0
}
