/*
 * Holds a total count and a mutable list of live entries. Every field starts as an empty string,
 * zero or an empty ArrayList, so none of them is null after construction.
 */
package com.edu.lzdx.liangjianpro.bean

class LiveListABean {
    var total: Int = 0
    var list: MutableList<ListBean> = ArrayList()

    class ListBean {
        var id: Int = 0
        var name: String = ""
        var faceImg: String = ""
        var startTime: Long = 0
        var status: Int = 0
        var teacherName: String = ""
        var teacherCompany: String = ""
        var productType: Int = 0
        var productId: String = ""
    }
}
