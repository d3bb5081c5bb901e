/*
 * Holds a double score and an int num as mutable Kotlin properties that match the payload of
 * CommentSubmitBean.DataBean.
 */
package com.edu.lzdx.liangjianpro.bean

class CommentSubmitABean {
    var score: Double = 0.0
    var num: Int = 0
}
