/*
 * Sends a reply to the comment chosen in AudioCommentClickListener through the activity's
 * toReplay. Empty or null text is refused with a short toast saying the reply cannot be empty.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.text.TextUtils
import android.widget.Toast

import com.edu.lzdx.liangjianpro.view.InputTextMsgDialog

internal class AudioReplySendListener(private val clickListener: AudioCommentClickListener, private val position: Int) : InputTextMsgDialog.OnTextSendListener {
    override fun onTextSend(s: String?) {
        if (!TextUtils.isEmpty(s)) {
            // TextUtils.isEmpty is true for null, so s!! cannot fail here. The comment is looked
            // up by position when the reply is sent, not when the dialog opened.
            this.clickListener.activity.toReplay(this.clickListener.activity.mPresenter.getCommentData()[this.position], s!!)
        } else {
            Toast.makeText(clickListener.activity, "回复内容不能为空", Toast.LENGTH_SHORT).show()
        }
    }
}
