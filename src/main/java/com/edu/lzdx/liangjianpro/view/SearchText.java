/*
 * Sets up an AppCompatEditText as a single-line field whose keyboard action is search. Both
 * constructors apply this after the superclass has read XML attributes, so it overrides the
 * matching ones, and reacting to the action is left to an editor action listener.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 单行搜索输入框，软键盘右下角为“搜索”
 */
public class SearchText extends AppCompatEditText {

    public SearchText(Context context) {
        super(context);
        init();
    }

    public SearchText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
