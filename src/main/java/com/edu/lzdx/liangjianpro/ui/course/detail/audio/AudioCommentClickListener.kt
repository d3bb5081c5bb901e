/*
 * Handles a tap on a comment in the audio screen's list. It builds a reply dialog from the
 * presenter's comment at that position and stores it on the activity. It then shows the dialog and
 * attaches a send listener that carries the same position.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.ui.course.detail.CommentDesignAdapter
import com.edu.lzdx.liangjianpro.view.AudioReplayMsgDialog

internal class AudioCommentClickListener(val activity: AudioDesignActivity) : CommentDesignAdapter.OnClickListeners {
    override fun onClick(position: Int) {
        activity.inputTextMsgDialog = AudioReplayMsgDialog((activity.mPresenter.getCommentData()[position]), activity, R.style.MyDialogStyle)
        activity.inputTextMsgDialog.show()
        activity.inputTextMsgDialog.setmOnTextSendListener(AudioReplySendListener(this, position))
    }
}
