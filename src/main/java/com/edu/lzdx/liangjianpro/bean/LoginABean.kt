/*
 * Every field starts with a non-null default, including fresh CompanyInfo and StaffInfo objects. A
 * new instance therefore never has null nested objects.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * Sign-in result: session token, user id and the user's company and staff records.
 */
class LoginABean {
    var access_token: String = ""
    var userId: Int = 0
    var hasCompany: Boolean = false
    var companyInfo: CompanyInfo = CompanyInfo()
    var staffInfo: StaffInfo = StaffInfo()

    class CompanyInfo {
        var id: Int = 0
        var companyName: String = ""
        var logo: String = ""
    }

    class StaffInfo {
        var id: Int = 0
    }
}
