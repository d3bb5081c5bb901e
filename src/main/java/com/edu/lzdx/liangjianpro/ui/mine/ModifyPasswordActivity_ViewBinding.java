/*
 * Connects the password screen's views to the target activity's fields and sends clicks on the
 * back arrow and the commit button to the activity's onClick. The constructor looks up every view
 * by id. unbind nulls those fields and removes both listeners. One instance serves one bind, and a
 * second unbind throws.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

/**
 * Wires ModifyPasswordActivity's six views and click handlers for back and commit.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks the bindings as already cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View backIvView;
  private View btnCommitView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The one-argument form searches the whole window's decor view, so it has to run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text argument names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper resets it, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views go to the same onClick, which gets the tapped view as v.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etSamePassword = Utils.findRequiredViewAsType(source, R.id.et_same_password, "field 'etSamePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Calling unbind twice fails here instead of hitting the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etSamePassword = null;
    target.btnCommit = null;

    // Clearing the listeners stops these views from keeping the anonymous classes, and with them
    // the target, reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
