/*
 * Connects TestFailureActivity's annotated fields and its click handler to views in an inflated
 * layout. The constructor looks up each view by id, checks its type, stores it into the activity
 * field and, for the four clickable views, attaches a listener that forwards to target.onClick.
 * unbind then undoes all of this exactly once: it clears the fields and removes the listeners.
 */
package com.edu.lzdx.liangjianpro.ui.test.failuer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class TestFailureActivity_ViewBinding implements Unbinder {
    private TestFailureActivity target;

    /**
     * These fields keep the clickable views so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View view2131230814;
    private View view2131231976;
    private View view2131231975;
    private View view2131231961;

    @UiThread
    public TestFailureActivity_ViewBinding(TestFailureActivity target) {
        // This constructor uses the window's decor view as the search root, so it must run after
        // setContentView or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestFailureActivity_ViewBinding(final TestFailureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        view2131230814 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
        // activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The toolbar has no click binding, so it only needs a typed lookup and is not kept for
        // unbinding.
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onClick'");
        target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
        view2131231961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test, "field 'tvTest' and method 'onClick'");
        target.tvTest = Utils.castView(view, R.id.tv_test, "field 'tvTest'", TextView.class);
        view2131231975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test_info, "field 'tv_test_info' and method 'onClick'");
        target.tv_test_info = Utils.castView(view, R.id.tv_test_info, "field 'tv_test_info'", TextView.class);
        view2131231976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TestFailureActivity target = this.target;
        if (target == null) {
            // Because target is nulled below, a second unbind call ends up here and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backIv = null;
        target.rlToolbar = null;
        target.tvStudy = null;
        target.tvTest = null;
        target.tv_test_info = null;

        // The listeners are removed before the references are dropped, so the views stop pointing
        // at the activity through the anonymous listeners.
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131231961.setOnClickListener(null);
        view2131231961 = null;
        view2131231975.setOnClickListener(null);
        view2131231975 = null;
        view2131231976.setOnClickListener(null);
        view2131231976 = null;
    }
}
