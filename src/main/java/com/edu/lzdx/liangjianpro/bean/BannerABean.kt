/*
 * Holds a total and a list that starts empty. Each banner has text, a type, a link and a
 * title-display flag.
 */
package com.edu.lzdx.liangjianpro.bean

class BannerABean {
    var total: Int = 0
    var list: MutableList<ListBean> = ArrayList()

    class ListBean {
        var title: String = ""
        var subTitle: String = ""
        var advDetail: String = ""
        var advType: Int = 0
        var redirectUrl: String = ""
        var showTitleFlg: Int = 0
    }
}
