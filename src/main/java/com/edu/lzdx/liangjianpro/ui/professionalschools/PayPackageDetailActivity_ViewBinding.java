/*
 * Binds PayPackageDetailActivity's six view fields from a root view and sends taps on the buy row
 * and back icon to its onClick. The constructor fills each field with a required, type-checked
 * lookup; the two clickable views are also kept privately with a debounced listener. unbind,
 * allowed once, nulls the fields, removes both listeners and drops the kept views.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class PayPackageDetailActivity_ViewBinding implements Unbinder {
  private PayPackageDetailActivity target;

  private View view2131230863;

  private View view2131231126;

  @UiThread
  public PayPackageDetailActivity_ViewBinding(PayPackageDetailActivity target) {
    // Searches from the decor view, which holds the content only after setContentView;
    // PayPackageDetailActivity calls ButterKnife.bind right after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPackageDetailActivity_ViewBinding(final PayPackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The view courseRecyclers is stored in the field recyclerView; a missing or differently typed
    // view makes the lookup throw, so the layout must contain every one of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.courseRecyclers, "field 'recyclerView'", RecyclerView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_linear, "field 'buy_linear' and method 'onClick'");
    target.buy_linear = Utils.castView(view, R.id.buy_linear, "field 'buy_linear'", LinearLayout.class);
    view2131230863 = view;
    // Debounced so a burst of taps yields a single onClick; both listeners call the same method,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orignPrice = Utils.findRequiredViewAsType(source, R.id.orignPrice, "field 'orignPrice'", TextView.class);
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.countPrice, "field 'countPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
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
    PayPackageDetailActivity target = this.target;
    // Guards against a second unbind; target is nulled right after so the check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn_pay = null;
    target.buy_linear = null;
    target.orignPrice = null;
    target.countPrice = null;
    target.iv_back = null;

    // Detaching the listeners ends their reference to the activity, which they hold through the
    // captured final target.
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
