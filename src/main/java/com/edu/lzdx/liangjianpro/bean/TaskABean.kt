/*
 * Every property starts non-null (an empty list, empty strings and zeros), so an unfilled instance
 * reads as no tasks.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * Study plans shown as tasks on the home page.
 */
class TaskABean {
    var list: List<ListBean> = ArrayList()

    class ListBean {
        var planId: Int = 0
        var title: String = ""
        var detail: String = ""
        var faceImg: String = ""
        var endTime: Long = 0
    }
}
