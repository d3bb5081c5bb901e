/*
 * Sets up a click listener on the comment adapter that shows or hides the reply bar and a quoted
 * parent-comment line. The choice depends on the adapter's type value. Type 2 opens the bar. Type
 * 0 closes it and the keyboard. Type 1 opens it only when token is non-empty, and otherwise starts
 * login.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.Utils

// Not built: written for a CommentDesignAdapter with type/mParentCommentContent/mDatas; initData wires AudioCommentClickListener.
class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(),
        AudioDesignContract.View {

    override fun initData() {
        // The adapter's type, mParentCommentContent and mDatas are read when a click arrives, so
        // they must already be set by then. Any other type value changes nothing.
        commentAdapter.setOnItemClickListener { v, pos ->
            //按点击类型显示或隐藏回复栏
            if (commentAdapter.type == 2) {
                findViewById<View>(R.id.rely).visibility = View.VISIBLE
                // When there is no parent content, the quote row is hidden so text from an earlier
                // click does not stay visible.
                if (!TextUtils.isEmpty(commentAdapter.mParentCommentContent)) {
                    findViewById<View>(R.id.tv_refer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_refer_name).text = "\"${Utils.getNickName(commentAdapter.mDatas[pos].comment.parentCommentUserName)}\""
                    findViewById<TextView>(R.id.tv_comment_info).text = "：${commentAdapter.mParentCommentContent}"
                } else {
                    findViewById<View>(R.id.tv_refer).visibility = View.GONE
                }
            } else if (commentAdapter.type == 0) {
                findViewById<View>(R.id.rely).visibility = View.GONE
                // Closing the bar also dismisses the soft keyboard tied to et_comment.
                hideSoftKeyBoard(findViewById<EditText>(R.id.et_comment))
            } else if (commentAdapter.type == 1) {
                if (!TextUtils.isEmpty(token)) {
                    findViewById<View>(R.id.rely).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(commentAdapter.mParentCommentContent)) {
                        findViewById<View>(R.id.tv_refer).visibility = View.VISIBLE
                        // The nickname comes from mDatas[0], not from pos, so mDatas must hold at
                        // least one entry.
                        findViewById<TextView>(R.id.tv_refer_name).text = "\"${Utils.getNickName(commentAdapter.mDatas[0].comment.parentCommentUserName)}\""
                        findViewById<TextView>(R.id.tv_comment_info).text = "：${commentAdapter.mParentCommentContent}"
                    } else {
                        findViewById<View>(R.id.tv_refer).visibility = View.GONE
                    }
                } else {
                    LoginUtils.getInstance().toLogin(this)
                }
            }

        }
    }

}
