/*
 * Category entry with a type, id and name, which default to zero and empty strings.
 */
package com.edu.lzdx.liangjianpro.bean

open class ClassCategoryListABean {
    var categoryType:Int = 0
    var categoryId:String = ""
    var categoryName:String = ""
}
