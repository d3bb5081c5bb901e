/*
 * Holds two Int ids, a name and an isCheck flag starting false.
 */
package com.edu.lzdx.liangjianpro.bean

open class ReclassifCompanyCourseBean {
    var categoryParentId: Int = 0
    var categorySecondId: Int = 0
    var categoryName: String = ""
    var isCheck: Boolean= false
}
