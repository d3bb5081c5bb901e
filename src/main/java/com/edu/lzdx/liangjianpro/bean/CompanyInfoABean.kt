/*
 * Holds companyName and logo as mutable, non-null Kotlin strings that match
 * CompanyInfoBean.DataBean.
 */
package com.edu.lzdx.liangjianpro.bean

class CompanyInfoABean {
    var companyName: String = ""
    var logo: String = ""
}
