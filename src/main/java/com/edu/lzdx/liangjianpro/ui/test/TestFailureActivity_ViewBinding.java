/*
 * Connects TestFailureActivity's views to its fields. The constructor looks up each view by ID in
 * the source view, which is the decor view by default. For the back button, study button and test
 * button, it keeps the view and adds a listener that forwards to target.onClick. unbind clears the
 * activity fields and removes those three listeners, and a second call throws.
 */
package com.edu.lzdx.liangjianpro.ui.test;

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

  private View view2131296301;

  private View view2131296830;

  private View view2131296839;

  @UiThread
  public TestFailureActivity_ViewBinding(TestFailureActivity target) {
    // Without an explicit source, the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestFailureActivity_ViewBinding(final TestFailureActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found, cast and stored, so unbind can later detach their listeners. A
    // missing view or one of the wrong type fails here.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296301 = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onClick, which would
    // otherwise start several activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar has no click handler, so only the field is set and no view reference is kept.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onClick'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tvTest' and method 'onClick'");
    target.tvTest = Utils.castView(view, R.id.tv_test, "field 'tvTest'", TextView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFailureActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rlToolbar = null;
    target.tvStudy = null;
    target.tvTest = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
