/*
 * Connects the first-category screen's layout to its fields. The constructor finds each required
 * view under a root, stores it on the activity, and routes back-button clicks to onClicks. unbind
 * nulls those fields and detaches the listener, and a second unbind throws.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class ProfessionalSchoolFirstCategoryActivity_ViewBinding implements Unbinder {
  private ProfessionalSchoolFirstCategoryActivity target;

  /**
   * Back button view, kept so unbind can remove its listener.
   */
  private View view2131231126;

  @UiThread
  public ProfessionalSchoolFirstCategoryActivity_ViewBinding(
      ProfessionalSchoolFirstCategoryActivity target) {
    // Using the decor view as the root lets the lookups span the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalSchoolFirstCategoryActivity_ViewBinding(
      ProfessionalSchoolFirstCategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has an unexpected class, so a layout
    // mismatch shows up at bind time.
    target.categoryRey = Utils.findRequiredViewAsType(source, R.id.categoryRey, "field 'categoryRey'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // The listener is debounced, so a click arriving while another is pending is dropped before it
    // reaches onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionalSchoolFirstCategoryActivity target = this.target;
    // target also serves as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRey = null;
    target.iv_back = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.titleName = null;

    // Detaching the listener releases its reference to the activity.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
