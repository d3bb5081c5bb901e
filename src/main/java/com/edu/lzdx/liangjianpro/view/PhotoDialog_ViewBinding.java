/*
 * Binds PhotoDialog's two RelativeLayout fields and its cancel TextView to views found by id.
 * Clicks on that TextView are debounced and passed to the dialog's onViewClicked. The constructor
 * fills the fields and attaches the listener, and unbind undoes both and can run only once.
 */
package com.edu.lzdx.liangjianpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class PhotoDialog_ViewBinding implements Unbinder {
  private PhotoDialog target;

  private View dialogCancelPayView;

  @UiThread
  public PhotoDialog_ViewBinding(PhotoDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDialog_ViewBinding(final PhotoDialog target, View source) {
    this.target = target;

    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", RelativeLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.dialog_cancel_pay, "field 'dialogCancelPay' and method 'onViewClicked'");
    target.dialogCancelPay = Utils.castView(view, R.id.dialog_cancel_pay, "field 'dialogCancelPay'", TextView.class);
    // Kept so unbind can detach the listener after the target's field has been nulled.
    dialogCancelPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDialog target = this.target;
    // Because the target is cleared just below, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCamera = null;
    target.llPhoto = null;
    target.dialogCancelPay = null;

    dialogCancelPayView.setOnClickListener(null);
    dialogCancelPayView = null;
  }
}
