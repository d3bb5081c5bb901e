/*
 * Connects SelectHobbyActivity's annotated fields to views in its layout. It routes clicks on the
 * submit and back views to target.onClick through debouncing listeners. The one-argument
 * constructor searches the window's decor view. unbind reverses all of this once, and a second
 * call throws IllegalStateException.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class SelectHobbyActivity_ViewBinding implements Unbinder {
  private SelectHobbyActivity target;

  /**
   * Kept so that unbind can remove the submit view's listener.
   */
  private View view2131231781;

  /**
   * Kept for the back view, which has a click listener but no field in the activity.
   */
  private View view2131231126;

  @UiThread
  public SelectHobbyActivity_ViewBinding(SelectHobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHobbyActivity_ViewBinding(final SelectHobbyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with a message naming the field, instead of leaving it null.
    target.hobbyRey = Utils.findRequiredViewAsType(source, R.id.hobbyRey, "field 'hobbyRey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toCommit, "field 'toCommit' and method 'onClick'");
    target.toCommit = Utils.castView(view, R.id.toCommit, "field 'toCommit'", LinearLayout.class);
    view2131231781 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftBack, "method 'onClick'");
    view2131231126 = view;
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
    SelectHobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.hobbyRey = null;
    target.toCommit = null;
    target.select_text = null;

    view2131231781.setOnClickListener(null);
    view2131231781 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
