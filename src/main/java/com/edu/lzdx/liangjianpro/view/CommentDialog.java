/*
 * Bottom rating dialog built in code: a title, a five-star bar that steps by whole stars and
 * starts at 5, a multi-line comment box and a submit button. The caller's click listener goes on
 * the button and reads getScore and getComment itself, because the dialog does not dismiss or read
 * the values on submit. The views exist only after onCreate, so before the dialog is shown the
 * getters return empty text and 0.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.utils.DensityUtil;

/**
 * 底部评价弹窗：打分 + 评论内容，点“提交”回调调用方
 */
public class CommentDialog extends Dialog {
    /**
     * Kept until onCreate, where it becomes the submit button's click listener.
     */
    private View.OnClickListener mSubmitListener;
    protected EditText mCommentEt;
    private android.widget.RatingBar mRatingBar;

    public CommentDialog(Context context, int themeResId, View.OnClickListener submitListener) {
        super(context, themeResId);
        this.mSubmitListener = submitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("评价课程");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        content.addView(title);

        mRatingBar = new android.widget.RatingBar(context);
        mRatingBar.setNumStars(5);
        mRatingBar.setStepSize(1);
        mRatingBar.setRating(5);
        // Wrap-content params with a top margin put the same 15dp used for padding between the
        // title and the stars.
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrap.topMargin = padding;
        content.addView(mRatingBar, wrap);

        mCommentEt = new EditText(context);
        mCommentEt.setHint("说说你的学习感受吧");
        mCommentEt.setGravity(Gravity.TOP);
        mCommentEt.setMinLines(3);
        content.addView(mCommentEt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button submit = new Button(context);
        submit.setText("提交");
        submit.setOnClickListener(mSubmitListener);
        content.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            // The window is pinned to the bottom and stretched to full width; ADJUST_RESIZE lets
            // the keyboard push the content up so the comment box stays visible while typing.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public String getComment() {
        // The null check covers calls made before onCreate has built the views.
        return mCommentEt == null ? "" : mCommentEt.getText().toString();
    }

    public float getScore() {
        return mRatingBar == null ? 0 : mRatingBar.getRating();
    }
}
