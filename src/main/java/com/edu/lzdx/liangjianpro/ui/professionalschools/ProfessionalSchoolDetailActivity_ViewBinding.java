/*
 * Connects the detail screen's layout to its fields and click handling. The constructor finds each
 * required view under a root view, stores it on the activity, and wires the back button and the
 * buy row to the activity's onClicks method. unbind reverses this by nulling every field and
 * detaching both listeners, and it may run only once per binding.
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

public class ProfessionalSchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ProfessionalSchoolDetailActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131231126;

  /**
   * Buy row view, kept so unbind can remove its click listener.
   */
  private View view2131230863;

  @UiThread
  public ProfessionalSchoolDetailActivity_ViewBinding(ProfessionalSchoolDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalSchoolDetailActivity_ViewBinding(ProfessionalSchoolDetailActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent or, for the typed variants, of another
    // class, so a layout missing any of these views fails here at bind time rather than later.
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.courseRecycler, "field 'courseRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then hands the view to onClicks, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.detailImag = Utils.findRequiredViewAsType(source, R.id.detailImag, "field 'detailImag'", ImageView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.detailText, "field 'detailText'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_linear, "field 'buy_linear' and method 'onClicks'");
    target.buy_linear = Utils.castView(view, R.id.buy_linear, "field 'buy_linear'", LinearLayout.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.orignPrice = Utils.findRequiredViewAsType(source, R.id.orignPrice, "field 'orignPrice'", TextView.class);
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.countPrice, "field 'countPrice'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    // ic_error is stored as a plain View, so no class check is made for it.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionalSchoolDetailActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecycler = null;
    target.iv_back = null;
    target.detailImag = null;
    target.detailText = null;
    target.btn_pay = null;
    target.tv_title = null;
    target.buy_linear = null;
    target.orignPrice = null;
    target.countPrice = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
