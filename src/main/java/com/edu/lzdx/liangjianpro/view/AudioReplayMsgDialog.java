/*
 * Reply input dialog for audio course comments; it hands the comment's username to
 * InputTextMsgDialog, which shows it in the reply hint.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;

import com.edu.lzdx.liangjianpro.bean.CommentListABean;

/**
 * 音频课程评论的回复输入框
 */
public class AudioReplayMsgDialog extends InputTextMsgDialog {

    public AudioReplayMsgDialog(CommentListABean bean, Context context, int theme) {
        super(context, theme, bean.getUsername());
    }
}
