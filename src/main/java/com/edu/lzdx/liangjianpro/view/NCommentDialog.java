/*
 * Adds to CommentDialog only a getter for the inherited mCommentEt, so code holding the dialog can
 * reach its comment input field; construction passes straight through to the parent class.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * 课程详情页的评价弹窗，另外开放输入框以便弹出软键盘
 */
public class NCommentDialog extends CommentDialog {

    public NCommentDialog(Context context, int themeResId, View.OnClickListener submitListener) {
        super(context, themeResId, submitListener);
    }

    public EditText getCommentEt() {
        return mCommentEt;
    }
}
