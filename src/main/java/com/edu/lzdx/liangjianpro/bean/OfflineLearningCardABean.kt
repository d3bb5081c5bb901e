/*
 * Pairs a text id with a boolean type flag, starting as empty and false.
 */
package com.edu.lzdx.liangjianpro.bean

class OfflineLearningCardABean {

    var type : Boolean
    var id : String

    init {
        type = false
        id = ""
    }
}
