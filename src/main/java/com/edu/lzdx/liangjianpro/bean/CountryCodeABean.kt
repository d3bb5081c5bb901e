/*
 * Country entry that pairs a code with a name, both empty by default.
 */
package com.edu.lzdx.liangjianpro.bean

open class CountryCodeABean {
    var code:String = ""
    var name:String = ""
}
