/*
 * Connects TestSuccessActivity's three annotated fields to views in an inflated layout. Each view
 * is found by id and checked against its expected type, and no listeners are attached. unbind
 * clears the fields once.
 */
package com.edu.lzdx.liangjianpro.ui.test.success;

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
    // The decor view is the root here, so this has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestSuccessActivity_ViewBinding(TestSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, naming the field in
    // the message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSuccessActivity target = this.target;
    // target is nulled just after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rlToolbar = null;
    target.tvScore = null;
  }
}
