/*
 * Holds one comment as mutable Kotlin properties with non-null defaults, matching
 * CommentListBean.DataBean.ListBean and reusing its ReplyBean type for the replies.
 */
package com.edu.lzdx.liangjianpro.bean

class CommentListABean {
    var id: Int = 0
    var authorUserId: Int = 0
    var productId: Int = 0
    var username: String = ""
    var faceImg: String = ""
    var commentContent: String = ""
    var createTime: Long = 0
    var starNum: Int = 0
    var isLike: Boolean = false
    var replyList: List<CommentListBean.DataBean.ListBean.ReplyBean> = ArrayList()
}
