/*
 * Bottom reply bar with a single-line field and a send button, built in code, whose hint names the
 * user being replied to. The send button and the keyboard's send action both call send, which
 * trims the text, always hands it to the listener and closes only when it is non-empty. The
 * keyboard is asked to show and the field is focused as soon as the dialog is created.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.edu.lzdx.liangjianpro.bean.CommentListBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;

/**
 * 底部回复输入框，点“发送”把文字交给 OnTextSendListener
 */
public class InputTextMsgDialog extends Dialog {
    private String mReplyName;
    private EditText mMessageEt;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(CommentListBean.DataBean.ListBean bean, Context context, int theme) {
        // Takes the reply name from the list item; a null bean throws here, before the dialog is
        // built.
        this(context, theme, bean.getUsername());
    }

    /**
     * Shared constructor; AudioReplayMsgDialog calls it with a name taken from its own bean type.
     */
    InputTextMsgDialog(Context context, int theme, String replyName) {
        super(context, theme);
        this.mReplyName = replyName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 10);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        mMessageEt = new EditText(context);
        // A null name gives only the reply prefix instead of the text 'null'.
        mMessageEt.setHint("回复 " + (mReplyName == null ? "" : mReplyName));
        mMessageEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mMessageEt.setSingleLine(true);
        // Returning true consumes the send action so it is not handled again; other actions fall
        // through to the default handling.
        mMessageEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        // Zero width with weight 1 lets the field take the space left over after the button.
        content.addView(mMessageEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button sendBtn = new Button(context);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(v -> send());
        content.addView(sendBtn);
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // ALWAYS_VISIBLE opens the keyboard together with the dialog; ADJUST_RESIZE keeps the
            // bar above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mMessageEt.requestFocus();
    }

    /**
     * 空内容交给监听方提示，不关闭；有内容则发送后关闭
     */
    private void send() {
        // Text that is only whitespace counts as empty, and the listener still receives the empty
        // string.
        String msg = mMessageEt.getText().toString().trim();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        if (!msg.isEmpty()) {
            // The text is cleared before closing, so a reused dialog opens blank.
            mMessageEt.setText("");
            dismiss();
        }
    }

    /**
     * Can be set before or after showing; with no listener set, send still closes the dialog on
     * non-empty text.
     */
    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
