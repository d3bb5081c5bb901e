/*
 * Binds the feedback activity's back image, submit text, name and info texts and the two edit
 * fields to views looked up by id. Clicks on the back image, submit text and info text go to the
 * activity's onClick. The single-argument constructor uses the window's decor view as the search
 * root. unbind nulls the fields, removes the three listeners and throws if run a second time.
 */
package com.edu.lzdx.liangjianpro.ui.mine.help.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class WriteFeedbackActivity_ViewBinding implements Unbinder {
    private WriteFeedbackActivity target;

    private View view2131230814;
    /**
     * Each clickable view is remembered here because unbind nulls the activity fields first, yet
     * the listener still has to be detached.
     */
    private View view2131231855;
    private View view2131231885;

    @UiThread
    public WriteFeedbackActivity_ViewBinding(WriteFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteFeedbackActivity_ViewBinding(final WriteFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes this throw at bind time with the quoted field and method names, so a
        // layout change shows up as a crash in onCreate rather than as a later null.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131230814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.tv_commit, "field 'commit'", TextView.class);
        view2131231855 = view;
        // Taps on submit are debounced, so two quick taps give one onClick, but a tap after the
        // first has been handled can still enqueue a second request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields with no click handler are found and cast in one step.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'onClick'");
        target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
        view2131231885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedbackEdit'", EditText.class);
        target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteFeedbackActivity target = this.target;
        // Because target is cleared first, any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.commit = null;
        target.tv_name = null;
        target.tv_info = null;
        target.feedbackEdit = null;
        target.et_mail = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131231855.setOnClickListener(null);
        view2131231855 = null;
        view2131231885.setOnClickListener(null);
        view2131231885 = null;
    }
}
