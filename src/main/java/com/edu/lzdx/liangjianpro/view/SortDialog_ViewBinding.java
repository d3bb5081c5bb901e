/*
 * Fills SortDialog's seven view fields and sends taps on the cancel view to onViewClicked. The
 * cancel view is kept in view2131230984 so that unbind can remove its click listener. unbind then
 * nulls every field and refuses to run a second time.
 */
package com.edu.lzdx.liangjianpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class SortDialog_ViewBinding implements Unbinder {
  private SortDialog target;

  /**
   * Kept only so unbind can remove the cancel view's click listener.
   */
  private View view2131230984;

  @UiThread
  public SortDialog_ViewBinding(SortDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortDialog_ViewBinding(final SortDialog target, View source) {
    this.target = target;

    View view;
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.llSize = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'llSize'", RelativeLayout.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", RelativeLayout.class);
    // A single lookup serves both the field and the click method, so the view is fetched untyped
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_pay, "field 'dialogCancelPay' and method 'onViewClicked'");
    target.dialogCancelPay = Utils.castView(view, R.id.dialog_cancel_pay, "field 'dialogCancelPay'", TextView.class);
    view2131230984 = view;
    // DebouncingOnClickListener merges rapid repeated clicks into one, so a double tap calls
    // onViewClicked only once.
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
    SortDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.llTime = null;
    target.cb2 = null;
    target.llSize = null;
    target.cb3 = null;
    target.llType = null;
    target.dialogCancelPay = null;

    // Removing the listener stops the cancel view from holding on to the dialog through the
    // captured target.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
  }
}
