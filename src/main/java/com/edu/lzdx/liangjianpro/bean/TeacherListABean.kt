/*
 * list is mutable and starts empty, so entries can be appended in place; total is stored
 * separately from the list size.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * One page of the teacher list; the presenter appends pages into its own list.
 */
class TeacherListABean {
    var total: Int = 0
    var list: MutableList<ListBean> = ArrayList()

    class ListBean {
        var id: Int = 0
        var userId: Int = 0
        var name: String = ""
        var icon: String = ""
        var company: String = ""
        var fans: Int = 0
    }
}
