/*
 * Binds PayWayDialog's views and its cancel click. The one-argument constructor uses the dialog
 * window's decor view as the lookup root. The two-argument one looks up the three ids, throws if a
 * view is missing or of the wrong type, and routes cancel clicks to onViewClicked. unbind clears
 * the fields and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.edu.lzdx.liangjianpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class PayWayDialog_ViewBinding implements Unbinder {
  private PayWayDialog target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View cancelPayView;

  @UiThread
  public PayWayDialog_ViewBinding(PayWayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayDialog_ViewBinding(final PayWayDialog target, View source) {
    this.target = target;

    target.llWxPay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel_pay, "field 'dialogCancelPay' and method 'onViewClicked'");
    target.dialogCancelPay = Utils.castView(view, R.id.dialog_cancel_pay, "field 'dialogCancelPay'", TextView.class);
    cancelPayView = view;
    // The debouncing listener drops clicks that follow each other too quickly, so onViewClicked
    // does not run repeatedly from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWxPay = null;
    target.llAliPay = null;
    target.dialogCancelPay = null;

    cancelPayView.setOnClickListener(null);
    cancelPayView = null;
  }
}
