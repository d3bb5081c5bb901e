/*
 * Serializable sort option for course lists, with name, type and id all empty by default.
 */
package com.edu.lzdx.liangjianpro.bean

import java.io.Serializable

/**
 * 课程列表排序
 */
class ClassListSortBean : Serializable {
    var name:String = ""
    var type:String = ""
    var id:String = ""
}
