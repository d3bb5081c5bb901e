/*
 * Connects DestroyNumActivity's annotated fields and its OnClick method to views in the layout.
 * The constructor looks up each required view, casts it into the activity's field and, for the
 * three clickable views, sets a debouncing listener that sends the click to OnClick. unbind undoes
 * this by clearing the fields and removing the listeners, and may run only once per binding.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class DestroyNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DestroyNumActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View backIvView;
  private View thinkTextView;
  private View detroyTextView;

  @UiThread
  public DestroyNumActivity_ViewBinding(DestroyNumActivity target) {
    // Binds against the window's decor view, so every id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestroyNumActivity_ViewBinding(final DestroyNumActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the message names the field and the method,
    // so the failing binding can be seen at once.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'OnClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on cancel makes one call to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.thinkText, "field 'thinkText' and method 'OnClick'");
    target.thinkText = Utils.castView(view, R.id.thinkText, "field 'thinkText'", TextView.class);
    thinkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detroyText, "field 'detroyText' and method 'OnClick'");
    target.detroyText = Utils.castView(view, R.id.detroyText, "field 'detroyText'", TextView.class);
    detroyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // nameText is only displayed, so it gets no listener and needs no saved view for unbind.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestroyNumActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.thinkText = null;
    target.detroyText = null;
    target.nameText = null;

    // Removing the listeners drops their references to the target, so the views stop calling a
    // closed activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    thinkTextView.setOnClickListener(null);
    thinkTextView = null;
    detroyTextView.setOnClickListener(null);
    detroyTextView = null;
  }
}
