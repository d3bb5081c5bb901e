/*
 * Holds a private untyped data slot and a read-only companyClassName that starts empty.
 */
package com.edu.lzdx.liangjianpro.bean

class TitleBean {
    private var data :Any? = null
    val companyClassName : String = ""
}
