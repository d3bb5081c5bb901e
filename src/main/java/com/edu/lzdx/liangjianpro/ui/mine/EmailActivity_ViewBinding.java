/*
 * Connects EmailActivity's annotated fields and its onClick method to views in the layout. The
 * constructor finds each required view by id and casts it into the activity's field. The back icon
 * and commit button also get debouncing listeners that send clicks to onClick. unbind clears the
 * fields and removes the two listeners, and may run only once.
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

public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  /**
   * These views are kept so unbind can remove their listeners.
   */
  private View backIvView;
  private View btnCommitView;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    // Binds against the window's decor view, so the activity's whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_iv is missing, with a message naming both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title, current-email and input views are bound without listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // A debounced commit click sends one call to onClick, so a fast double tap does not send two
    // update requests.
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
    EmailActivity target = this.target;
    // Running unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.tvEmail = null;
    target.etEmail = null;
    target.btnCommit = null;

    // Clearing the listeners removes the views' references to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
