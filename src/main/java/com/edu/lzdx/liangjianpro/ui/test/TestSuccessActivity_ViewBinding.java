/*
 * Connects TestSuccessActivity's three views to their fields by ID lookup in the source view,
 * which is the decor view by default. No click listeners are set up here, because the activity
 * attaches its own back handler. unbind clears the fields and is single-use.
 */
package com.edu.lzdx.liangjianpro.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class TestSuccessActivity_ViewBinding implements Unbinder {
  private TestSuccessActivity target;

  @UiThread
  public TestSuccessActivity_ViewBinding(TestSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestSuccessActivity_ViewBinding(TestSuccessActivity target, View source) {
    this.target = target;

    // Each view is looked up and type-checked in one step; a missing view or one of the wrong type
    // fails with the quoted field description.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSuccessActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rlToolbar = null;
    target.tvScore = null;
  }
}
