/*
 * Connects DisplayImageActivity's annotated fields and its click handler to the views of its
 * layout. When only the activity is given, views are searched from its window's decor view.
 * unbind() reverses every step and may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.edu.lzdx.liangjianpro.R;

public class DisplayImageActivity_ViewBinding implements Unbinder {
  private DisplayImageActivity target;

  private View backIvView;

  @UiThread
  public DisplayImageActivity_ViewBinding(DisplayImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayImageActivity_ViewBinding(final DisplayImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and the method when the layout lacks
    // iv_back, so a missing id shows up at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tvTitle'", TextView.class);
    target.pv_img = Utils.findRequiredViewAsType(source, R.id.pv_img, "field 'pv_img'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayImageActivity target = this.target;
    // A second unbind() throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.pv_img = null;

    // Detaching the listener stops the view from holding the activity through the anonymous class.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
