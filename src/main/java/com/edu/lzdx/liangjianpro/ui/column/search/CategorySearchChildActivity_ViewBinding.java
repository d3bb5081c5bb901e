/*
 * Connects CategorySearchChildActivity's annotated fields to views found under a source view, and
 * routes clicks on the back, reset and confirm views to its OnClicks method. The constructor looks
 * up each view and fails if a required id is missing or has the wrong type. It keeps the clickable
 * views so that unbind can detach their listeners and clear every field it set.
 */
package com.edu.lzdx.liangjianpro.ui.column.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class CategorySearchChildActivity_ViewBinding implements Unbinder {
  private CategorySearchChildActivity target;

  private View view2131231126;

  private View view2131231507;

  private View view2131230933;

  /**
   * With no explicit source, views are looked up under the activity window's decor view.
   */
  @UiThread
  public CategorySearchChildActivity_ViewBinding(CategorySearchChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySearchChildActivity_ViewBinding(final CategorySearchChildActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and castView throw, naming the quoted field, when a view is absent or
    // of another type.
    target.searchRecler = Utils.findRequiredViewAsType(source, R.id.searchRecler, "field 'searchRecler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // Clicks pass through a DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling OnClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicks(clicked);
      }
    });
    target.categoryLinear = Utils.findRequiredViewAsType(source, R.id.categoryLinear, "field 'categoryLinear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.resetting, "field 'resetting' and method 'OnClicks'");
    target.resetting = Utils.castView(view, R.id.resetting, "field 'resetting'", TextView.class);
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'OnClicks'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySearchChildActivity target = this.target;
    // A second unbind throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecler = null;
    target.iv_back = null;
    target.categoryLinear = null;
    target.resetting = null;
    target.confirm = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
