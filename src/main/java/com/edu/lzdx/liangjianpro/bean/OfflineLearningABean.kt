/*
 * Offline learning summary with attended and total counts, title, sign time text and sign records,
 * all starting at zero or empty.
 */
package com.edu.lzdx.liangjianpro.bean

class OfflineLearningABean {

    var attendNum: Int
    var totalNum: Int
    var title: String
    var signTime: String
    var signList : MutableList<OfflineLearningInfoABean>

    init {
        attendNum = 0
        totalNum = 0
        title = ""
        signTime = ""
        signList = ArrayList()
    }

}
