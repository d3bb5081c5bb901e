/*
 * Mutable properties that start as empty strings and zero on construction.
 */
package com.edu.lzdx.liangjianpro.bean

class AppABean {
    var url: String = ""
    var versionCode: String = ""
    var type: Int = 0
    var upgradePoint: String = ""
}
